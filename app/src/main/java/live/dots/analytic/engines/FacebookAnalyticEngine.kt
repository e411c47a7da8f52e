/*
 * Implements the engine contract on Facebook App Events through one logger built from the given
 * context. Item views and cart additions fill a Bundle with standard content parameters. A cart
 * addition carries the shown price as the event's summed value. Order creation is logged as a
 * purchase with an amount and a currency.
 */
package live.dots.analytic.engines

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency
import live.dots.analytic.AnalyticEvent
import live.dots.model.cart.CartItem
import live.dots.model.item.Item

class FacebookAnalyticEngine(context: Context) : AnalyticEngine {

    /**
     * One logger per engine instance; every method below reports through it.
     */
    private val facebookAnalytics = AppEventsLogger.newLogger(context)

    override fun logEvent(event: AnalyticEvent) {
    }

    override fun logPurchaseEvent() {

    }
    override fun logViewItemScreen(item: Item) {

        val params = Bundle().apply {

            putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, item.id)

        }
        facebookAnalytics.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, params)
    }

    override fun logAddToCart(item: Item, count: Int, currency: String) {
        val params = Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_CONTENT, item.name)
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, item.id)
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, item.companyCategoryId)
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency)
        }
        // Promotion price wins when present, so promotionPrice 80 with price 100 logs 80; with no
        // promotion it logs 100.
        val priceToShow: Double = item.promotionPrice?.toDouble() ?: item.price
        // Uses the overload that takes a numeric value to sum ahead of the parameters.
        facebookAnalytics.logEvent(
            AppEventsConstants.EVENT_NAME_ADDED_TO_CART,
            priceToShow,
            params
        )
    }

    override fun logViewCheckoutScreen() {
        facebookAnalytics.logEvent(AppEventsConstants.EVENT_NAME_INITIATED_CHECKOUT)
    }

    override fun logViewPaymentScreen() {
        facebookAnalytics.logEvent(AppEventsConstants.EVENT_NAME_ADDED_PAYMENT_INFO)
    }

    override fun logCreateOrder(
        orderPrice: Double,
        currency: String,
        orderId: String,
        cartItems: List<CartItem>
    ) {
        // Currency.getInstance throws IllegalArgumentException when the string is not a supported
        // ISO 4217 code, so an unknown currency fails here rather than being logged.
        facebookAnalytics.logPurchase(
            BigDecimal.valueOf(orderPrice),
            Currency.getInstance(currency)
        )
    }
}
