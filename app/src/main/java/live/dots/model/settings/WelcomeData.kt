/*
 * Holds three non-null ScreenData values for the first, second and third screens.
 */
package live.dots.model.settings

data class WelcomeData(
    val firstScreen: ScreenData,
    val secondScreen: ScreenData,
    val thirdScreen: ScreenData
)
