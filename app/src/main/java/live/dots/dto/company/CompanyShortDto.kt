/*
 * Holds a compact summary of one company as an immutable data class with no logic of its own.
 */
package live.dots.dto.company

import live.dots.dto.general.PaymentTypeDto

/**
 * The image and the three display-text fields are nullable, and every other field is declared
 * non-null.
 */
data class CompanyShortDto(
    val id: String,
    val name: String,
    val image: String?,
    val rating: Double,
    val status: Int,
    val deliveryTimeText: String?,
    val deliveryPriceText: String?,
    val promoLabelText: String?,
    val availableDeliveryTypes: List<Int>,
    val availablePaymentTypes: List<PaymentTypeDto>,
    val specializedCityCategoryIds: List<String>,
    val schedule: List<ScheduleDto>
)
