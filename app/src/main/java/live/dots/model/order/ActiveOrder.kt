package live.dots.model.order

import java.io.Serializable

import live.dots.model.checkout.OnlinePaymentData

/**
 * Represents an active order in the application.
 *
 * @property id The unique identifier of the order.
 * @property number The order number.
 * @property fullPrice The total price of the order.
 * @property companyName The name of the company associated with the order.
 * @property paymentText The payment information for the order.
 * @property reviewSettings The review settings for the order (optional).
 * @property status The current status of the order.
 * @property showCourierRoute Indicates whether courier route should be shown.
 * @property paymentData The online payment data for the order (optional).
 */
data class ActiveOrder(
    var id: String,
    var number: String,
    val fullPrice: Double,
    var companyName: String?,
    var paymentText: String?,
    var reviewSettings: ActiveOrderReviewSettings?,
    var status: ActiveOrderStatusData,
    var showCourierRoute: Boolean,
    var paymentData: OnlinePaymentData?
): Serializable
