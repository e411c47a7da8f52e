/*
 * Bundles an item with its promotions and optional modifier groups in one response.
 */
package live.dots.dto.item

import live.dots.dto.item.modifiers.ModifierGroupDto

data class ItemResponse (
    var item: ItemDto,
    var promotions: List<ItemPromotionDto>,
    var modifierGroups: List<ModifierGroupDto>?
)
