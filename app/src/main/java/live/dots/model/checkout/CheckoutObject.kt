/*
 * Holds the data for one checkout as a single mutable object: company, delivery and address
 * details, contact data, payment choices and cart lines.
 */
package live.dots.model.checkout

import live.dots.model.order.OrderItem

/**
 * A plain class, not a data class, so no copy or value equality; only companyId and cartItems
 * cannot be null.
 */
class CheckoutObject(
    var companyId: String,
    var companyAddressId: String?,
    var deliveryType: Int?,
    var deliveryTimeType: String?,
    var userAddressId: String?,
    var userAddressType: Int?,
    var userAddressNote: String?,
    var userAddressTitle: String?,
    var deliveryAddressLatitude: Double?,
    var deliveryAddressLongitude: Double?,
    var deliveryAddressStreet: String?,
    var deliveryAddressHouse: String?,
    var deliveryAddressStage: String?,
    var deliveryAddressFlat: String?,
    var deliveryAddressNote: String?,
    var userPhone: String?,
    var userName: String?,
    var wishes: String?,
    var promoCode: String?,
    var peopleCount: Int?,
    var tableNumber: String?,
    var roomNumber: String?,
    var paymentType: Int?,
    var paidByCashbackAmount: Double?,
    var dayForDelivery: Int?,
    var deliveryTime: Int?,
    var cartItems: List<OrderItem>,

    var cityId: String?



)
