package live.dots.utils.animations

import android.content.res.ColorStateList
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import com.google.android.material.button.MaterialButton
import live.dots.utils.helpers.AppThemeHelper

/**
 * Changes the view's width from its current width to targetWidth. A MaterialButton keeps the
 * primary color while it resizes (even when disabled) and, with roundCorners, its corners become
 * half its height, so a button shrunk to its height is a circle.
 */
class ResizeWidthAnimation(
    private val view: View,
    private val targetWidth: Int,
    private val roundCorners: Boolean,
    private val appThemeHelper: AppThemeHelper
) : Animation() {

    private val startWidth = view.width

    init {
        (view as? MaterialButton)?.let { button ->
            button.backgroundTintList = ColorStateList.valueOf(appThemeHelper.primaryColor)
            if (roundCorners) button.cornerRadius = button.height / 2
        }
    }

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        view.layoutParams.width = startWidth + ((targetWidth - startWidth) * interpolatedTime).toInt()
        view.requestLayout()
    }

    override fun willChangeBounds(): Boolean = true
}
