/*
 * A nutrient title with value100 and valueFull, both kept as strings.
 */
package live.dots.dto.item

data class NutrientDto(
    var title: String,
    var value100: String,
    var valueFull: String
)
