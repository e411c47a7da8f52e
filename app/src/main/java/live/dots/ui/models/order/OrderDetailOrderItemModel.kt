/*
 * One ordered item row in an order's details. Its count, prices, modifier groups and availability
 * are read once from the item when built.
 */
package live.dots.ui.models.order

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import live.dots.model.order.OrderDetailOrderItem

class OrderDetailOrderItemModel(item: OrderDetailOrderItem) : ViewModel {
    val id = item.id
    val name = item.name
    val count = item.count
    val price = item.price
    val promoPrice = item.promoPrice
    val modifierGroups = item.modifierGroups
    val isAvailableToOrder = item.isAvailableToOrder
}
