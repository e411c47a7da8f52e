/*
 * Copies a Notification's id, text, image, send time, read flag and order id into a list-item
 * ViewModel, capturing the values once at construction.
 */
package live.dots.ui.models.notification

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

import live.dots.model.notification.Notification

class UserNotificationModel(
    notification: Notification
) : ViewModel {
    val id = notification.id
    val title = notification.title
    val text = notification.text
    val image = notification.image
    val sentAt = notification.sentAt
    val isRead = notification.isRead
    val orderId = notification.orderId
}
