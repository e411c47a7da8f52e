/*
 * A themed toolbar that inflates R.layout.toolbar into itself, colours its back button, end
 * button, title and company-name label from the injected AppThemeHelper, and forwards taps to host
 * callbacks. The click setters store lambdas that the listeners attached in init look up on each
 * tap. The other setters find a child by id and change its text, image or visibility. The title
 * and the company name share one slot, and setCompanyNameVisible switches which of the two shows,
 * with or without a crossfade.
 */
package live.dots.ui.common.custom

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.R
import live.dots.utils.extensions.setRoundedToolbar
import live.dots.utils.helpers.AppThemeHelper

@AndroidEntryPoint(ConstraintLayout::class)
class DotsAddressToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : Hilt_DotsAddressToolbar(context, attrs) {

    /**
     * These stay null until a setter runs. The listeners in init read them at tap time, so a
     * callback set after construction still works, and a tap before that does nothing.
     */
    private var onBackClick: (() -> Unit)? = null
    private var onDetailsClick: (() -> Unit)? = null
    private var onAddressClick: (() -> Unit)? = null

    fun setOnBackClick(block: () -> Unit) {
        onBackClick = block
    }

    fun setOnDetailsClick(block: () -> Unit) {
        onDetailsClick = block
    }

    fun setOnAddressClick(block: () -> Unit) {
        onAddressClick = block
    }

    /**
     * init reads this to colour every child, so it must already be injected when init runs.
     */
    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    fun setAddressText(text: String) {
        findViewById<TextView>(R.id.text_title_toolbar).text = text
    }

    fun setDetailsImage(@DrawableRes resId: Int) {
        findViewById<ImageButton>(R.id.btn_end_toolbar).setImageResource(resId)
    }

    fun setBackImage(@DrawableRes resId: Int) {
        findViewById<ImageButton>(R.id.btn_back_toolbar).setImageResource(resId)
    }

    /**
     * INVISIBLE keeps the button's space, so hiding it does not change the layout around it.
     */
    fun setIsBtnDetailsVisible(isVisible: Boolean) {
        val visibility = if (isVisible) VISIBLE else INVISIBLE
        findViewById<ImageButton>(R.id.btn_end_toolbar).visibility = visibility
    }

    fun setIsBtnBackVisible(isVisible: Boolean) {
        val visibility = if (isVisible) VISIBLE else INVISIBLE
        findViewById<ImageButton>(R.id.btn_back_toolbar).visibility = visibility
    }

    /**
     * This shows or hides the notification dot and swaps the back button between the two menu
     * icons. Unlike the other setters, it uses GONE, which also frees the dot's space. It
     * overwrites the back button's image, so it replaces any image set earlier through
     * setBackImage, and a later setBackImage replaces the menu icon.
     */
    fun updateMenuNotificationIcon(isVisible: Boolean) {
        val notificationIcon = findViewById<ImageView>(R.id.item_menu_notification)
        val visibility = if (isVisible) VISIBLE else GONE
        notificationIcon.visibility = visibility
        if (isVisible) {
            findViewById<ImageButton>(R.id.btn_back_toolbar).setImageResource(R.drawable.ic_unread_menu)
        } else {
            findViewById<ImageButton>(R.id.btn_back_toolbar).setImageResource(R.drawable.ic_menu)
        }
    }

    /**
     * This always updates the name text first. When animated, both views start a fade at the same
     * time, and each listener sets its view's visibility only when that fade ends. For example,
     * isVisible true fades the name in and marks it VISIBLE at the end, and marks the title
     * INVISIBLE when its fade-out ends. New Animation objects are loaded on each call, so
     * listeners from an earlier call are not reused.
     */
    fun setCompanyNameVisible(isVisible: Boolean, name: String, animated: Boolean = true) {
        findViewById<TextView>(R.id.text_company_name).text = name
        if (animated) {
            val animIn = AnimationUtils.loadAnimation(context, R.anim.fade_in)
            val animOut = AnimationUtils.loadAnimation(context, R.anim.fade_out)

            if (isVisible) {
                animIn.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        findViewById<TextView>(R.id.text_company_name).visibility = VISIBLE
                    }
                })
                animOut.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        findViewById<TextView>(R.id.text_title_toolbar).visibility = INVISIBLE
                    }
                })

                findViewById<TextView>(R.id.text_company_name).startAnimation(animIn)
                findViewById<TextView>(R.id.text_title_toolbar).startAnimation(animOut)
            } else {
                animIn.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        findViewById<TextView>(R.id.text_title_toolbar).visibility = VISIBLE
                    }
                })
                animOut.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        findViewById<TextView>(R.id.text_company_name).visibility = INVISIBLE
                    }
                })

                findViewById<TextView>(R.id.text_company_name).startAnimation(animOut)
                findViewById<TextView>(R.id.text_title_toolbar).startAnimation(animIn)
            }
        } else {
            // Without animation, the two views get opposite visibilities at once, so exactly one
            // of them shows.
            findViewById<TextView>(R.id.text_company_name).visibility = if (isVisible) VISIBLE else INVISIBLE
            findViewById<TextView>(R.id.text_title_toolbar).visibility = if (isVisible) INVISIBLE else VISIBLE
        }
    }

    /**
     * With no argument the content becomes INVISIBLE, so the default is collapsed.
     */
    fun setExpanded(expanded: Boolean = false) {
        findViewById<ConstraintLayout>(R.id.toolbar_content).visibility = if (expanded) VISIBLE else INVISIBLE
    }

    init {
        // attachToRoot true adds the inflated views as children of this view, which is why
        // findViewById on this finds every id below.
        LayoutInflater.from(context).inflate(R.layout.toolbar, this, true)
        findViewById<AppBarLayout>(R.id.appbar_general).setBackgroundColor(appThemeHelper.backgroundColor)
        findViewById<ImageButton>(R.id.btn_back_toolbar).setBackgroundColor(appThemeHelper.backgroundColor)
        findViewById<ImageButton>(R.id.btn_back_toolbar).setColorFilter(appThemeHelper.mainTextColor)
        findViewById<ImageButton>(R.id.btn_end_toolbar).setBackgroundColor(appThemeHelper.backgroundColor)
        findViewById<ImageButton>(R.id.btn_end_toolbar).setColorFilter(appThemeHelper.mainTextColor)
        findViewById<TextView>(R.id.text_title_toolbar).setTextColor(appThemeHelper.elementTextColor)
        findViewById<TextView>(R.id.text_title_toolbar).setRoundedToolbar(appThemeHelper.primaryColor)
        findViewById<TextView>(R.id.text_company_name).setTextColor(appThemeHelper.mainTextColor)
        // The company name starts hidden, so the title alone fills the shared slot until
        // setCompanyNameVisible is called.
        findViewById<TextView>(R.id.text_company_name).visibility = INVISIBLE
        findViewById<ImageView>(R.id.item_menu_notification).setColorFilter(appThemeHelper.accentColor)

        findViewById<ImageButton>(R.id.btn_back_toolbar).setOnClickListener {
            onBackClick?.invoke()
        }
        findViewById<ImageButton>(R.id.btn_end_toolbar).setOnClickListener {
            onDetailsClick?.invoke()
        }
        // Only a tap on the title text, not the whole bar, triggers the address callback.
        findViewById<TextView>(R.id.text_title_toolbar).setOnClickListener {
            onAddressClick?.invoke()
        }
    }

}
