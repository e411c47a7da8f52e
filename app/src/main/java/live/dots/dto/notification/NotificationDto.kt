/*
 * Holds one notification; its title, text, image and action data may be null.
 */
package live.dots.dto.notification

data class NotificationDto (
    val id: String,
    val title: String?,
    val text: String?,
    val image: String?,
    val sentAt: Int,
    val isRead: Boolean,
    val pushNotificationActionData: NotificationActionData?,
)
