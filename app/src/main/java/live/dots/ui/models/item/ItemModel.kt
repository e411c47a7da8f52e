/*
 * Copies an item's fields into a list row keyed by item id, matching GridItemModel field for
 * field; count and availability stay writable.
 */
package live.dots.ui.models.item

import live.dots.model.item.Item

class ItemModel(item: Item) : BaseItemModel(item.id) {
    val name = item.name
    val imgUrl = item.image
    var description = item.description
    val price = item.price
    val promoPrice = item.promotionPrice
    val measureText = item.measureText
    var count = item.count
    var isAvailableToOrder = item.isAvailableToOrder
    var promoLabelText = item.promoLabelText
}
