/*
 * A screen's title and description text.
 */
package live.dots.model.settings

data class ScreenData(
    val title: String,
    val description: String
)
