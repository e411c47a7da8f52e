/*
 * A text view that takes its colors from AppThemeHelper: the main text color when it is created,
 * and the main color, a color from the caller or the element color when text is set.
 */
package live.dots.ui.common.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.utils.helpers.AppThemeHelper

@AndroidEntryPoint(AppCompatTextView::class)
class DotsTextView(context: Context, attrs: AttributeSet) : Hilt_DotsTextView(context, attrs) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    init {
        setTextColor(appThemeHelper.getMainTextColor())
    }

    fun setMainText(text: String, textColor: Int? = null) {
        val mainTextColor = appThemeHelper.getMainTextColor()
        setText(text)
        // A null textColor falls back to the main text color.
        setTextColor(textColor ?: mainTextColor)
    }

    fun setElementText(text: String) {
        setText(text)
        setTextColor(appThemeHelper.getElementTextColor())
    }
}
