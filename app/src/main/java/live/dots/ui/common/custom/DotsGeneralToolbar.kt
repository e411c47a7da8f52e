/*
 * Inflates a general toolbar layout and paints its app bar, back button, end button, title and
 * divider line with colors read from AppThemeHelper when the view is built. Screens configure it
 * through the setters: the title, the end-button icon, whether each button is shown, and the two
 * click callbacks. The click listeners are attached once in init and read the callback fields at
 * click time, so callbacks may be set at any point after construction. After a theme switch,
 * refreshColors fades every painted part from the colors the caller passes in to the helper's
 * current ones.
 */
package live.dots.ui.common.custom

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.appbar.AppBarLayout

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import live.dots.R
import live.dots.utils.helpers.AppThemeHelper

@AndroidEntryPoint(ConstraintLayout::class)
class DotsGeneralToolbar(
    context: Context,
    attrs: AttributeSet
) : Hilt_DotsGeneralToolbar(context, attrs) {

    @Inject lateinit var appThemeHelper: AppThemeHelper

    /**
     * Both callbacks start null, so a tap before the matching setter runs does nothing.
     */
    private var onBackClick: (() -> Unit)? = null
    private var onDetailsClick: (() -> Unit)? = null

    fun setOnBackClick(block: () -> Unit) {
        onBackClick = block
    }

    fun setOnDetailsClick(block: () -> Unit) {
        onDetailsClick = block
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.toolbar_general, this, true)

        // Colors are read only once here; later theme changes reach the view only through
        // refreshColors.
        val blockColor = appThemeHelper.getBlockColor()
        val mainTextColor = appThemeHelper.getMainTextColor()
        val strokeColor = appThemeHelper.getStrokeColor()

        findViewById<AppBarLayout>(R.id.general_appbar).setBackgroundColor(blockColor)

        findViewById<ImageButton>(R.id.btn_back).setBackgroundColor(blockColor)
        findViewById<ImageButton>(R.id.btn_back).setColorFilter(mainTextColor)
        findViewById<ImageButton>(R.id.btn_toolbar_end).setBackgroundColor(blockColor)
        findViewById<ImageButton>(R.id.btn_toolbar_end).setColorFilter(mainTextColor)

        findViewById<TextView>(R.id.text_toolbar_title).setTextColor(mainTextColor)

        // toolbar_view takes the stroke color rather than the block color, so it stands out from
        // the app bar.
        findViewById<View>(R.id.toolbar_view).setBackgroundColor(strokeColor)

        findViewById<ImageButton>(R.id.btn_back).setOnClickListener { onBackClick?.invoke() }
        findViewById<ImageButton>(R.id.btn_toolbar_end).setOnClickListener { onDetailsClick?.invoke() }
    }

    fun setToolbarTitle(text: String) {
        findViewById<TextView>(R.id.text_toolbar_title).text = text
    }

    fun setDetailsImage(@DrawableRes resId: Int) {
        findViewById<ImageButton>(R.id.btn_toolbar_end).setImageResource(resId)
    }

    fun setIsBtnBackVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button gives its space back to the layout.
        findViewById<ImageButton>(R.id.btn_back).visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    fun setIsBtnDetailsVisible(isVisible: Boolean) {
        findViewById<ImageButton>(R.id.btn_toolbar_end).visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The previous colors must be the ones the theme gave before the switch, captured by the
     * caller, because the targets are read from appThemeHelper at this moment. Three 250 ms
     * animators start together and run side by side: one for block colors, one for text and icon
     * colors, and one for the stroke color.
     */
    fun refreshColors(previousBlockColor: Int, previousMainTextColor: Int, previousStrokeColor: Int) {

        // ArgbEvaluator blends the two packed ARGB colors over the animation's progress, yielding
        // one Int per frame.
        ValueAnimator.ofObject(ArgbEvaluator(), previousBlockColor, appThemeHelper.getBlockColor())
            .apply {
                duration = 250L
                addUpdateListener {
                    // Each frame repaints the app bar and both buttons with the same blended
                    // value; the ?. calls skip any view that findViewById does not return.
                    findViewById<AppBarLayout>(R.id.general_appbar)?.setBackgroundColor(it.animatedValue as Int)
                    findViewById<ImageButton>(R.id.btn_back)?.setBackgroundColor(it.animatedValue as Int)
                    findViewById<ImageButton>(R.id.btn_toolbar_end)?.setBackgroundColor(it.animatedValue as Int)
                }
            }.start()

        ValueAnimator.ofObject(ArgbEvaluator(), previousMainTextColor, appThemeHelper.getMainTextColor())
            .apply {
                duration = 250L
                addUpdateListener {
                    findViewById<ImageButton>(R.id.btn_back)?.setColorFilter(it.animatedValue as Int)
                    findViewById<ImageButton>(R.id.btn_toolbar_end)?.setColorFilter(it.animatedValue as Int)
                    findViewById<TextView>(R.id.text_toolbar_title)?.setTextColor(it.animatedValue as Int)
                }
            }.start()

        ValueAnimator.ofObject(ArgbEvaluator(), previousStrokeColor, appThemeHelper.getStrokeColor())
            .apply {
                duration = 250L
                addUpdateListener {
                    findViewById<View>(R.id.toolbar_view)?.setBackgroundColor(it.animatedValue as Int)
                }
            }
            .start()
    }
}
