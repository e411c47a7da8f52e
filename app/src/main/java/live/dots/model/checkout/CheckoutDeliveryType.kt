/*
 * Describes one delivery option; implementing Serializable lets Java serialization write it.
 */
package live.dots.model.checkout

import java.io.Serializable

data class CheckoutDeliveryType(
    var title: String,
    var price: Double,
    var type: Int,
    var isPeopleCountAvailable: Boolean
) : Serializable
