/*
 * Read-only company snapshot: rating and reviews, payment and delivery options, promotions,
 * addresses, schedule and package pricing.
 */
package live.dots.dto.company

import live.dots.dto.checkout.CheckoutDeliveryTypeDto
import live.dots.dto.general.GeneralInfoDataDto
import live.dots.dto.general.NoticeMessageDto
import live.dots.dto.general.PaymentTypeDto
import live.dots.dto.general.PromotionDto

/**
 * Only description, deliveryTime, delivery and noticeMessage are nullable; every list is declared
 * non-null, so callers iterate without null checks.
 */
data class CompanyDto(
    val id: String,
    val name: String,
    val rating: Double,
    val reviewsCount: Int,
    val showReviews: Boolean,
    val status: Int,
    val description: String?,
    val paymentTypes: List<PaymentTypeDto>,
    val deliveryTypes: List<CheckoutDeliveryTypeDto>,
    val deliveryTime: GeneralInfoDataDto?,
    val delivery: GeneralInfoDataDto?,
    val promotions: List<PromotionDto>,
    val noticeMessage: NoticeMessageDto?,
    val addresses: List<CompanyAddressDto>,
    val schedule: List<ScheduleDto>,
    val payForBox: Boolean,
    val packagePrice: Double,
    val maxCountInPackage: Int
)
