/*
 * Inflates the details_button layout and forwards taps on its container to the public onClick
 * block, which does nothing while it is null. setupButton then fills in the label and its
 * start-side icon, with both colours falling back to the theme's mainTextColor.
 */
package live.dots.ui.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.R
import live.dots.utils.helpers.AppThemeHelper

@AndroidEntryPoint(ConstraintLayout::class)
class DotsDetailsButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : Hilt_DotsDetailsButton(context, attrs) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    var onClick: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.details_button, this, true)

        findViewById<LinearLayout>(R.id.layout_details_button).setOnClickListener {
            onClick?.invoke()
        }
    }

    fun setupButton(
        text: String,
        @DrawableRes imageRes: Int,
        textColor: Int = appThemeHelper.mainTextColor,
        imageColor: Int = appThemeHelper.mainTextColor
    ) {
        with(findViewById<TextView>(R.id.text_details_button)) {
            setText(text)
            setTextColor(textColor)
            // If the drawable cannot be loaded, nothing is tinted and null is passed, so any start
            // icon is removed; the relative variant puts the icon on the end side in right-to-left
            // layouts.
            ContextCompat.getDrawable(context, imageRes).also {
                it?.setTint(imageColor)
                setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
            }
        }
    }
}
