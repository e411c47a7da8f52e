/*
 * One delivery option: title, price, numeric type and whether people count applies.
 */
package live.dots.dto.checkout

data class CheckoutDeliveryTypeDto(
    var title: String,
    var price: Double,
    var type: Int,
    var isPeopleCountAvailable: Boolean
)
