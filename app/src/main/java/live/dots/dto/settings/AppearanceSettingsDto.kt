/*
 * A shadow toggle plus the color settings object for the appearance.
 */
package live.dots.dto.settings

data class AppearanceSettingsDto(
    val isShadowEnabled: Boolean,
    val colors: ColorSettingsDto
)
