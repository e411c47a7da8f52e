/*
 * Mutable cart line pairing an Item with a count and a nullable modifier list.
 */
package live.dots.model.cart

import live.dots.model.item.Item
import live.dots.model.item.modifiers.Modifier

data class CartItem(
    var id: String,
    var modifiers: List<Modifier>?,
    var count: Int,
    var item: Item,
)
