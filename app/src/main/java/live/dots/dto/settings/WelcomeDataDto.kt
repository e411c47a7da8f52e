/*
 * Groups exactly three non-null ScreenDataDto values, one for each welcome screen.
 */
package live.dots.dto.settings

data class WelcomeDataDto(
    val firstScreen: ScreenDataDto,
    val secondScreen: ScreenDataDto,
    val thirdScreen: ScreenDataDto
)
