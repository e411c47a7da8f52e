package live.dots.model.order

import java.io.Serializable

/**
 * The ratings start at 0 and hold what the user gives in the inline rating form.
 */
data class ActiveOrderReviewSettings(
    var isCompanyReviewAvailable: Boolean,
    var isCourierReviewAvailable: Boolean,
    var companyRating: Int,
    var courierRating: Int
) : Serializable
