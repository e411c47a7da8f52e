package live.dots.model.checkout

import live.dots.dto.checkout.OnlinePaymentResponseDto

/**
 * Payload of the realtime "payment-created" event.
 */
data class OnlinePaymentCreatedEventData(
    val dto: OnlinePaymentResponseDto
)
