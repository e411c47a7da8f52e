package live.dots.model.order

import live.dots.model.cart.CartItem

/**
 * One order line of the price and order requests: the item id, how many, and the chosen
 * modifiers by group.
 */
class OrderItem(
    cartItem: CartItem,
    val modifierGroups: List<OrderItemModifiersGroup>
) {
    val id: String = cartItem.item.id
    val count: Int = cartItem.count
}
