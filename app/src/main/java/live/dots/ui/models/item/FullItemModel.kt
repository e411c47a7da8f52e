/*
 * Builds a detail model for one item, copying most fields from the Item but taking the promotion
 * price and promotion list from the caller; every field stays writable after building.
 */
package live.dots.ui.models.item

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

import live.dots.model.item.Item

class FullItemModel(
        item: Item,
        promotionPrice: Double?,
        promotions: List<ItemPromotionModel>?
) : ViewModel {
    var id = item.id
    var name = item.name
    var isAvailableToOrder = item.isAvailableToOrder
    var companyCategoryId = item.companyCategoryId
    var description = item.description
    var image = item.image
    var measureText = item.measureText
    var price = item.price
    var packagePrice = item.packagePrice
    var maxCountPositionsInPackage = item.maxCountPositionsInPackage
    /**
     * Null when the caller passes no promotion price; the Item's own promotion price is not read
     * here.
     */
    var promotionPrice: Double? = promotionPrice
    var modifiersGroups = item.modifiersGroups
    var promoLabelText = item.promoLabelText
    var nutrientsDataTitle = item.nutrientsDataTitle
    var nutrientsData = item.nutrientsData
    var foodTypes = item.foodTypes
    var promotions: List<ItemPromotionModel>? = promotions
    var count = item.count
}
