package live.dots.dto.order

import live.dots.dto.checkout.DeliveryTimeTypeDto
import live.dots.dto.general.PaymentTypeDto

/**
 * completedTime (Unix seconds) is null until the order is completed; review, promocodeText and
 * promotionText may be null.
 */
data class OrderDetailDto(
    var id: String,
    var number: String,
    var cityId: String,
    var companyId: String,
    var showReorderButton: Boolean,
    var companyActive: Boolean,
    var completedTime: Long?,
    var companyName: String,
    var delivery: OrderDetailDeliveryDataDto,
    var deliveryTime: DeliveryTimeTypeDto,
    var payment: PaymentTypeDto,
    var user: OrderDetailUserDataDto,
    var prices: OrderDetailPricesDataDto,
    var items: List<OrderDetailOrderItemDto>,
    var review: OrderReviewDto?,
    var promocodeText: String?,
    var promotionText: String?
)
