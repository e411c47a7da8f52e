/*
 * Settings screen state: the current language name and whether the language dropdown shows.
 */
package live.dots.model.settings

data class SettingsViewState(
    val currentLangName: String,
    val shouldShowLangsDropdown: Boolean
)
