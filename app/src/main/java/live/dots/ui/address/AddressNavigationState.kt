package live.dots.ui.address

/**
 * Where a validated address leads: polygonScreenReturn is false when the address has no position,
 * completeScreenReturn is false when it lies outside the delivery zone, and isNewCity tells that
 * the current city changed.
 */
class AddressNavigationState(
    val polygonScreenReturn: Boolean,
    val completeScreenReturn: Boolean,
    val isNewCity: Boolean
) {
    val isPositionValid get() = polygonScreenReturn
    val isInDeliveryZone get() = completeScreenReturn
    val isUserCityUpdated get() = isNewCity
}
