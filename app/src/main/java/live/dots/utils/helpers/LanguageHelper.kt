package live.dots.utils.helpers

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.util.Locale

/**
 * Keeps the app language chosen at start (or in settings) for the running process; until one is
 * set, contexts and resources keep the device language.
 */
object LanguageHelper {

    private var locale: String? = null

    val deviceLocale: String
        get() = Resources.getSystem().configuration.locales[0].language

    /**
     * Sets the app language when a locale is given, then returns a context whose resources use
     * the app language.
     */
    fun setLanguage(context: Context, locale: String? = null): Context {
        locale?.let { this.locale = it }
        val appLocale = this.locale ?: return context
        val configuration = Configuration(context.resources.configuration)
        // Locales may arrive as "uk_UA" as well as "uk-UA".
        configuration.setLocale(Locale.forLanguageTag(appLocale.replace('_', '-')))
        return context.createConfigurationContext(configuration)
    }

    fun setResources(context: Context): Resources = setLanguage(context).resources
}
