/*
 * Cart items from a past order, with their company and the popup to show.
 */
package live.dots.model.order

import live.dots.model.cart.CartItem

data class ReorderData(
    val orderItems: List<CartItem>,
    val popupData: ReorderPopupData,
    val companyId: String
)
