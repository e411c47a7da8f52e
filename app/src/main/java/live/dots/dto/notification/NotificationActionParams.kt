/*
 * Action parameters holding an optional order id.
 */
package live.dots.dto.notification

data class NotificationActionParams(
    val orderId: String?
)
