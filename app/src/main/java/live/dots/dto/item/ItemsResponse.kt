/*
 * Bundles a list of items, their promotions and nullable modifier groups with a hasNext flag.
 */
package live.dots.dto.item

import live.dots.dto.item.modifiers.ModifierGroupDto

data class ItemsResponse(
    var items: List<ItemDto>,
    var hasNext: Boolean,
    var promotions: List<ItemPromotionDto>,
    var modifierGroups: List<ModifierGroupDto>?
)
