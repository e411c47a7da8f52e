/*
 * Mutable holder pairing a named category's items with its appearance settings.
 */
package live.dots.dto.company

import live.dots.dto.item.ItemDto

data class CategoryItemDto(
    var id: String,
    var name: String,
    var items: List<ItemDto>,
    var appearanceSettings: CategoryAppearanceSettingsDto
)
