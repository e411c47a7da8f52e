/*
 * The three theme modes: light, dark and system.
 */
package live.dots.model.settings

enum class AppThemeMode {
    LightMode,
    DarkMode,
    SystemMode
}
