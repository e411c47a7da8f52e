/*
 * Holds one item's fields in a single mutable data class: name, availability, prices, optional
 * descriptions and image, modifier groups, promotions and nutrient data.
 */
package live.dots.database.model

import live.dots.model.item.ItemPromotion
import live.dots.model.item.Nutrient
import live.dots.model.item.modifiers.ModifierGroup

/**
 * Equality and hash codes come from all these var properties, so changing a field alters the hash
 * of an instance already kept in a hash set or map key.
 */
data class ItemEntity(
    var itemId: String,
    var name: String,
    var isAvailableToOrder: Boolean,
    var companyCategoryId: String,
    var description: String?,
    var fullDescription: String?,
    var imgUrl: String?,
    var measureText: String?,
    var price: Double,
    var promoPrice: Double?,
    var packagePrice: Double,
    var maxCountPositionsInPackage: Int,
    var modifiersGroups: List<ModifierGroup>?,
    var modifierGroupsIds: List<String>,
    var promotions: List<ItemPromotion>?,
    var promoLabelText: String?,
    var nutrientsDataTitle: String?,
    var nutrientsData: List<Nutrient>?,
    var foodTypes: List<String>
)
