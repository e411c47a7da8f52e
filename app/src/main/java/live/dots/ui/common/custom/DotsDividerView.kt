/*
 * A plain divider view whose background is painted once, during construction, with strokeColor
 * from the injected AppThemeHelper, so it draws a themed line wherever it is placed.
 */
package live.dots.ui.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.utils.helpers.AppThemeHelper

@AndroidEntryPoint(View::class)
class DotsDividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : Hilt_DotsDividerView(context, attrs) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    init {
        setBackgroundColor(appThemeHelper.strokeColor)
    }
}
