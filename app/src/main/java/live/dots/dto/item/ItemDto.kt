/*
 * Holds an item's fields as mutable data-class properties, so equality and copy cover every field
 * listed here.
 */
package live.dots.dto.item

data class ItemDto (
    var id: String,
    var name: String,
    var isAvailableToOrder: Boolean,
    var companyCategoryId: String,
    var description: String?,
    var fullDescription: String?,
    var image: String?,
    var measureText: String ?,
    var price: Double,
    var packagePrice: Double,
    var maxCountPositionsInPackage: Int,
    var modifierGroupsIds: List<String>?,
    var promotionsIds: List<String>,
    var promoLabelText: String?,
    var nutrientsDataTitle: String?,
    var nutrientsData: List<NutrientDto>,
    var foodTypes: List<String>
)
