/*
 * Image view with a Hilt-injected theme helper, whose element text colour is applied as a colour
 * filter each time setElementImage sets a drawable.
 */
package live.dots.ui.common.custom

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.utils.helpers.AppThemeHelper

@AndroidEntryPoint(AppCompatImageView::class)
class DotsImageView(context: Context, attrs: AttributeSet?) : Hilt_DotsImageView(context, attrs) {

    /**
     * Hilt fills this when the view is constructed, so setElementImage can read it.
     */
    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    /**
     * Shows the drawable tinted with the theme's element colour.
     */
    fun setElementImage(@DrawableRes resId: Int) {
        setImageResource(resId)
        setColorFilter(appThemeHelper.elementTextColor)
    }
}
