/*
 * Wraps the layout_edit_text EditText and the divider view below it, applying theme colours and
 * the XML android:inputType during construction. Three text watchers and a focus listener are
 * attached: one watcher recolours the icon, and the other two forward the final text to
 * doAfterTextChanged and to the block from setAddTextChangedListener. Focus changes go to
 * addOnFocusChangeListener before the icon is recoloured. The icon colour comes from getIconColor,
 * and every recolouring also resets the divider to strokeColor, so error colouring lasts only
 * until the next edit or focus change.
 */
package live.dots.ui.common.custom

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.graphics.drawable.DrawableCompat
import com.idapgroup.keyboardktx.showKeyboard
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.R
import live.dots.utils.helpers.AppThemeHelper

@AndroidEntryPoint(LinearLayout::class)
class DotsEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : Hilt_DotsEditText(context, attrs) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    /**
     * Assigned at the end of init to the same EditText the methods look up by id, so callers can
     * reach it directly.
     */
    val editText: EditText

    /**
     * Set only through setAddTextChangedListener; while it is null, edits are not reported through
     * it.
     */
    private var addTextChangedListener: ((String) -> Unit)? = null
    var doAfterTextChanged: ((String) -> Unit)? = null
    var addOnFocusChangeListener: ((Boolean) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_edit_text, this, true)

        findViewById<EditText>(R.id.edit_text)
            .setTextColor(appThemeHelper.mainTextColor)

        findViewById<EditText>(R.id.edit_text)
            .setHintTextColor(appThemeHelper.lightGreyColor)

        findViewById<View>(R.id.view)
            .setBackgroundColor(appThemeHelper.strokeColor)

        // Recolours the icon on every character change, so clearing the text of an unfocused field
        // turns its icon grey again at once.
        findViewById<EditText>(R.id.edit_text)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    onTextChanged()
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })

        findViewById<EditText>(R.id.edit_text)
            .setOnFocusChangeListener { _, hasFocus ->
                addOnFocusChangeListener?.invoke(hasFocus)
                onFocusChanged()
            }

        // Reads the android:inputType attribute from the XML tag and falls back to TYPE_CLASS_TEXT
        // when it is absent; the constructor's non-null attrs type is what allows this call.
        val inputType = attrs.getAttributeIntValue(
            "http://schemas.android.com/apk/res/android",
            "inputType",
            InputType.TYPE_CLASS_TEXT
        )
        findViewById<EditText>(R.id.edit_text).inputType = inputType

        findViewById<EditText>(R.id.edit_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                doAfterTextChanged?.invoke(s.toString())
            }

        })

        findViewById<EditText>(R.id.edit_text).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                addTextChangedListener?.invoke(s.toString())
            }

        })
        editText = findViewById(R.id.edit_text)
    }

    fun setAddTextChangedListener(block: (String) -> Unit) {
        addTextChangedListener = block
    }

    /**
     * Also backs the text property, whose JvmName accessors avoid clashing on the JVM with this
     * method and with setText.
     */
    fun getText() = findViewById<EditText>(R.id.edit_text).text.toString()

    var text: String
        @JvmName("getTextValue") get() = getText()
        @JvmName("setTextValue") set(value) = setText(value)

    /**
     * Puts the resource on the left and greys it regardless of focus or text, until the next text
     * or focus change recolours it.
     */
    fun setImage(image: Int) {
        findViewById<EditText>(R.id.edit_text).setCompoundDrawablesWithIntrinsicBounds(image, 0, 0, 0)
        changeIconColor(appThemeHelper.lightGreyColor)
    }

    fun setText(text: String?) {
        findViewById<EditText>(R.id.edit_text).setText(text)
    }

    fun setHint(text: String) {
        findViewById<EditText>(R.id.edit_text).hint = text
    }

    fun hideDividerView() {
        findViewById<View>(R.id.view).apply { visibility = View.GONE }
    }

    fun setSingleLine(isSingleLine: Boolean) {
        findViewById<EditText>(R.id.edit_text).setSingleLine(isSingleLine)
    }

    /**
     * The divider is painted red after changeIconColor, because that call resets the divider to
     * strokeColor.
     */
    fun showError() {
        changeIconColor(appThemeHelper.redColor)
        findViewById<View>(R.id.view).setBackgroundColor(appThemeHelper.redColor)
    }

    fun showSearch() {
        findViewById<EditText>(R.id.edit_text)
            .setHintTextColor(appThemeHelper.searchHintColor)

        changeIconColor(appThemeHelper.searchHintColor)
    }

    fun clear() {
        findViewById<EditText>(R.id.edit_text).text?.clear()
    }

    /**
     * Restores the focus-based icon colour, then leaves the divider lightGreyColor rather than the
     * strokeColor that changeIconColor applies.
     */
    fun clearError() {
        changeIconColor(getIconColor())
        findViewById<View>(R.id.view)
            .setBackgroundColor(appThemeHelper.lightGreyColor)
    }

    /**
     * Replaces every existing input filter with a single length limit; with a limit of 5, the
     * field keeps at most five characters.
     */
    fun setMaxTextLength(maxLength: Int) {
        findViewById<EditText>(R.id.edit_text).apply {
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
    }

    fun setEditTextEnabled(isEnabled: Boolean) {
        findViewById<EditText>(R.id.edit_text).isEnabled = isEnabled
    }

    fun requestFocusAndShowKeyboard() {
        findViewById<EditText>(R.id.edit_text).run {
            requestFocus()
            showKeyboard()
        }
    }

    private fun onTextChanged() {
        changeIconColor(getIconColor())
    }

    private fun onFocusChanged() {
        changeIconColor(getIconColor())
    }

    /**
     * Focus wins over content: a focused field is mainTextColor even when empty, an unfocused
     * field holding "ab" is also mainTextColor, and only an unfocused empty field is
     * lightGreyColor.
     */
    private fun getIconColor() : Int {
        val text = findViewById<EditText>(R.id.edit_text).text.toString()
        return when {
            findViewById<EditText>(R.id.edit_text).hasFocus() -> appThemeHelper.mainTextColor
            text.isNotEmpty() -> appThemeHelper.mainTextColor
            else -> appThemeHelper.lightGreyColor
        }
    }

    /**
     * Applies an SRC_IN filter to each non-null compound drawable, so the icon keeps its shape but
     * takes the colour; it also resets the divider to strokeColor, so any caller painting the
     * divider must do so afterwards.
     */
    private fun changeIconColor(color: Int) {
        findViewById<EditText>(R.id.edit_text)
            .compoundDrawables.forEach { drawable ->
                drawable?.let {
                    DrawableCompat.wrap(it).also { wrapped ->
                        wrapped.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                    }
                }
            }
        findViewById<View>(R.id.view).setBackgroundColor(appThemeHelper.strokeColor)
    }
}
