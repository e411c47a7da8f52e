/*
 * Background, block and primary text colors, each kept as a string.
 */
package live.dots.dto.settings

data class ColorThemeDto(
    val backgroundColor: String,
    val blockColor: String,
    val primaryTextColor: String
)
