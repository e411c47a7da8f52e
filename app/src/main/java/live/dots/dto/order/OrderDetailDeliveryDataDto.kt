/*
 * Delivery part of an order detail; address, stage and flat may be null.
 */
package live.dots.dto.order

data class OrderDetailDeliveryDataDto(
    var deliveryTypeText: String,
    var deliveryAddress: String?,
    var deliveryType: Int,
    var deliveryAddressStage: String?,
    var deliveryAddressFlat: String?
)
