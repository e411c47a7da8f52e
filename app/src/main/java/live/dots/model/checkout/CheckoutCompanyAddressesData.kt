package live.dots.model.checkout

/**
 * The generated copy() is shallow, so a copy shares these four lists.
 */
data class CheckoutCompanyAddressesData(
    var pickUpAddresses: List<CheckoutCompanyAddress>,
    var bookingAddresses: List<CheckoutCompanyAddress>,
    var innerDeliveryAddresses: List<CheckoutCompanyAddress>,
    var innerDeliveryToRoomAddresses: List<CheckoutCompanyAddress>
)
