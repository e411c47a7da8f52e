package live.dots.model.item

import live.dots.model.item.modifiers.ModifierGroup

/**
 * equals and hashCode cover every field, count and the lists included, so mutating an Item
 * held as a hash key makes it unfindable.
 */
data class Item(
        var id: String,
        var name: String,
        var isAvailableToOrder: Boolean,
        var companyCategoryId: String,
        var description: String?,
        var fullDescription: String?,
        var image: String?,
        var measureText: String?,
        var price: Double,
        var promotionPrice: Double?,
        var packagePrice: Double,
        var maxCountPositionsInPackage: Int,
        var modifierGroupsIds: List<String>,
        var modifiersGroups: List<ModifierGroup>,
        var promotions: List<ItemPromotion>?,
        var promoLabelText: String?,
        var nutrientsDataTitle: String?,
        var nutrientsData: List<Nutrient>?,
        var foodTypes: List<String>,
        var count: Int
)
