/*
 * Groups a list of modifiers under an id, name and integer type.
 */
package live.dots.dto.item.modifiers

data class ModifierGroupDto(
    val id: String,
    val name: String,
    val type: Int,
    val modifiers: List<ModifierDto>
)
