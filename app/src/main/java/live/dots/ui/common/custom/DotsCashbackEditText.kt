/*
 * A cashback input: a LinearLayout that inflates one EditText in init, limits entry to 10
 * characters, shows a cashback icon at the start, and tints that icon from the theme based on
 * focus and content. Each text edit or focus change recomputes the icon colour through
 * getIconColor, and the host's optional callbacks fire from the listeners and watchers attached in
 * init. The inner EditText is exposed as editText, and getText and text read its current content
 * as a String.
 */
package live.dots.ui.common.custom

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.graphics.drawable.DrawableCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.R
import live.dots.utils.helpers.AppThemeHelper

@AndroidEntryPoint(LinearLayout::class)
class DotsCashbackEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : Hilt_DotsCashbackEditText(context, attrs) {

    /**
     * This is assigned at the end of init, after inflation, so it refers to the inflated
     * R.id.edit_text.
     */
    val editText: EditText

    /**
     * This receives the full text from afterTextChanged. The callback set through
     * setAddTextChangedListener has its own watcher, registered later, so it runs right after this
     * one when both are set.
     */
    var doAfterTextChanged: ((text: String) -> Unit)? = null
    private var addTextChangedListener: ((text: String) -> Unit)? = null

    fun setAddTextChangedListener(block: (text: String) -> Unit) {
        addTextChangedListener = block
    }
    /**
     * This receives the new focus state before the icon colour is recomputed.
     */
    var addOnFocusChangeListener: ((hasFocus: Boolean) -> Unit)? = null

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    /**
     * This tints both the hint text and the icon, and a null color falls back to the theme's light
     * grey. The next text or focus change recolours the icon through getIconColor, which replaces
     * the color passed here.
     */
    fun setColoredHint(text: String, color: Int? = null) {
        findViewById<EditText>(R.id.edit_text).hint = text
        if (color != null) {
            findViewById<EditText>(R.id.edit_text).setHintTextColor(color)
            changeIconColor(color)
        } else {
            findViewById<EditText>(R.id.edit_text).setHintTextColor(appThemeHelper.lightGreyColor)
            changeIconColor(appThemeHelper.lightGreyColor)
        }
    }

    fun setHint(text: String) {
        findViewById<EditText>(R.id.edit_text).hint = text
    }

    fun getText(): String {
        return findViewById<EditText>(R.id.edit_text).text.toString()
    }

    val text: String
        @JvmName("getTextValue") get() = getText()

    fun setEditTextEnabled(isEnabled: Boolean) {
        findViewById<EditText>(R.id.edit_text).isEnabled = isEnabled
    }

    fun clear() {
        findViewById<EditText>(R.id.edit_text).text?.clear()
    }

    private fun onTextChanged() {
        changeIconColor(getIconColor())
    }

    private fun onFocusChanged() {
        changeIconColor(getIconColor())
    }

    /**
     * The icon uses mainTextColor when the field has focus or holds any text. It turns light grey
     * only when the field is both unfocused and empty.
     */
    private fun getIconColor(): Int {
        val s = findViewById<EditText>(R.id.edit_text).text.toString()
        return if (findViewById<EditText>(R.id.edit_text).hasFocus()) {
            appThemeHelper.mainTextColor
        } else if (s.isNotEmpty()) {
            appThemeHelper.mainTextColor
        } else {
            appThemeHelper.lightGreyColor
        }
    }

    /**
     * An SRC_IN filter gives each compound drawable the colour while keeping its shape. Empty
     * drawable slots come back as null and are skipped.
     */
    private fun changeIconColor(color: Int) {
        for (drawable in findViewById<EditText>(R.id.edit_text).compoundDrawables) {
            drawable?.let {
                val tintDrawable = DrawableCompat.wrap(it);
                tintDrawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_edit_text_cashback, this, true)
        findViewById<EditText>(R.id.edit_text).setTextColor(appThemeHelper.mainTextColor)
        findViewById<EditText>(R.id.edit_text).setHintTextColor(appThemeHelper.lightGreyColor)

        findViewById<EditText>(R.id.edit_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                this@DotsCashbackEditText.onTextChanged()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        findViewById<EditText>(R.id.edit_text).setOnFocusChangeListener { _,hasFocus ->
            addOnFocusChangeListener?.invoke(hasFocus)
            onFocusChanged()
        }

        findViewById<EditText>(R.id.edit_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                doAfterTextChanged?.invoke(s.toString())
            }
        })

        findViewById<EditText>(R.id.edit_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                addTextChangedListener?.invoke(s.toString())
            }
        })

        // Input is capped at 10 characters, and typed or pasted text beyond that is cut off.
        findViewById<EditText>(R.id.edit_text).filters = arrayOf(InputFilter.LengthFilter(10))

        findViewById<EditText>(R.id.edit_text).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cashback, 0, 0, 0)
        // The icon starts grey because the field begins empty and unfocused, which matches what
        // getIconColor would return.
        changeIconColor(appThemeHelper.lightGreyColor)
        editText = findViewById(R.id.edit_text)
    }

}
