/*
 * Delivery-section state with an Int type, filter models, address text, an untyped address list
 * and flags; only the first four fields are reassignable.
 */
package live.dots.ui.orders.checkout.helpers

import live.dots.ui.models.filters.FiltersCompositeModel

data class DeliveryViewState(
    var type: Int,
    var deliveryTypeModels: List<FiltersCompositeModel>,
    var addressText: String,
    var shouldShowCompanyAddressDropdown: Boolean,
    val addresses: List<Any>,
    val isListOfUserAddresses: Boolean,
    val selectedIndex: Int,
    val shouldShowLayoutAddressDetails: Boolean
)
