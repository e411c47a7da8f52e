/*
 * Reuses the filter skeleton layout as an image placeholder. Its one child view gets light grey
 * rounded corners and a blink call with the app theme, which matches DarkFilterSkeleton except for
 * the explicit corner radius.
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
class DarkImageSkeleton(context: Context, attrs: AttributeSet?) : Hilt_DarkImageSkeleton(context, attrs) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    init{
        LayoutInflater.from(context).inflate(R.layout.item_filter_skeleton, this, true)
        val layout_filter_skeleton = findViewById<View>(R.id.layout_filter_skeleton)

        // Passing radius = 52 is the only difference from DarkFilterSkeleton, which relies on the
        // default radius of setRoundedCorners.
        layout_filter_skeleton.setRoundedCorners(appThemeHelper.getLightGreyColor(), radius = 52)
        layout_filter_skeleton.blink(appThemeHelper.getAppTheme())
    }
}
