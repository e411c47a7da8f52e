/*
 * Status of an active order with countdown texts; only expirationTimeText may be null.
 */
package live.dots.dto.order

data class ActiveOrderStatusDataDto(
    var id: Int,
    var text: String,
    var timeLeft: Int,
    var timeLeftText : String,
    var timeRunOutText: String,
    var expirationTimeText: String?
)
