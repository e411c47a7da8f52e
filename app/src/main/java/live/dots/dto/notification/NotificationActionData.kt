/*
 * Wraps optional action params; both params and its orderId may be null.
 */
package live.dots.dto.notification

data class NotificationActionData(
    val params: NotificationActionParams?
)
