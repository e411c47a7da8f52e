package live.dots.model.checkout

/**
 * One day (date, Unix seconds) and the times (Unix seconds) offered on it.
 */
data class CheckoutDeliveryTime(
    var date: Int,
    var times: List<Int>
)
