/*
 * A custom ConstraintLayout that inflates the cart button layout, colors its container, divider
 * line, button and texts from AppThemeHelper, and shows a title with a regular or promotional
 * price formatted with a currency pair from CurrencyHelper. Taps on the inner button run the
 * callback from setOnClick and then vibrate. A one-shot global layout listener records the
 * button's first positive width. animateButton(true) hides the texts and starts a resize animation
 * that shows a progress bar when it ends, and animateButton(false) restores the texts and puts the
 * recorded width back. Both injected helpers are read in init, so injection must be complete
 * before the init body runs.
 */
package live.dots.ui.common.custom

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.R
import live.dots.utils.getPrice
import live.dots.utils.vibrate
import live.dots.utils.animations.ResizeWidthAnimation
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.helpers.AppThemeHelper
import live.dots.utils.helpers.CurrencyHelper

@AndroidEntryPoint(ConstraintLayout::class)
class DotsPriceButton(context: Context, attrs: AttributeSet?) : Hilt_DotsPriceButton(context, attrs) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    @Inject
    lateinit var currencyHelper: CurrencyHelper

    /**
     * Set by animateButton; the animation end listener checks it so that a resize finishing after
     * animateButton(false) does not bring the progress bar back.
     */
    var isAnimating = false

    /**
     * Stays 0 until the layout listener sees a positive button width; animateButton(false) writes
     * this value back into the button's layout params.
     */
    private var buttonInitialWidth = 0

    /**
     * The first and second strings are passed around the formatted amount as the first and third
     * format arguments of general_currency.
     */
    private lateinit var currency: Pair<String, String>

    /**
     * Null until setOnClick is called; until then a tap only vibrates.
     */
    private var onClick: (() -> Unit)? = null

    fun setOnClick(block: () -> Unit) {
        onClick = block
    }

    /**
     * It is always assigned in init, before any removal.
     */
    private lateinit var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener

    init {
        inflate(context, R.layout.cart_button, this)
        val linear = findViewById<LinearLayout>(R.id.button_container)
        linear.setBackgroundColor(appThemeHelper.getBlockColor())
        val line = findViewById<View>(R.id.decoration_line)
        line.setBackgroundColor(appThemeHelper.getStrokeColor())
        // The first matching state wins, so a disabled button is tinted light grey and an enabled
        // one gets the primary color.
        val states =
            arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf(android.R.attr.state_enabled))
        val colors = intArrayOf(appThemeHelper.getLightGreyColor(), appThemeHelper.getPrimaryColor())
        val myList = ColorStateList(states, colors)
        val button = findViewById<MaterialButton>(R.id.btn_cart)
        button.backgroundTintList = myList
        val text = findViewById<TextView>(R.id.text_cart)
        text.setTextColor(appThemeHelper.getElementTextColor())
        val priceText = findViewById<TextView>(R.id.text_price)
        priceText.setTextColor(appThemeHelper.getElementTextColor())
        val promoPriceText = findViewById<TextView>(R.id.text_promo_price)
        promoPriceText.setTextColor(appThemeHelper.getElementTextColor())

        button.setOnClickListener {
            this@DotsPriceButton.onClick?.invoke()
            context.vibrate()
        }

        // Read once here; setPrices fetches it again only if both strings are still empty.
        currency = currencyHelper.getCurrencyPair()

        button.measure(0, 0)
        // Remember the laid-out button width so it can be restored after the resize animation
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val cartButton = findViewById<MaterialButton>(R.id.btn_cart)
            // Layout passes that happen before the button has a size report a width of 0 and are
            // ignored, so the listener stays registered until a real width arrives.
            if (cartButton.width > 0) {
                setButtonInitialWidth(cartButton.width)
            }
        }
        // Registered on the container's observer; removeGlobalLayoutListener removes it from the
        // observer of that same view.
        linear.viewTreeObserver.addOnGlobalLayoutListener(
            globalLayoutListener
        )
    }

    private fun setButtonInitialWidth(value: Int) {
        buttonInitialWidth = value
        // Removing the listener right away stops later layouts, including those during the resize
        // animation, from overwriting the recorded width.
        removeGlobalLayoutListener()
    }

    private fun getResizeAnimation(): Animation {
        val animationListener = object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // animateButton(false) clears the animation and resets isAnimating, so an end
                // callback that arrives afterwards must not show the spinner.
                if (!isAnimating) return
                val progressBar = findViewById<ProgressBar>(R.id.circular_progress_bar)
                progressBar.visibility = View.VISIBLE
            }

            override fun onAnimationStart(animation: Animation) {}
        }
        // A new animation is built on every call from the button's current height, and its
        // duration in milliseconds comes from an integer resource.
        val animation = ResizeWidthAnimation(
            findViewById(R.id.btn_cart),
            findViewById<MaterialButton>(R.id.btn_cart).height,
            true,
            appThemeHelper
        )
        animation.setAnimationListener(animationListener)
        animation.duration =
            resources.getInteger(R.integer.integer_CartButtonTransitionAnimationDuration)
                .toLong()
        return animation
    }

    private fun removeGlobalLayoutListener() {
        val container = findViewById<LinearLayout>(R.id.button_container)
        container.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    fun animateButton(animate: Boolean) {
        // Stored before anything else, so the end listener of an earlier animation sees the latest
        // request.
        isAnimating = animate
        if (animate) {
            val textCart = findViewById<TextView>(R.id.text_cart)
            // INVISIBLE rather than GONE keeps the texts' space in the layout while the button
            // resizes.
            textCart.visibility = View.INVISIBLE
            val textPrice = findViewById<TextView>(R.id.text_price)
            textPrice.visibility = View.INVISIBLE
            val textPromoPrice = findViewById<TextView>(R.id.text_promo_price)
            textPromoPrice.visibility = View.INVISIBLE
            val progressBtn = findViewById<MaterialButton>(R.id.btn_cart)
            progressBtn.startAnimation(getResizeAnimation())
        } else {
            val textCart = findViewById<TextView>(R.id.text_cart)
            textCart.visibility = View.VISIBLE
            val textPrice = findViewById<TextView>(R.id.text_price)
            textPrice.visibility = View.VISIBLE
            val textPromoPrice = findViewById<TextView>(R.id.text_promo_price)
            textPromoPrice.visibility = View.VISIBLE

            val progressBar = findViewById<ProgressBar>(R.id.circular_progress_bar)
            progressBar.visibility = View.INVISIBLE
            progressBar.isIndeterminate = false
            // Reverses the in-progress state: the animation stops, the recorded width and rounded
            // corners come back, and requestLayout makes the new width take effect.
            val progressBtn = findViewById<MaterialButton>(R.id.btn_cart)
            progressBtn.clearAnimation()
            progressBtn.layoutParams.width = buttonInitialWidth
            progressBtn.setRoundedCorners(appThemeHelper.getPrimaryColor())
            progressBtn.requestLayout()
        }
    }

    fun setButtonTitle(text: String) {
        val textView = findViewById<TextView>(R.id.text_cart)
        textView.setText(text)
    }

    fun setButtonEnabled(enabled: Boolean) {
        val button = findViewById<MaterialButton>(R.id.btn_cart)
        button.isEnabled = enabled
    }

    /**
     * Shows price struck through with promoPrice beside it. For example, (80.0, 100.0) strikes the
     * formatted 100 and shows the formatted 80. Both amounts go through getPrice and use the same
     * currency pair.
     */
    fun setPrices(promoPrice: Double, price: Double) {
        checkIfCurrencyIsEmpty()
        val initialPriceText = context.getString(
            R.string.general_currency,
            currency.first,
            getPrice(price),
            currency.second
        )

        val promoText = context.getString(
            R.string.general_currency,
            currency.first,
            getPrice(promoPrice),
            currency.second
        )

        val priceText = findViewById<TextView>(R.id.text_price)
        priceText.setText(initialPriceText)
        val promoTextView = findViewById<TextView>(R.id.text_promo_price)
        promoTextView.setText(promoText)
        promoTextView.visibility = View.VISIBLE
        priceText.setPaintFlags(priceText.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
    }

    fun setPrices(price: Double) {
        checkIfCurrencyIsEmpty()
        val initialPriceText = context.getString(
            R.string.general_currency,
            currency.first,
            getPrice(price),
            currency.second
        )
        val priceText = findViewById<TextView>(R.id.text_price)
        priceText.setText(initialPriceText)
        val promoTextView = findViewById<TextView>(R.id.text_promo_price)
        // Copies the promo view's paint flags, which nothing here sets to strikethrough, so a
        // strike left by the two-price overload is removed.
        priceText.setPaintFlags(promoTextView.getPaintFlags())
        // GONE, unlike the INVISIBLE used while animating, frees the promo text's space.
        promoTextView.visibility = View.GONE
    }

    /**
     * Only the regular price text is emptied; the promo text and any strikethrough stay as they
     * were.
     */
    fun clearPrices() {
        val priceText = findViewById<TextView>(R.id.text_price)
        priceText.setText(null)
    }

    private fun checkIfCurrencyIsEmpty() {
        // Fetches the pair again only when both strings are empty; a pair with one non-empty
        // string is kept.
        if (currency.first.isEmpty() && currency.second.isEmpty()) {
            currency = currencyHelper.getCurrencyPair()
        }
    }
}
