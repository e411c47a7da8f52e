/*
 * Progress bar that takes its spinner tint from a Hilt-injected AppThemeHelper.
 */
package live.dots.ui.common.custom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.utils.helpers.AppThemeHelper

/**
 * Indeterminate progress spinner in the theme's primary colour.
 */
@AndroidEntryPoint(ProgressBar::class)
class DotsProgressBar(context: Context, attrs: AttributeSet?) : Hilt_DotsProgressBar(context, attrs) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    /**
     * The Hilt-generated base class injects in its constructor, which runs before this block, so
     * appThemeHelper is set here. The colour is read once.
     */
    init {
        isIndeterminate = true
        indeterminateTintList = ColorStateList.valueOf(appThemeHelper.primaryColor)
    }
}
