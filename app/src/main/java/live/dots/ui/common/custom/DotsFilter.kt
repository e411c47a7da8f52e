/*
 * Inflates the layout_filter text view and restyles it as one of three chips: the main filter with
 * a filter icon and no padding, or a selected or unselected text chip with horizontal padding and
 * no icon. Each call sets its own padding, icon and rounded background, so the last call decides
 * the look. setMainFilter leaves the text colour as it was.
 */
package live.dots.ui.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.R
import live.dots.utils.dp
import live.dots.utils.extensions.setRoundedCornerRadius
import live.dots.utils.helpers.AppThemeHelper

@AndroidEntryPoint(ConstraintLayout::class)
class DotsFilter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : Hilt_DotsFilter(context, attrs) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_filter, this, true)
    }

    fun setMainFilter(isMainFilterEnabled: Boolean) {
        with(findViewById<TextView>(R.id.text_filter)) {
            setPadding(0, 0, 0, 0)
            val drawable = ContextCompat.getDrawable(this@DotsFilter.context, R.drawable.ic_filter)

            // When enabled, the icon is tinted elementTextColor on a primaryColor fill with no
            // stroke colour; otherwise it is mainTextColor on blockColor with a strokeColor
            // outline, both with radius 25.
            if (isMainFilterEnabled) {
                drawable?.setTint(appThemeHelper.elementTextColor)
                setBackgroundColor(appThemeHelper.primaryColor)
                setRoundedCornerRadius(appThemeHelper.primaryColor, radius = 25)
            } else {
                drawable?.setTint(appThemeHelper.mainTextColor)
                setBackgroundColor(appThemeHelper.blockColor)
                setRoundedCornerRadius(
                    appThemeHelper.blockColor,
                    appThemeHelper.strokeColor,
                    25
                )
            }
            setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    fun setText(text: String) {
        findViewById<TextView>(R.id.text_filter).text = text
    }

    fun setSelectedFilter() {
        with(findViewById<TextView>(R.id.text_filter)) {
            setTextColor(appThemeHelper.elementTextColor)
            // Clears any icon left by setMainFilter and pads both sides by 16.dp, the same as
            // setUnselectedFilter.
            setPadding(16.dp, 0, 16.dp, 0)
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            setRoundedCornerRadius(
                appThemeHelper.primaryColor,
                appThemeHelper.strokeColor,
                25
            )
        }
    }

    fun setUnselectedFilter() {
        with(findViewById<TextView>(R.id.text_filter)) {
            setTextColor(appThemeHelper.mainTextColor)
            setPadding(16.dp, 0, 16.dp, 0)
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            setRoundedCornerRadius(appThemeHelper.blockColor, appThemeHelper.strokeColor, 25)
        }
    }
}
