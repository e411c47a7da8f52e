/*
 * Groups a list of modifiers under an id, name and type, with data-class value equality.
 */
package live.dots.model.item.modifiers

import java.io.Serializable

data class ModifierGroup(
    val id: String,
    val name: String,
    val type: Int,
    val modifiers: List<Modifier>,
) : Serializable
