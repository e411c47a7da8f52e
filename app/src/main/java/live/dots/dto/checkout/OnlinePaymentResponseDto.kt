package live.dots.dto.checkout

/**
 * onlinePayment is null until the payment for the order has been created.
 */
data class OnlinePaymentResponseDto(
    var id: String,
    var status: Int,
    var onlinePayment: OnlinePaymentDataDto?
)
