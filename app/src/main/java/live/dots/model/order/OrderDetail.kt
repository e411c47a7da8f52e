package live.dots.model.order

import java.io.Serializable
import live.dots.model.checkout.DeliveryTimeType
import live.dots.model.general.PaymentType

/**
 * Passed in Bundles, so every nested type is Serializable too. completedTime is Unix seconds.
 */
data class OrderDetail(
    val id: String,
    val number: String,
    val cityId: String,
    val companyId: String,
    val showReorderButton: Boolean,
    val isCompanyActive: Boolean,
    val completedTime: Long?,
    val companyName: String,
    val deliveryData: OrderDetailDeliveryData,
    val deliveryTimeData: DeliveryTimeType,
    val paymentData: PaymentType,
    val userData: OrderDetailUserData,
    val prices: OrderDetailPricesData,
    val items: List<OrderDetailOrderItem>,
    val reviewData: OrderReview?,
    val promocodeText: String?,
    val promotionText: String?
) : Serializable
