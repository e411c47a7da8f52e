package live.dots.ui.common.skeleton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.item_general_skeleton.view.*
import live.dots.R
import live.dots.utils.extensions.blink
import live.dots.utils.extensions.setRoundedBottomCorners
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.extensions.setRoundedTopCorners
import live.dots.utils.helpers.AppThemeHelper

/**
 * Hilt injects appThemeHelper before this init block runs, so the lateinit field is ready for the
 * calls below.
 */
@AndroidEntryPoint
class ItemSkeleton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    init{
        LayoutInflater.from(context).inflate(R.layout.item_general_skeleton, this, true)

        // The image is rounded only at the top and the text container only at the bottom;
        // text_skeleton gets all four corners.
        img_skeleton.setRoundedTopCorners(appThemeHelper.getLightGreyColor())
        text_container_skeleton.setRoundedBottomCorners(appThemeHelper.getBlockColor())
        text_skeleton.setRoundedCorners(appThemeHelper.getLightGreyColor())

        // Blinking starts only after all three views have their shapes and colours set.
        img_skeleton.blink(appThemeHelper.getAppTheme())
        text_container_skeleton.blink(appThemeHelper.getAppTheme())
        text_skeleton.blink(appThemeHelper.getAppTheme())
    }
}
