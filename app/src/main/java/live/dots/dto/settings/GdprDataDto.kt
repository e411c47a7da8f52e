/*
 * A single integer privacyDataUsageMode, carried by CheckoutInfoDto as gdpr.
 */
package live.dots.dto.settings

data class GdprDataDto(
    val privacyDataUsageMode: Int
)
