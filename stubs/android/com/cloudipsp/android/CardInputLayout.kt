// Stand-in for the Cloudipsp SDK's card input views (billing host service, not on Maven Central):
// a layout holding the four card fields, which confirm() checks and turns into a Card. Its error
// texts are the app's strings e_invalid_card_number, e_invalid_mm, e_invalid_yy, e_invalid_date
// and e_invalid_cvv, which the screen compares against.
package com.cloudipsp.android

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import java.util.Calendar
import live.dots.R

class CardInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface ConfirmationErrorHandler {
        fun onCardInputErrorCatched(view: CardInputLayout, editText: EditText, error: String)
        fun onCardInputErrorClear(view: CardInputLayout, editText: EditText)
    }

    /** Checks the fields in order; the first invalid one is reported and gives null. */
    fun confirm(handler: ConfirmationErrorHandler): Card? {
        val numberEdit = find(CardNumberEdit::class.java)
        val mmEdit = find(CardExpMmEdit::class.java)
        val yyEdit = find(CardExpYyEdit::class.java)
        val cvvEdit = find(CardCvvEdit::class.java)
        val number = numberEdit.text.filter { it.isDigit() }.toString()
        val mm = mmEdit.text.toString().toIntOrNull()
        val yy = yyEdit.text.toString().takeIf { it.length == 2 }?.toIntOrNull()
        val cvv = cvvEdit.text.toString()
        val now = Calendar.getInstance()
        val checks = listOf(
            Triple(numberEdit, number.length in 12..19 && luhn(number), R.string.e_invalid_card_number),
            Triple(mmEdit, mm != null && mm in 1..12, R.string.e_invalid_mm),
            Triple(yyEdit, yy != null, R.string.e_invalid_yy),
            Triple(yyEdit, yy != null && mm != null &&
                (2000 + yy) * 12 + mm >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1, R.string.e_invalid_date),
            Triple(cvvEdit, cvv.length in 3..4 && cvv.all { it.isDigit() }, R.string.e_invalid_cvv)
        )
        for ((edit, valid, error) in checks) {
            if (!valid) {
                handler.onCardInputErrorCatched(this, edit, context.getString(error))
                return null
            }
            handler.onCardInputErrorClear(this, edit)
        }
        return Card(number, mm!!, yy!!, cvv)
    }

    private fun luhn(number: String) = number.reversed().mapIndexed { i, c ->
        val d = c - '0'
        if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
    }.sum() % 10 == 0

    private fun <T : EditText> find(type: Class<T>): T {
        fun search(view: View): T? = when {
            type.isInstance(view) -> type.cast(view)
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { search(view.getChildAt(it)) }
            else -> null
        }
        return checkNotNull(search(this)) { "${type.simpleName} missing in CardInputLayout" }
    }
}

class CardNumberEdit @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs)

class CardExpMmEdit @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs)

class CardExpYyEdit @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs)

class CardCvvEdit @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs)

/** The page a card payment may need confirmed on (3-D Secure); the stand-in never opens one. */
class CloudipspWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {

    fun waitingForConfirm() = false

    fun skipConfirm() {}
}
