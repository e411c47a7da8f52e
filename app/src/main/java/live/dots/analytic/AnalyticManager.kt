/*
 * Fans each analytics call out to a list of engines, so the rest of the app can hold one
 * AnalyticEngine and reach all of them. Every override forwards its arguments unchanged to each
 * engine in list order. With an empty list every call does nothing, and an exception thrown by one
 * engine ends the loop before later engines are called.
 */
package live.dots.analytic

import live.dots.analytic.engines.AnalyticEngine
import live.dots.model.cart.CartItem
import live.dots.model.item.Item

/**
 * Since AnalyticManager itself implements AnalyticEngine, it can stand wherever a single engine is
 * expected.
 */
class AnalyticManager(
    private val engines: List<AnalyticEngine>
) : AnalyticEngine {

    override fun logEvent(event: AnalyticEvent) {
        engines.forEach { engine -> engine.logEvent(event) }
    }

    override fun logViewItemScreen(item: Item) {
        engines.forEach { engine -> engine.logViewItemScreen(item) }
    }

    override fun logAddToCart(item: Item, count: Int, currency: String) {
        engines.forEach { engine -> engine.logAddToCart(item, count, currency) }
    }

    override fun logViewCheckoutScreen() {
        engines.forEach { engine -> engine.logViewCheckoutScreen() }
    }

    override fun logViewPaymentScreen() {
        engines.forEach { engine -> engine.logViewPaymentScreen() }
    }

    override fun logPurchaseEvent() {
        engines.forEach { engine -> engine.logPurchaseEvent() }
    }

    override fun logCreateOrder(
        orderPrice: Double,
        currency: String,
        orderId: String,
        cartItems: List<CartItem>
    ) {
        engines.forEach { engine ->
            engine.logCreateOrder(orderPrice, currency, orderId, cartItems)
        }
    }
}
