/*
 * Unread notification and order counts; actualOrdersCount differs from UserStateEntity's
 * activeOrdersCount.
 */
package live.dots.dto.profile

data class UserStateDto(
    val unreadNotificationsCount: Int,
    val actualOrdersCount: Int
)
