/*
 * Lets a caller run code when this Lottie animation finishes. Init tints the view from the
 * injected theme and registers the view as its own animator listener, so onAnimationEnd calls the
 * block last stored by setOnAnimationEnd.
 */
package live.dots.ui.common.custom

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.utils.extensions.setAnimationColor
import live.dots.utils.helpers.AppThemeHelper

/**
 * Tints itself with appThemeHelper.animationColor and listens to its own animations, forwarding
 * only the end event. A null onAnimationEnd is ignored.
 */
@AndroidEntryPoint(LottieAnimationView::class)
class DotsAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : Hilt_DotsAnimationView(context, attrs), Animator.AnimatorListener {

    private var onAnimationEnd: (() -> Unit)? = null

    /**
     * Each call replaces the previous block, so only one end callback is kept.
     */
    fun setOnAnimationEnd(block: () -> Unit) {
        onAnimationEnd = block
    }

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    /**
     * Init reads appThemeHelper, so injection must already have happened in the Hilt_ superclass
     * constructor, or the lateinit read throws.
     */
    init {
        setAnimationColor(appThemeHelper.animationColor)
        addAnimatorListener(this)
    }

    override fun onAnimationCancel(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        onAnimationEnd?.invoke()
    }

    override fun onAnimationRepeat(animation: Animator) = Unit

    override fun onAnimationStart(animation: Animator) = Unit

}
