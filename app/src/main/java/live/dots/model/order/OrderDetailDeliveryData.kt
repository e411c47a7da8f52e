/*
 * Delivery part of an OrderDetail: the type as text and as a number, with nullable address, stage
 * and flat.
 */
package live.dots.model.order

import java.io.Serializable

data class OrderDetailDeliveryData(
    val deliveryTypeText: String,
    val deliveryAddress: String?,
    val deliveryType: Int,
    val deliveryAddressStage: String?,
    val deliveryAddressFlat: String?
) : Serializable
