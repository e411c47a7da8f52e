/*
 * Three colors held as strings: background, block and primary text.
 */
package live.dots.model.settings

data class ColorTheme(
    val backgroundColor: String,
    val blockColor: String,
    val primaryTextColor: String
)
