package live.dots.model.order

import java.io.Serializable

/**
 * id is null until the review has been sent. Ratings are 0 when not given.
 */
data class OrderReview(
    var id: String?,
    var orderId: String,
    var companyRating: Int,
    var companyComment: String,
    var courierRating: Int,
    var courierComment: String,
    var showCourierRating: Boolean
) : Serializable
