/*
 * Declares the analytics calls each engine must handle: a generic event, item views, cart
 * additions, checkout and payment screens, order creation and purchase.
 */
package live.dots.analytic.engines

import live.dots.analytic.AnalyticEvent
import live.dots.model.cart.CartItem
import live.dots.model.item.Item

interface AnalyticEngine {

    fun logEvent(event: AnalyticEvent)
    fun logViewItemScreen(item: Item)
    fun logAddToCart(
        item: Item,
        count: Int,
        currency: String
    )

    fun logViewCheckoutScreen()
    fun logViewPaymentScreen()
    fun logCreateOrder(
        orderPrice: Double,
        currency: String,
        orderId: String,
        cartItems: List<CartItem>
    )
    fun logPurchaseEvent()
}
