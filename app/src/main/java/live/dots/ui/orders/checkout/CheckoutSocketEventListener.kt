package live.dots.ui.orders.checkout

import live.dots.model.checkout.OnlinePaymentData

/**
 * Receives what CheckoutSocketManager hears on the order's channel.
 */
interface CheckoutSocketEventListener {
    fun onConnected()
    fun onError()
    fun onSuccess(paymentData: OnlinePaymentData?)
}
