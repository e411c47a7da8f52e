package live.dots.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A single-row table: every state is written under the same key and replaces the previous one.
 */
@Entity
data class UserStateEntity(
    val unreadNotificationsCount: Int,
    val activeOrdersCount: Int,
    @PrimaryKey
    val id: Int = 0
)
