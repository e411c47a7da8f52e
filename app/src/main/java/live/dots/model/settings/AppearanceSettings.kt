/*
 * Whether shadows are enabled, together with the color settings.
 */
package live.dots.model.settings

data class AppearanceSettings(
    val isShadowEnabled: Boolean,
    val colors: ColorSettings
)
