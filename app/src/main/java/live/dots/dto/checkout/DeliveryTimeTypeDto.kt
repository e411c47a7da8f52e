package live.dots.dto.checkout

/**
 * type is "asap", "onTime" or "slots".
 */
data class DeliveryTimeTypeDto(
    var title: String,
    var type: String
)
