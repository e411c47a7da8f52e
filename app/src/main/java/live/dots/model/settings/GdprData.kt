/*
 * Privacy data usage mode, carried in CheckoutInfo as its gdpr field.
 */
package live.dots.model.settings

data class GdprData(
    val privacyDataUsageMode: Int
)
