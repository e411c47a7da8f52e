/*
 * Brand colors kept as strings, plus separate palettes for light and dark themes.
 */
package live.dots.dto.settings

data class ColorSettingsDto(
    val primaryColor: String,
    val accentColor: String,
    val elementTextColor: String,
    val lightTheme: ColorThemeDto,
    val darkTheme: ColorThemeDto
)
