/*
 * One item line of an OrderDetail, which is passed in Bundles, so ModifierGroup has to be
 * Serializable too; promoPrice and modifierGroups may be null.
 */
package live.dots.model.order

import java.io.Serializable
import live.dots.model.item.modifiers.ModifierGroup

data class OrderDetailOrderItem(
    val id: String,
    val count: Int,
    val name: String,
    val modifierGroups: List<ModifierGroup>?,
    val price: Double,
    val promoPrice: Double?,
    val isAvailableToOrder: Boolean
) : Serializable
