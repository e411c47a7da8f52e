/*
 * Immutable summary record of a company; every property is val, so updates need copy.
 */
package live.dots.model.company

/**
 * Only image and the three text fields may be null.
 */
data class CompanyShort(
    val id: String,
    val name: String,
    val image: String?,
    val rating: Double,
    val status: Int,
    val deliveryTimeText: String?,
    val deliveryPriceText: String?,
    val promoLabelText: String?,
    val availableDeliveryTypes: List<Int>,
    val isOnlinePaymentActive: Boolean,
    val isTerminalPaymentActive: Boolean,
    val specializedCityCategoryIds: List<String>,
    val schedule: List<Schedule>
)
