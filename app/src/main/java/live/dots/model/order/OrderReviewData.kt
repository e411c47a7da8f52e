package live.dots.model.order

import java.io.Serializable

/**
 * What the review screen needs to show an order and find its saved draft.
 */
data class OrderReviewData(
    val orderId: String,
    val companyName: String?,
    val orderNumber: String,
    val showCourierRating: Boolean
) : Serializable
