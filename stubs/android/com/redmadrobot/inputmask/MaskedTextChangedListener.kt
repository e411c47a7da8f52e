// Replacement for input-mask-android (com.redmadrobot, not on Maven Central), for the masks the
// app makes: literal characters, and "[000]" blocks of mandatory digits. It formats the field to
// the mask as the user types and reports (mask filled, digits entered, formatted text); on focus
// it puts the mask's leading literals into an empty field.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText

open class MaskedTextChangedListener(
    format: String,
    private val field: EditText,
    private val valueListener: ValueListener?
) : TextWatcher, View.OnFocusChangeListener {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    /** The mask as a list of slots: a digit slot is null, a literal is its character. */
    private val slots: List<Char?> = run {
        val list = mutableListOf<Char?>()
        var inBlock = false
        for (c in format) when {
            c == '[' -> inBlock = true
            c == ']' -> inBlock = false
            inBlock -> list.add(null)
            else -> list.add(c)
        }
        list
    }

    private var formatting = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (formatting || s == null) return
        val input = s.toString()
        val formatted = StringBuilder()
        val extracted = StringBuilder()
        var i = 0
        var filled = true
        for (slot in slots) {
            if (slot != null) {
                // A literal is kept when typed, and put in when more input follows it.
                if (i < input.length && input[i] == slot) i++
                else if (i >= input.length) break
                formatted.append(slot)
            } else {
                while (i < input.length && !input[i].isDigit()) i++
                if (i >= input.length) {
                    filled = false
                    break
                }
                formatted.append(input[i])
                extracted.append(input[i])
                i++
            }
        }
        val text = formatted.toString()
        if (text != input) {
            formatting = true
            s.replace(0, s.length, text)
            formatting = false
        }
        field.setSelection(field.text.length)
        valueListener?.onTextChanged(filled, extracted.toString(), text)
    }

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus && field.text.isEmpty()) {
            field.setText(slots.takeWhile { it != null }.joinToString(""))
        }
    }
}
