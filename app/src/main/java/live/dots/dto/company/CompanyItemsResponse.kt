/*
 * Response bundling categorized items with a hasNext flag, item promotions and modifier groups.
 */
package live.dots.dto.company

import live.dots.dto.item.ItemPromotionDto
import live.dots.dto.item.modifiers.ModifierGroupDto

/**
 * modifierGroups is the only nullable list here.
 */
data class CompanyItemsResponse(
    val items: List<CategoryItemDto>,
    val hasNext: Boolean,
    val promotions: List<ItemPromotionDto>,
    val modifierGroups: List<ModifierGroupDto>?
)
