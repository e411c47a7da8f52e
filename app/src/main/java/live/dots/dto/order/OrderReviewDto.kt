/*
 * Pairs a required company review with an optional courier review and nullable id.
 */
package live.dots.dto.order

data class OrderReviewDto(
    var id: String?,
    var companyReview: ReviewItemDto,
    var courierReview: ReviewItemDto?,
)
