package live.dots.dto.checkout

/**
 * date and times are Unix seconds.
 */
data class CheckoutDeliveryTimeDto(
    var date: Int,
    var times: List<Int>
)
