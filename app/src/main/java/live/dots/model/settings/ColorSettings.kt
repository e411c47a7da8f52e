/*
 * Holds three colors as strings, plus separate light and dark themes.
 */
package live.dots.model.settings

data class ColorSettings(
    val primaryColor: String,
    val accentColor: String,
    val elementTextColor: String,
    val lightTheme: ColorTheme,
    val darkTheme: ColorTheme
)
