/*
 * Builds a confirm button from the confirm_button layout and colours its container, decoration
 * line and MaterialButton from the injected AppThemeHelper during construction. Callers then
 * change the label, enabled state, colour or divider visibility through the public methods, each
 * of which looks up btn_confirm again by id. A tap first vibrates and then runs the block stored
 * by setOnClick.
 */
package live.dots.ui.common.custom

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.R
import live.dots.utils.helpers.AppThemeHelper
import live.dots.utils.vibrate

@AndroidEntryPoint(ConstraintLayout::class)
class DotsConfirmButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : Hilt_DotsConfirmButton(context, attrs) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    /**
     * Null until setOnClick is called; a tap before that still vibrates but runs nothing else.
     */
    private var onClick: (() -> Unit)? = null

    fun setOnClick(block: () -> Unit) {
        onClick = block
    }

    /**
     * The JvmName annotations keep these accessors from clashing on the JVM with the
     * setText(String) method; the setter simply forwards to it.
     */
    var text: String
        @JvmName("getTextValue") get() = findViewById<MaterialButton>(R.id.btn_confirm).text.toString()
        @JvmName("setTextValue") set(value) = setText(value)

    init {
        LayoutInflater.from(context).inflate(R.layout.confirm_button, this, true)
        findViewById<LinearLayout>(R.id.button_container)
            .setBackgroundColor(appThemeHelper.blockColor)

        findViewById<View>(R.id.decoration_line)
            .setBackgroundColor(appThemeHelper.strokeColor)

        // State lists are matched in order, so a disabled button gets lightGreyColor and an
        // enabled button gets primaryColor; setButtonEnabled switches between the two.
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(android.R.attr.state_enabled)
            ),
            intArrayOf(
                appThemeHelper.lightGreyColor,
                appThemeHelper.primaryColor
            )
        )
        findViewById<MaterialButton>(R.id.btn_confirm)
            .backgroundTintList = colorStateList
        findViewById<MaterialButton>(R.id.btn_confirm)
            .setTextColor(appThemeHelper.elementTextColor)

        findViewById<MaterialButton>(R.id.btn_confirm).setOnClickListener {
            vibrate(context)
            onClick?.invoke()
        }
    }

    fun setText(text: String) {
        findViewById<MaterialButton>(R.id.btn_confirm).text = text
    }

    fun setButtonEnabled(isEnabled: Boolean) {
        findViewById<MaterialButton>(R.id.btn_confirm).isEnabled = isEnabled
    }

    fun setButtonColor(color: Int) {
        findViewById<MaterialButton>(R.id.btn_confirm).setBackgroundColor(color)
    }

    fun hideDivider() {
        findViewById<View>(R.id.decoration_line).apply { visibility = View.GONE }
    }
}
