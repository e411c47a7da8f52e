/*
 * Groups checkout times into two lists of the same type: delivery and non-delivery.
 */
package live.dots.dto.checkout

data class CheckoutTimesForGettingDto(
    var deliveryTime: List<CheckoutDeliveryTimeDto>,
    var nonDeliveryTime: List<CheckoutDeliveryTimeDto>,
)
