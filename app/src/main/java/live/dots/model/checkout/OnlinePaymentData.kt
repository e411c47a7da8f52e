/*
 * Carries merchant, prices, token and fee for one online payment, as a mutable Serializable value.
 */
package live.dots.model.checkout

import java.io.Serializable

data class OnlinePaymentData(
    var merchantId: Int,
    var orderPrice: Int,
    var totalPrice: Double,
    var token: String,
    var feeAmount: Double
) : Serializable
