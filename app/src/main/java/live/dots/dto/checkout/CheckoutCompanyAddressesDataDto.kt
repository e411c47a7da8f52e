package live.dots.dto.checkout

/**
 * One list of company addresses per takeaway-like delivery type; each may be empty.
 */
data class CheckoutCompanyAddressesDataDto(
    var pickUpAddresses: List<CheckoutCompanyAddressDto>,
    var bookingAddresses: List<CheckoutCompanyAddressDto>,
    var innerDeliveryAddresses: List<CheckoutCompanyAddressDto>,
    var innerDeliveryToRoomAddresses: List<CheckoutCompanyAddressDto>
)
