package live.dots.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by order, so each order keeps one draft even while the review has no id yet.
 */
@Entity
data class OrderReviewEntity(
    val id: String,
    @PrimaryKey
    val orderId: String,
    val companyRating: Int,
    val companyComment: String,
    val courierRating: Int,
    val courierComment: String,
    val showCourierRating: Boolean
)
