/*
 * Holds one integer displayType for a category's appearance.
 */
package live.dots.dto.company

data class CategoryAppearanceSettingsDto(
    var displayType: Int
)
