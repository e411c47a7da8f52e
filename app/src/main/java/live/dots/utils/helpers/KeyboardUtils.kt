package live.dots.utils.helpers

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {

    /**
     * The keyboard counts as shown when the visible part of the window is more than this share
     * of the screen smaller than the root view.
     */
    private const val KEYBOARD_MIN_HEIGHT_RATIO = 0.15

    fun forceCloseKeyboard(view: View) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Reports each change of the keyboard's visibility, judged from the activity's visible window
     * frame after every layout pass. The listener stays registered as long as the activity's views.
     */
    fun addKeyboardToggleListener(activity: Activity, listener: SoftKeyboardToggleListener) {
        val rootView = activity.window.decorView.rootView
        var wasVisible: Boolean? = null
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val visibleFrame = Rect()
            rootView.getWindowVisibleDisplayFrame(visibleFrame)
            val hiddenHeight = rootView.height - visibleFrame.height()
            val isVisible = hiddenHeight > rootView.height * KEYBOARD_MIN_HEIGHT_RATIO
            if (isVisible != wasVisible) {
                wasVisible = isVisible
                listener.onToggleSoftKeyboard(isVisible)
            }
        }
    }

    interface SoftKeyboardToggleListener {
        fun onToggleSoftKeyboard(isVisible: Boolean)
    }
}
