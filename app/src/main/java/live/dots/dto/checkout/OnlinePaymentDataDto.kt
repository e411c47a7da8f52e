/*
 * Holds online payment data; orderPrice is an Int, unlike totalPrice and feeAmount, which are
 * Doubles.
 */
package live.dots.dto.checkout

data class OnlinePaymentDataDto(
    var merchantId: Int,
    var orderPrice: Int,
    var totalPrice: Double,
    var token: String,
    var feeAmount: Double,
)
