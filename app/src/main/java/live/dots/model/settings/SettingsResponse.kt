/*
 * Bundles account settings, a language list and a nullable company id.
 */
package live.dots.model.settings

data class SettingsResponse(
    val settings: AccountSettings,
    val langs: List<Lang>,
    val cityMonoCompanyId: String?
)
