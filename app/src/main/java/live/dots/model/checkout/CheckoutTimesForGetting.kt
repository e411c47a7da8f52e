/*
 * Splits time entries into a delivery list and a non-delivery list.
 */
package live.dots.model.checkout

data class CheckoutTimesForGetting(
    var deliveryTime: List<CheckoutDeliveryTime>,
    var nonDeliveryTime: List<CheckoutDeliveryTime>

    )
