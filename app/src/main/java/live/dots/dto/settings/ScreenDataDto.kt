/*
 * A screen's title and description text.
 */
package live.dots.dto.settings

data class ScreenDataDto(
    val title: String,
    val description: String
)
