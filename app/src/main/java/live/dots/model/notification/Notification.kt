/*
 * Holds one notification record, where title, text, image and orderId may be null.
 */
package live.dots.model.notification

data class Notification(
    val id: String,
    val title: String?,
    val text: String?,
    val image: String?,
    val sentAt: Int,
    val isRead: Boolean,
    val orderId: String?
)
