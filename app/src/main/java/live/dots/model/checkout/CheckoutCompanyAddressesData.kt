package live.dots.model.checkout

/**
 * The generated copy() is shallow, so a copy shares these four mutable lists.
 */
data class CheckoutCompanyAddressesData(
    var pickUpAddresses: MutableList<CheckoutCompanyAddress>,
    var bookingAddresses: MutableList<CheckoutCompanyAddress>,
    var innerDeliveryAddresses: MutableList<CheckoutCompanyAddress>,
    var innerDeliveryToRoomAddresses: MutableList<CheckoutCompanyAddress>
)
