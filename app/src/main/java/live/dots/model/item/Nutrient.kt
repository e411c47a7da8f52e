/*
 * A nutrient's title with its value100 and valueFull texts.
 */
package live.dots.model.item

data class Nutrient(
    val title: String,
    val value100: String,
    val valueFull: String
)
