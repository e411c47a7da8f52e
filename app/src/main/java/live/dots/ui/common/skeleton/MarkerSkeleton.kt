package live.dots.ui.common.skeleton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.utils.extensions.blink
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.helpers.AppThemeHelper

/**
 * Round light-grey placeholder where the map marker will be, blinking like the other skeletons.
 */
@AndroidEntryPoint(View::class)
class MarkerSkeleton(context: Context, attrs: AttributeSet?) : Hilt_MarkerSkeleton(context, attrs) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    init {
        setRoundedCorners(appThemeHelper.getLightGreyColor(), radius = 52)
        blink(appThemeHelper.getAppTheme())
    }
}
