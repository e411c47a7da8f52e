/*
 * Holds an active order's id, number, price, non-null status and courier-route flag, plus nullable
 * company, payment-text, review and payment fields.
 */
package live.dots.dto.order

import live.dots.dto.checkout.OnlinePaymentDataDto

data class ActiveOrderDto(
    var id: String,
    var number: String,
    val fullPrice : Double,
    var companyName: String?,
    var paymentText: String?,
    var reviewSettings: ActiveOrderReviewSettingsDto?,
    var status : ActiveOrderStatusDataDto,
    var showCourierRoute: Boolean,
    var payment: OnlinePaymentDataDto?
)
