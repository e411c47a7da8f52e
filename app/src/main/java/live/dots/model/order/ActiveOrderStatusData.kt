package live.dots.model.order

import java.io.Serializable

/**
 * Represents the status data of an active order.
 *
 * @property id The ID of the order status.
 * @property text The text representation of the order status.
 * @property timeLeft The time left for the order status.
 * @property timeLeftText The text representation of the time left for the order status.
 * @property timeRunOutText The text shown when the time has run out.
 * @property expirationTimeText The text representation of the expiration time (optional).
 **/
data class ActiveOrderStatusData(
    var id: Int,
    var text: String,
    var timeLeft: Int,
    var timeLeftText: String,
    var timeRunOutText: String,
    var expirationTimeText: String?
) : Serializable
