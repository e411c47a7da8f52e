/*
 * Immutable data holder describing one company: its rating and reviews, payment and delivery
 * options, promotions, addresses and schedule. It implements Serializable so that instances can go
 * through Java serialization.
 */
package live.dots.model.company

import java.io.Serializable
import live.dots.model.checkout.CheckoutDeliveryType
import live.dots.model.general.NoticeMessage
import live.dots.model.general.PaymentType
import live.dots.model.general.Promotion

/**
 * Java serialization succeeds only if every non-null nested value, such as list elements and
 * GeneralInfoData, is itself serializable at runtime.
 */
data class Company (
    val id: String,
    val name: String,
    val rating: Double,
    val reviewsCount: Int,
    val showReviews: Boolean,
    val status: Int,
    val description: String?,
    val paymentTypes: List<PaymentType>,
    val deliveryTypes: List<CheckoutDeliveryType>,
    val deliveryTime: GeneralInfoData?,
    val delivery: GeneralInfoData?,
    val promotions: List<Promotion>,
    val noticeMessage: NoticeMessage?,
    val addresses: List<CompanyAddress>,
    val schedule: List<Schedule>,
    val payForBox: Boolean,
    val packagePrice: Double,
    val maxCountInPackage: Int
): Serializable
