package live.dots.utils.helpers

import android.content.res.Resources
import android.widget.TextView

class TextHelper {
    /**
     * True when the texts, measured with their views' paints, plus the horizontal margins (in dp)
     * fit into viewWidth pixels side by side.
     */
    fun viewsFitsWidth(
        views: Sequence<TextView>,
        texts: Sequence<String>,
        viewWidth: Int,
        marginsHorizontal: Float
    ): Boolean {
        val textsWidth = views.zip(texts).sumOf { (view, text) -> view.paint.measureText(text).toDouble() }
        val margins = marginsHorizontal * Resources.getSystem().displayMetrics.density
        return textsWidth + margins <= viewWidth
    }
}
