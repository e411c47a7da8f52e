/*
 * Describes one modifier with its price and an optional, nullable count.
 */
package live.dots.dto.item.modifiers

data class ModifierDto(
    val id: String,
    val name: String,
    val price: Double,
    val count: Int?
)
