/*
 * Keeps app settings, session data and cached values as typed DataStore preferences, one key per
 * value. Each value has a setter that writes it with its own edit through put, and a getter that
 * wraps dataStore.data in a per-key flow class and takes its current value with first(). All
 * methods suspend, so callers outside a coroutine must bridge, as ApiModule's interceptor does
 * with runBlocking on every request to read the auth token and language code. clearUserSession is
 * the only method that removes several keys in one edit.
 */
package live.dots.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

/**
 * Every getter reads the first snapshot of its flow class in this package, so it sees the last
 * value written by the matching setter under the same key. The key names are stored on the
 * device and must not change.
 */
class LocalStorageService(private val dataStore: DataStore<Preferences>) {

    /**
     * Typed keys for every stored value. It is reachable outside this class, and each key's type
     * parameter is what put checks the value against, so a setter cannot write a String under an
     * Int key.
     */
    object PreferencesKeys {
        /**
         * Theme colors, here and in the other color keys below, are stored as strings; this class
         * does not parse or check their format.
         */
        val ACCENT_COLOR = stringPreferencesKey("accent_color")
        val APP_THEME_MODE = stringPreferencesKey("app_theme_mode")
        /**
         * Survives clearUserSession, unlike AUTH_TOKEN, so signing out keeps the device's
         * registered app token.
         */
        val APP_TOKEN = stringPreferencesKey("app_token")
        /**
         * Sent by the ApiModule interceptor as the Bearer Authorization header; its presence also
         * decides isUserLoggedIn, and clearUserSession removes it.
         */
        val AUTH_TOKEN = stringPreferencesKey("auth_token")
        val BACKGROUND_COLOR_DARK = stringPreferencesKey("background_color_dark")
        val BACKGROUND_COLOR_LIGHT = stringPreferencesKey("background_color_light")
        val BLOCKS_COLOR_DARK = stringPreferencesKey("blocks_color_dark")
        val BLOCKS_COLOR_LIGHT = stringPreferencesKey("blocks_color_light")
        /**
         * This key and others such as CURRENT_COMPANY, PROFILE, USER_ADDRESS, PUSHER_INTEGRATION
         * and RULES_LINK_BY_LANGS hold one opaque string each; any structure inside is encoded and
         * decoded by callers, not here.
         */
        val CHECKOUT_OBJECT = stringPreferencesKey("checkout_object")
        val CURRENCY = stringPreferencesKey("currency")
        val CURRENCY_TOKEN = stringPreferencesKey("currency_token")
        val CURRENT_CITY_ID = stringPreferencesKey("current_city_id")
        val CURRENT_COMPANY = stringPreferencesKey("current_company")
        val CURRENT_COMPANY_ID = stringPreferencesKey("current_company_id")
        /**
         * setCurrentLangCode writes this key; the value getCurrentLangCode returns is sent by the
         * ApiModule interceptor as Accept-Language.
         */
        val LANG_CODE = stringPreferencesKey("lang_code")
        /**
         * Only written in this class; no getter reads it here.
         */
        val CURRENT_LANG_LOCALE = stringPreferencesKey("current_lang_locale")
        val CURRENT_LANG_NAME = stringPreferencesKey("current_lang_name")
        val ELEMENT_TEXT_COLOR = stringPreferencesKey("element_text_color")
        /**
         * Stored as an Int; getGdprMode is nullable, unlike getLangsCount and getPhoneDigitsCount.
         */
        val GDPR_MODE = intPreferencesKey("gdpr_mode")
        /**
         * Boolean flags run from here through IS_FIRST_MAP_SCREEN_LAUNCH, and their getters all
         * return non-null Boolean.
         */
        val IS_APP_RATED = booleanPreferencesKey("is_app_rated")
        val IS_CASHBACK_AVAILABLE = booleanPreferencesKey("is_cashback_available")
        val IS_CHAT_AVAILABLE = booleanPreferencesKey("is_chat_available")
        val IS_COMPANIES_ZONING_ACTIVE = booleanPreferencesKey("is_companies_zoning_active")
        val IS_FIRST_LAUNCH = booleanPreferencesKey("is_first_launch")
        val IS_FIRST_MAP_SCREEN_LAUNCH = booleanPreferencesKey("is_first_map_screen_launch")
        val LANGS_COUNT = intPreferencesKey("langs_count")
        /**
         * Three Long values for when a popup or notice was last shown; the unit is whatever
         * callers write.
         */
        val LAST_TIME_CITY_NOTICE_MESSAGE_SHOWN = longPreferencesKey("last_time_city_notice_message_shown")
        val LAST_TIME_COMPANY_NOTICE_MESSAGE_SHOWN = longPreferencesKey("last_time_company_notice_message_shown")
        val LAST_TIME_UPDATE_APP_POPUP_SHOWN = longPreferencesKey("last_time_update_app_popup_shown")
        val MAIN_TEXT_COLOR_DARK = stringPreferencesKey("main_text_color_dark")
        val MAIN_TEXT_COLOR_LIGHT = stringPreferencesKey("main_text_color_light")
        /**
         * Renaming the constant is harmless; the stored name min_cashback_charge_amount is what
         * must match the data on disk.
         */
        val MIN_CASHBASK_CHARGE_AMOUNT = doublePreferencesKey("min_cashback_charge_amount")
        val MONO_CITY_ID = stringPreferencesKey("mono_city_id")
        /**
         * The only key this class removes on a null write; see setMonoCompanyInCityId.
         */
        val MONO_COMPANY_IN_CITY_ID = stringPreferencesKey("mono_company_in_city_id")
        val PHONE_DIGITS_COUNT = intPreferencesKey("phone_digits_count")
        val PHONE_MASK = stringPreferencesKey("phone_mask")
        val PRIMARY_COLOR = stringPreferencesKey("primary_color")
        val PROFILE = stringPreferencesKey("profile")
        val PUSHER_INTEGRATION = stringPreferencesKey("pusher_integration")
        val RULES_LINK_BY_LANGS = stringPreferencesKey("rules_link_by_langs")
        val SUPPORT_PHONE = stringPreferencesKey("support_phone")
        val TIMEZONE = stringPreferencesKey("timezone")
        val USER_ADDRESS = stringPreferencesKey("user_address")
        /**
         * Removed together with AUTH_TOKEN and PROFILE by clearUserSession.
         */
        val USER_ID = stringPreferencesKey("user_id")
    }

    /**
     * Each call is its own DataStore edit, which suspends until the write is committed; two
     * setters in a row are two separate writes, so a reader in between can see the first without
     * the second.
     */
    private suspend fun <T> put(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    /**
     * Used only by setMonoCompanyInCityId; a removed key reads as absent, not as an empty string.
     */
    private suspend fun remove(key: Preferences.Key<*>) {
        dataStore.edit { it.remove(key) }
    }

    /**
     * Signed in means an auth token is stored; confirming the phone number stores it.
     */
    suspend fun isUserLoggedIn(): Boolean = !getAuthToken().isNullOrEmpty()

    /**
     * Each getter builds a fresh flow over dataStore.data and takes its first element, so it
     * suspends until DataStore has loaded the file and then returns the value current at that
     * moment; nothing is cached in this class.
     */
    suspend fun getAccentColor(): String? = AccentColorFlow(dataStore.data).first()
    suspend fun setAccentColor(value: String) = put(PreferencesKeys.ACCENT_COLOR, value)

    suspend fun getAppThemeMode(): String? = AppThemeModeFlow(dataStore.data).first()
    suspend fun setAppThemeMode(value: String) = put(PreferencesKeys.APP_THEME_MODE, value)

    suspend fun getAppToken(): String? = AppTokenFlow(dataStore.data).first()
    suspend fun setAppToken(value: String) = put(PreferencesKeys.APP_TOKEN, value)

    /**
     * ApiModule's interceptor reads this and getCurrentLangCode as two separate reads under
     * runBlocking for every request.
     */
    suspend fun getAuthToken(): String? = AuthTokenFlow(dataStore.data).first()
    suspend fun setAuthToken(value: String) = put(PreferencesKeys.AUTH_TOKEN, value)

    suspend fun getBackgroundColorDark(): String? = BackgroundColorDarkFlow(dataStore.data).first()
    suspend fun setBackgroundColorDark(value: String) = put(PreferencesKeys.BACKGROUND_COLOR_DARK, value)

    suspend fun getBackgroundColorLight(): String? = BackgroundColorLightFlow(dataStore.data).first()
    suspend fun setBackgroundColorLight(value: String) = put(PreferencesKeys.BACKGROUND_COLOR_LIGHT, value)

    suspend fun getBlocksColorDark(): String? = BlockColorDarkFlow(dataStore.data).first()
    suspend fun setBlocksColorDark(value: String) = put(PreferencesKeys.BLOCKS_COLOR_DARK, value)

    suspend fun getBlocksColorLight(): String? = BlockColorLightFlow(dataStore.data).first()
    suspend fun setBlocksColorLight(value: String) = put(PreferencesKeys.BLOCKS_COLOR_LIGHT, value)

    /**
     * Declared non-null, like getCurrency, getCurrencyToken, getCurrentCompanyId and the other
     * non-null getters, so any value returned for an absent key has to come from the flow class,
     * not from here.
     */
    suspend fun getCheckoutObject(): String = CheckoutObjectFlow(dataStore.data).first()
    suspend fun setCheckoutObject(value: String) = put(PreferencesKeys.CHECKOUT_OBJECT, value)

    suspend fun getCurrency(): String = CurrencyFlow(dataStore.data).first()
    suspend fun setCurrency(value: String) = put(PreferencesKeys.CURRENCY, value)

    suspend fun getCurrencyToken(): String = CurrencyTokenFlow(dataStore.data).first()
    suspend fun setCurrencyToken(value: String) = put(PreferencesKeys.CURRENCY_TOKEN, value)

    suspend fun getCurrentCityId(): String? = CurrentCityIdFlow(dataStore.data).first()
    suspend fun setCurrentCityId(value: String) = put(PreferencesKeys.CURRENT_CITY_ID, value)

    suspend fun getCurrentCompany(): String? = CurrentCompanyFlow(dataStore.data).first()
    suspend fun setCurrentCompany(value: String) = put(PreferencesKeys.CURRENT_COMPANY, value)

    suspend fun getCurrentCompanyId(): String = CurrentCompanyIdFlow(dataStore.data).first()
    suspend fun setCurrentCompanyId(value: String) = put(PreferencesKeys.CURRENT_COMPANY_ID, value)

    suspend fun getCurrentLangCode(): String? = CurrentLangCodeFlow(dataStore.data).first()
    suspend fun setCurrentLangCode(value: String) = put(PreferencesKeys.LANG_CODE, value)

    suspend fun setCurrentLangLocale(value: String) = put(PreferencesKeys.CURRENT_LANG_LOCALE, value)

    suspend fun getCurrentLangName(): String = CurrentLangNameFlow(dataStore.data).first()
    suspend fun setCurrentLangName(value: String) = put(PreferencesKeys.CURRENT_LANG_NAME, value)

    suspend fun getElementTextColor(): String? = ElementTextColorFlow(dataStore.data).first()
    suspend fun setElementTextColor(value: String) = put(PreferencesKeys.ELEMENT_TEXT_COLOR, value)

    suspend fun getGdprMode(): Int? = GdprModeFlow(dataStore.data).first()
    suspend fun setGdprMode(value: Int) = put(PreferencesKeys.GDPR_MODE, value)

    suspend fun getIsAppRated(): Boolean = IsAppRatedFlow(dataStore.data).first()
    suspend fun setIsAppRated(value: Boolean) = put(PreferencesKeys.IS_APP_RATED, value)

    suspend fun getIsCashbackAvailable(): Boolean = IsCashbackAvailableFlow(dataStore.data).first()
    suspend fun setIsCashbackAvailable(value: Boolean) = put(PreferencesKeys.IS_CASHBACK_AVAILABLE, value)

    suspend fun getIsChatAvailable(): Boolean = IsChatAvailableFlow(dataStore.data).first()
    suspend fun setIsChatAvailable(value: Boolean) = put(PreferencesKeys.IS_CHAT_AVAILABLE, value)

    suspend fun getIsCompaniesZoningActive(): Boolean = IsCompaniesZoningActiveFlow(dataStore.data).first()
    suspend fun setIsCompaniesZoningActive(value: Boolean) = put(PreferencesKeys.IS_COMPANIES_ZONING_ACTIVE, value)

    suspend fun getIsFirstAppLaunch(): Boolean = IsFirstAppLaunchFlow(dataStore.data).first()
    suspend fun setIsFirstAppLaunch(value: Boolean) = put(PreferencesKeys.IS_FIRST_LAUNCH, value)

    suspend fun isFirstMapScreenLaunch(): Boolean = IsFirstMapScreenLaunchFlow(dataStore.data).first()
    suspend fun setIsFirstMapScreenLaunch(value: Boolean) = put(PreferencesKeys.IS_FIRST_MAP_SCREEN_LAUNCH, value)

    suspend fun getLangsCount(): Int = LangsCountFlow(dataStore.data).first()
    suspend fun setLangsCount(value: Int) = put(PreferencesKeys.LANGS_COUNT, value)

    suspend fun getLastTimeCityNoticeMessageShown(): Long = LastTimeCityNoticeMessageShownFlow(dataStore.data).first()
    suspend fun setLastTimeCityNoticeMessageShown(value: Long) = put(PreferencesKeys.LAST_TIME_CITY_NOTICE_MESSAGE_SHOWN, value)

    suspend fun getLastTimeCompanyNoticeMessageShown(): Long = LastTimeCompanyNoticeMessageShownFlow(dataStore.data).first()
    suspend fun setLastTimeCompanyNoticeMessageShown(value: Long) = put(PreferencesKeys.LAST_TIME_COMPANY_NOTICE_MESSAGE_SHOWN, value)

    suspend fun getLastTimeUpdateAppPopupShown(): Long = LastTimeUpdateAppPopupShownFlow(dataStore.data).first()
    suspend fun setLastTimeUpdateAppPopupShown(value: Long) = put(PreferencesKeys.LAST_TIME_UPDATE_APP_POPUP_SHOWN, value)

    suspend fun getMainTextColorDark(): String? = MainTextColorDarkFlow(dataStore.data).first()
    suspend fun setMainTextColorDark(value: String) = put(PreferencesKeys.MAIN_TEXT_COLOR_DARK, value)

    suspend fun getMainTextColorLight(): String? = MainTextColorLightFlow(dataStore.data).first()
    suspend fun setMainTextColorLight(value: String) = put(PreferencesKeys.MAIN_TEXT_COLOR_LIGHT, value)

    suspend fun getMinCashbackChargeAmount(): Double = MinCashbackChargeAmountFlow(dataStore.data).first()
    suspend fun setMinCashbackChargeAmount(value: Double) = put(PreferencesKeys.MIN_CASHBASK_CHARGE_AMOUNT, value)

    suspend fun getMonoCityId(): String? = MonoCityIdFlow(dataStore.data).first()
    suspend fun setMonoCityId(value: String) = put(PreferencesKeys.MONO_CITY_ID, value)

    /**
     * A null id removes the key, so the getter reads null again.
     */
    suspend fun getMonoCompanyInCityId(): String? = MonoCompanyInCityIdFlow(dataStore.data).first()
    /**
     * Only null clears the key; any other string, empty or not, is stored as a value.
     */
    suspend fun setMonoCompanyInCityId(value: String?) =
        if (value == null) remove(PreferencesKeys.MONO_COMPANY_IN_CITY_ID)
        else put(PreferencesKeys.MONO_COMPANY_IN_CITY_ID, value)

    suspend fun getPhoneDigitsCount(): Int = PhoneDigitsCountFlow(dataStore.data).first()
    suspend fun setPhoneDigitsCount(value: Int) = put(PreferencesKeys.PHONE_DIGITS_COUNT, value)

    suspend fun getPhoneMask(): String = PhoneMaskFlow(dataStore.data).first()
    suspend fun setPhoneMask(value: String) = put(PreferencesKeys.PHONE_MASK, value)

    suspend fun getPrimaryColor(): String? = PrimaryColorFlow(dataStore.data).first()
    suspend fun setPrimaryColor(value: String) = put(PreferencesKeys.PRIMARY_COLOR, value)

    suspend fun getProfile(): String? = ProfileFlow(dataStore.data).first()
    suspend fun setProfile(value: String) = put(PreferencesKeys.PROFILE, value)

    suspend fun getPusherIntegration(): String = PusherIntegrationFlow(dataStore.data).first()
    suspend fun setPusherIntegration(value: String) = put(PreferencesKeys.PUSHER_INTEGRATION, value)

    suspend fun getRulesLinkByLangs(): String? = RulesLinkByLangsFlow(dataStore.data).first()
    suspend fun setRulesLinkByLangs(value: String) = put(PreferencesKeys.RULES_LINK_BY_LANGS, value)

    suspend fun getSupportPhone(): String? = SupportPhoneFlow(dataStore.data).first()
    suspend fun setSupportPhone(value: String) = put(PreferencesKeys.SUPPORT_PHONE, value)

    suspend fun getTimezone(): String? = TimezoneFlow(dataStore.data).first()
    suspend fun setTimezone(value: String) = put(PreferencesKeys.TIMEZONE, value)

    suspend fun getUserAddress(): String? = UserAddressFlow(dataStore.data).first()
    suspend fun setUserAddress(value: String) = put(PreferencesKeys.USER_ADDRESS, value)

    suspend fun getUserId(): String? = UserIdFlow(dataStore.data).first()
    suspend fun setUserId(value: String) = put(PreferencesKeys.USER_ID, value)

    /**
     * Ends the session: the auth token, user id and stored profile are removed.
     */
    suspend fun clearUserSession() {
        // One edit, so the three removals commit together and a reader sees either all three keys
        // gone or none. The app token, city, language, theme and every other key stay.
        dataStore.edit {
            // After this the interceptor sends no Authorization header and isUserLoggedIn returns
            // false.
            it.remove(PreferencesKeys.AUTH_TOKEN)
            it.remove(PreferencesKeys.USER_ID)
            it.remove(PreferencesKeys.PROFILE)
        }
    }
}
