/*
 * Small view helpers that wire listeners, build Material shape backgrounds, tint checkable
 * controls and Lottie animations, and run a fade effect. Each function sets one listener,
 * background or animation on its receiver and keeps no state outside it. The only stored state is
 * the last-click timestamp inside each throttled click listener. The three rounded-corner helpers
 * share one pattern: build a shape model, fill it, add a stroke only when a stroke colour is
 * given, then install it as the background.
 */
package live.dots.utils.extensions

import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.os.SystemClock
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.core.view.ViewCompat

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.google.android.gms.maps.model.Polygon
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.idapgroup.keyboardktx.hideKeyboard

import live.dots.model.settings.AppThemeMode
import live.dots.utils.getDp

fun View.onFocusLost(onLost: () -> Unit) {
    // Replaces any focus listener already set on the view, and fires only on the transition to
    // unfocused.
    this.setOnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) onLost()
    }
}

fun EditText.onActionDoneListener(onDone: () -> Unit) {
    // Returning true consumes the Done action after hiding the keyboard, while any other action
    // returns false so the editor's default handling still runs.
    this.setOnEditorActionListener { _, actionId, _ ->
        when (actionId) {
            EditorInfo.IME_ACTION_DONE -> {
                this.hideKeyboard()
                onDone()
                true
            }

            else -> false
        }
    }
}

fun View.clickWithThrottle(debounceTime: Long = 600L, action: () -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        // Each call creates its own listener, so every view throttles independently; the starting
        // value of 0 lets the first click pass.
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // Clicks inside the window are dropped and do not move the timestamp: with a 600 ms
            // window, a click stamped at 1000 ms blocks a click at 1400 ms (gap 400) and admits
            // one at 1700 ms (gap 700).
            if (SystemClock.elapsedRealtime() - lastClickTime < debounceTime) return
            else action()

            // The timestamp is read after action returns, so the time a slow action takes adds to
            // the blocked window.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

fun Polygon.stylePolygon(strokeColor: Int, fillColor: Int) {
    this.strokeWidth = 3f
    this.strokeColor = strokeColor
    this.fillColor = fillColor
}

fun View.setRoundedBottomCorners(
    backgroundColor: Int,
    strokeColor: Int? = null,
    radius: Int = 16
) {
    // The radius goes through getDp before it is used as a corner size in pixels on the shape.
    val cornerRadius = radius.getDp()
    val shapeAppearanceModel = ShapeAppearanceModel()
        .toBuilder()
        .setBottomLeftCorner(CornerFamily.ROUNDED, cornerRadius.toFloat())
        .setBottomRightCorner(CornerFamily.ROUNDED, cornerRadius.toFloat())
        .build()

    val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
    shapeDrawable.fillColor = ColorStateList.valueOf(backgroundColor)

    // Without a stroke colour, no stroke width is set and the shape is drawn fill-only.
    strokeColor?.let {
        shapeDrawable.strokeColor = ColorStateList.valueOf(it)
        shapeDrawable.strokeWidth = 2f
    }

    ViewCompat.setBackground(this, shapeDrawable)
}

fun View.setRoundedTopCorners(
    backgroundColor: Int,
    strokeColor: Int? = null,
    radius: Int = 16
) {
    val cornerRadius = radius.getDp()
    // Only the two top corners are rounded; the bottom corners keep the model's default shape.
    val shapeAppearanceModel = ShapeAppearanceModel()
        .toBuilder()
        .setTopLeftCorner(CornerFamily.ROUNDED, cornerRadius.toFloat())
        .setTopRightCorner(CornerFamily.ROUNDED, cornerRadius.toFloat())
        .build()

    val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
    shapeDrawable.fillColor = ColorStateList.valueOf(backgroundColor)

    strokeColor?.let {
        shapeDrawable.strokeColor = ColorStateList.valueOf(it)
        shapeDrawable.strokeWidth = 2f
    }

    ViewCompat.setBackground(this, shapeDrawable)
}

fun View.setRoundedCorners(
    backgroundColor: Int,
    strokeColor: Int? = null,
    strokeWidth: Float = 2f,
    radius: Int = 16
) {
    val cornerRadius = radius.getDp()
    val shapeAppearanceModel = ShapeAppearanceModel()
        .toBuilder()
        .setAllCorners(CornerFamily.ROUNDED, cornerRadius.toFloat())
        .build()

    val shapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
    shapeDrawable.fillColor = ColorStateList.valueOf(backgroundColor)

    strokeColor?.let {
        shapeDrawable.strokeColor = ColorStateList.valueOf(it)
        // strokeWidth is applied only together with a stroke colour; passing a width alone has no
        // effect.
        shapeDrawable.strokeWidth = strokeWidth
    }

    ViewCompat.setBackground(this, shapeDrawable)
}

fun MaterialCheckBox.setColorStateList(activeColor: Int, color: Int) {
    // A ColorStateList uses the first state set that matches, so the negated state_checked entry
    // picks the unchecked colour and the second entry the checked one; color and activeColor are
    // positional and must stay in this order.
    this.buttonTintList = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        ), intArrayOf(
            color,
            activeColor
        )
    )
}

fun MaterialRadioButton.setColorStateList(activeColor: Int, color: Int) {
    this.buttonTintList = ColorStateList(
        arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        ), intArrayOf(
            color,
            activeColor
        )
    )
}

fun LottieAnimationView.setAnimationColor(color: Int) {
    // KeyPath("**") matches every content path in the composition, so this one colour filter
    // replaces the colours of all layers.
    this.addValueCallback(
        KeyPath("**"),
        LottieProperty.COLOR_FILTER,
        LottieValueCallback<ColorFilter>(SimpleColorFilter(color))
    )
}

fun View.blink(themeMode: AppThemeMode) {
    val startAlpha = 0.4f
    val endAlpha = if (themeMode == AppThemeMode.LightMode) 1.0f else 0.7f
    val duration = 500L
    // With REVERSE mode, a repeat count of 8 gives 9 passes of 500 ms each, about 4.5 s in total;
    // because the count of passes is odd, the last pass runs up to endAlpha. Without fillAfter,
    // the view goes back to its own alpha when the animation ends.
    val repeatCount = 8
    val interpolator = LinearInterpolator()

    val fadeAnim = AlphaAnimation(startAlpha, endAlpha).apply {
        this.duration = duration
        this.interpolator = interpolator
        this.repeatMode = Animation.REVERSE
        this.repeatCount = repeatCount
    }

    startAnimation(fadeAnim)
}
