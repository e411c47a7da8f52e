/*
 * Unread notification and active order counts, both 0 by default.
 */
package live.dots.model.profile

data class UserState(
    val unreadNotificationsCount: Int = 0,
    val activeOrdersCount: Int = 0
)
