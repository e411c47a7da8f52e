/*
 * A group id with its chosen modifiers, as nested in OrderItem.
 */
package live.dots.model.order

class OrderItemModifiersGroup(
    val id: String,
    val modifiers: List<OrderItemModifier>
)
