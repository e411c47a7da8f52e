// Replacement for keyboard-ktx (com.idapgroup, not on Maven Central): show and hide the soft
// keyboard, and report when it opens or closes.
package com.idapgroup.keyboardktx

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

private val View.inputMethodManager
    get() = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

fun View.hideKeyboard() {
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun View.showKeyboard() {
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun Activity.hideKeyboard() = (currentFocus ?: window.decorView).hideKeyboard()

fun Fragment.hideKeyboard(view: View) = view.hideKeyboard()

fun Fragment.showKeyboard(view: View) = view.showKeyboard()

/**
 * Calls [listener] with (shown, keyboard height in px) each time the keyboard opens, closes or
 * changes height, judged from the window's input-method insets.
 */
fun Activity.onKeyboardShowChanged(listener: (shown: Boolean, height: Int) -> Unit) {
    val root = window.decorView
    var lastHeight = 0
    root.viewTreeObserver.addOnGlobalLayoutListener {
        val insets = ViewCompat.getRootWindowInsets(root)
        val height = if (insets?.isVisible(WindowInsetsCompat.Type.ime()) == true) insets.getInsets(WindowInsetsCompat.Type.ime()).bottom else 0
        if (height != lastHeight) {
            lastHeight = height
            listener(height > 0, height)
        }
    }
}
