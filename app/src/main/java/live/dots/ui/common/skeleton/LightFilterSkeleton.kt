/*
 * Draws the filter placeholder from item_filter_skeleton with the block color rather than the
 * light grey that DarkFilterSkeleton uses. Otherwise it follows the same steps: Hilt injects
 * AppThemeHelper, then init inflates the layout, finds layout_filter_skeleton by id, rounds its
 * corners and calls blink with the app theme.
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
class LightFilterSkeleton(context: Context, attrs: AttributeSet?) : Hilt_LightFilterSkeleton(context, attrs) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    init{
        // The layout_filter_skeleton lookup below works only after this inflation.
        LayoutInflater.from(context).inflate(R.layout.item_filter_skeleton, this, true)
        val layout_filter_skeleton = findViewById<View>(R.id.layout_filter_skeleton)

        layout_filter_skeleton.setRoundedCorners(appThemeHelper.getBlockColor())
        layout_filter_skeleton.blink(appThemeHelper.getAppTheme())
    }
}
