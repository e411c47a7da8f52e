/*
 * Bundles a list of cart items with popup data and a company id.
 */
package live.dots.dto.order

import live.dots.model.cart.CartItem

data class ReorderDataDto(
    var orderItems: List<CartItem>,
    var popupData: ReorderPopupDataDto,
    var companyId: String
)
