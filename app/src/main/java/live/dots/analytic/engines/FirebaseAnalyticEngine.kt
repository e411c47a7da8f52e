/*
 * Implements the engine contract on Firebase Analytics. Each call becomes a standard ecommerce
 * event with a Bundle built from the item, the count, the currency or the order total. Generic
 * events go out under the event's own name with no parameters. Checkout and payment screens also
 * send empty bundles.
 */
package live.dots.analytic.engines

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import live.dots.analytic.AnalyticEvent
import live.dots.model.cart.CartItem
import live.dots.model.item.Item

class FirebaseAnalyticEngine(context: Context) : AnalyticEngine {

    /**
     * FirebaseAnalytics.getInstance returns the app-wide shared instance, so several engines
     * report to the same place.
     */
    private val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun logEvent(event: AnalyticEvent) {
        // Only the event name is sent; the bundle stays empty.
        val params = Bundle()
        firebaseAnalytics.logEvent(event.eventName, params)
    }

    override fun logPurchaseEvent() {

    }
    override fun logViewItemScreen(item: Item) {
        val params = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, item.id)
            putString(FirebaseAnalytics.Param.ITEM_NAME, item.name)
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, item.companyCategoryId)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, params)
    }

    /**
     * Sends quantity, name, category, unit price and currency as parameters of one ADD_TO_CART
     * event.
     */
    override fun logAddToCart(item: Item, count: Int, currency: String) {
        val params = Bundle().apply {
            putInt(FirebaseAnalytics.Param.QUANTITY, count)
            putString(FirebaseAnalytics.Param.ITEM_NAME, item.name)
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, item.companyCategoryId)
            // Same fallback as the displayed price: promotionPrice 80 and price 100 give PRICE 80;
            // a null promotion gives 100.
            putDouble(FirebaseAnalytics.Param.PRICE, item.promotionPrice?.toDouble() ?: item.price)
            putString(FirebaseAnalytics.Param.CURRENCY, currency)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, params)
    }

    override fun logViewCheckoutScreen() {
        val params = Bundle()
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, params)
    }

    override fun logViewPaymentScreen() {
        val params = Bundle()
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, params)
    }

    override fun logCreateOrder(
        orderPrice: Double,
        currency: String,
        orderId: String,
        cartItems: List<CartItem>
    ) {
        // The order total goes in VALUE, paired with CURRENCY as a plain string.
        val params = Bundle().apply {
            putDouble(FirebaseAnalytics.Param.VALUE, orderPrice)
            putString(FirebaseAnalytics.Param.CURRENCY, currency)
        }
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, params)
    }
}
