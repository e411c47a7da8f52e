/*
 * One ordered line: count, name, price, optional promoPrice and modifier groups, plus an
 * availability flag.
 */
package live.dots.dto.order

import live.dots.dto.item.modifiers.ModifierGroupDto

data class OrderDetailOrderItemDto(
    var id: String,
    var count: Int,
    var name: String,
    var modifierGroups: List<ModifierGroupDto>?,
    var price: Double,
    var promoPrice: Double?,
    var isAvailableToOrder: Boolean
)
