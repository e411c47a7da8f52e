/*
 * Copies a cart item's fields into a list row model; each field stays writable after copying.
 */
package live.dots.ui.models.cart

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

import live.dots.model.cart.CartItem

class CartItemModel(cartItem: CartItem) : ViewModel {
    var id = cartItem.id
    var modifiers = cartItem.modifiers
    var count = cartItem.count
    var item = cartItem.item
}
