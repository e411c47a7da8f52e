/*
 * Two flags saying whether company and courier reviews are available.
 */
package live.dots.dto.order

data class ActiveOrderReviewSettingsDto(
    var companyReviewAvailable: Boolean,
    var courierReviewAvailable: Boolean
)
