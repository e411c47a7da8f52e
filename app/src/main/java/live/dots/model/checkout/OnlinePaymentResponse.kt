/*
 * Result of CheckoutRepository.getOnlinePaymentData: an id, a status and optional payment data.
 */
package live.dots.model.checkout

data class OnlinePaymentResponse(
    val id: String,
    val status: Int,
    val onlinePayment: OnlinePaymentData?
)
