/*
 * Draws a filter placeholder from the shared item_filter_skeleton layout, shaped with the light
 * grey color. LightFilterSkeleton uses the same layout with the block color, and DarkImageSkeleton
 * uses it with an explicit radius.
 */
package live.dots.ui.common.skeleton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.R
import live.dots.utils.extensions.blink
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.helpers.AppThemeHelper

@AndroidEntryPoint(LinearLayout::class)
class DarkFilterSkeleton(context: Context, attrs: AttributeSet?) : Hilt_DarkFilterSkeleton(context, attrs) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    init{
        LayoutInflater.from(context).inflate(R.layout.item_filter_skeleton, this, true)
        // The view is looked up by id rather than through a binding, so it is found only after the
        // inflate call above attaches the layout.
        val layout_filter_skeleton = findViewById<View>(R.id.layout_filter_skeleton)

        layout_filter_skeleton.setRoundedCorners(appThemeHelper.getLightGreyColor())
        layout_filter_skeleton.blink(appThemeHelper.getAppTheme())
    }
}
