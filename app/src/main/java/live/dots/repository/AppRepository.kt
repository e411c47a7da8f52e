/*
 * Pulls account settings, integrations, languages and welcome data from the API and registers the
 * device for push messages, storing most results in local storage. getSettingsResponse reads the
 * current city id from storage, fetches settings for it, writes phone, GDPR, cashback, city,
 * company, language and color values, then returns the chosen locale. The pusher integration is
 * stored as a JSON string. registerAppToken saves the id the API returns as the app token, which
 * updateCurrentLang later reads and sends with the new language code.
 */
package live.dots.repository

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import live.dots.local.LocalStorageService
import live.dots.mapper.toModel
import live.dots.model.settings.Lang
import live.dots.model.settings.PusherIntegration
import live.dots.model.settings.RulesUrlsByLangs
import live.dots.model.settings.WelcomeData
import live.dots.network.ApiService

class AppRepository(private val localStorageService: LocalStorageService, private val apiService: ApiService, private val gson: Gson) {

    suspend fun getSettingsResponse(account: String, lang: String): String {
        val cityId = localStorageService.getCurrentCityId()
        val settingsResponse = apiService.getSettingsResponse(account, cityId, lang).toModel()
        val accountSettings = settingsResponse.settings
        val langs = settingsResponse.langs
        // The current language wins and the main one is the fallback. With langs [en main, de
        // current], code, locale and name all come from de.
        val currentLang = langs.firstOrNull { it.isCurrent }
        // This runs even when a current language exists, so a list with no main entry throws
        // NoSuchElementException before anything is stored.
        val mainLang = langs.first { it.isMain }
        val code = currentLang?.code ?: mainLang.code
        val locale = currentLang?.locale ?: mainLang.locale
        val name = currentLang?.name ?: mainLang.name
        val settings = accountSettings.appearances
        // Storage keeps the per-language rules links as one JSON string, so the object is
        // serialized here.
        val rulesLinkByLangs = gson.toJson(accountSettings.rulesUrlsByLangs, RulesUrlsByLangs::class.java)

        localStorageService.setPhoneMask(accountSettings.phoneMask)
        localStorageService.setPhoneDigitsCount(accountSettings.phoneDigitsCount)
        localStorageService.setGdprMode(accountSettings.gdpr.privacyDataUsageMode)
        localStorageService.setIsCashbackAvailable(accountSettings.isCashbackAvailable)
        localStorageService.setMinCashbackChargeAmount(accountSettings.minCashbackChargeAmount)
        // A missing mono city id is written as an empty string, not skipped, so an older value is
        // overwritten.
        localStorageService.setMonoCityId(accountSettings.monoCityId ?: "")
        localStorageService.setIsCompaniesZoningActive(accountSettings.isCompaniesZoningActive)
        localStorageService.setMonoCompanyInCityId(settingsResponse.cityMonoCompanyId)

        localStorageService.setCurrentLangCode(code)

        localStorageService.setCurrentLangLocale(locale)

        localStorageService.setLangsCount(langs.size)
        localStorageService.setCurrentLangName(name)
        localStorageService.setPrimaryColor(settings.colors.primaryColor)
        localStorageService.setAccentColor(settings.colors.accentColor)
        localStorageService.setElementTextColor(settings.colors.elementTextColor)
        localStorageService.setMainTextColorLight(settings.colors.lightTheme.primaryTextColor)
        localStorageService.setMainTextColorDark(settings.colors.darkTheme.primaryTextColor)
        localStorageService.setBackgroundColorLight(settings.colors.lightTheme.backgroundColor)
        localStorageService.setBackgroundColorDark(settings.colors.darkTheme.backgroundColor)
        localStorageService.setBlocksColorLight(settings.colors.lightTheme.blockColor)
        localStorageService.setBlocksColorDark(settings.colors.darkTheme.blockColor)
        localStorageService.setRulesLinkByLangs(rulesLinkByLangs)
        // Callers get the locale of the same language whose code and name were just stored.
        return locale
    }

    /**
     * Any exception, network errors included, is swallowed, and setPusherIntegration is then never
     * called, so the stored value stays as it was.
     */
    suspend fun getAccountIntegrations(account: String) {
        try {
            val accountIntegrations = apiService.getAccountIntegrations(account).toModel()
            val pusherIntegration = accountIntegrations.pusher
            val pusherIntegrationString = pusherIntegration?.let {
                Gson().toJson(it, PusherIntegration::class.java)
            } ?: ""
            localStorageService.setPusherIntegration(pusherIntegrationString)
        } catch (e: Exception) {
            // integrations are optional; failures are ignored
        }
    }

    /**
     * Unlike getAccountIntegrations, errors here reach the caller.
     */
    suspend fun loadLangs(token: String, deviceLocale: String): List<Lang> =
        apiService.getUserLangList(token, deviceLocale).items.map { it.toModel() }

    suspend fun updateCurrentLang(code: String) {
        // With no stored token, an empty string is sent.
        val token = localStorageService.getAppToken() ?: ""
        apiService.updateLang(token, hashMapOf<String, Any>("lang" to code))
    }

    suspend fun getWelcomeData(): WelcomeData = apiService.getWelcomeData().toModel()

    /**
     * runBlocking lasts only until the listener is attached. The token request and registration
     * finish later, so the call returns before a new token is stored. Registration is skipped when
     * a token exists and refreshToken is false.
     */
    fun registerAppToken(context: Context, refreshToken: Boolean) = runBlocking {
        val token = localStorageService.getAppToken()
        if (token.isNullOrEmpty() || refreshToken) {
            try {
                // getInstance throws IllegalStateException when the default Firebase app is not
                // initialized, and registration is then abandoned quietly.
                FirebaseApp.getInstance()
            } catch (e: IllegalStateException) {
                return@runBlocking
            }
            FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
                if (!task.isSuccessful) {
                    return@OnCompleteListener
                }
                // This is the Firebase messaging token, shadowing the stored app token read above.
                val token = task.result

                val params = HashMap<String, Any>()
                params["type"] = "android"
                // The Android ID is sent as the device identifier.
                params["deviceToken"] =
                    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                params["data"] = arrayOf("os_version: " + Build.VERSION.RELEASE, "model: " + Build.MODEL)
                params["notificationToken"] = token ?: ""

                // Task listeners run on the main thread by default, so the network call is moved
                // onto the IO dispatcher.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // The registered token is kept so later calls address it and it is not
                        // registered again.
                        localStorageService.setAppToken(apiService.registerAppToken(params).id)
                    } catch (e: Exception) {
                        // A failed registration is dropped; no token is stored, so a later call tries again.
                    }
                }
            })
        }
    }
}
