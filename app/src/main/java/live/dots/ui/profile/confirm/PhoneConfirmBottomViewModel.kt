/*
 * ViewModel for a phone confirmation bottom sheet. On creation it loads the GDPR mode and support
 * contact details from local storage into state flows. verifyPhoneNumber requests a code, and
 * confirmPhoneNumber submits that code with four consent flags, moving viewState through Loading
 * to Success or Error. onRulesClicked logs the tap and publishes the rules link for the current
 * language.
 */
package live.dots.ui.profile.confirm

import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.local.LocalStorageService
import live.dots.model.settings.RulesUrlsByLangs
import live.dots.model.support.SupportInfo
import live.dots.repository.UserRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState

@HiltViewModel
class PhoneConfirmBottomViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val localStorageService: LocalStorageService,
    private val analyticManager: AnalyticManager,
    private val gson: Gson
) : CoroutineViewModel() {

    val viewState = MutableStateFlow<ViewState<String>>(ViewState.Idle)
    val gdprMode = MutableStateFlow<Int?>(null)
    val supportInfo = MutableStateFlow<SupportInfo?>(null)

    var rulesUrl = MutableStateFlow<String?>(null)

    fun onRulesClicked() = launch {
        analyticManager.logEvent(AnalyticEvent.TapRulesLink)
        // A missing stored language code falls back to "ua".
        val currentLang = localStorageService.getCurrentLangCode() ?: "ua"
        val rulesLinkByLangs = localStorageService.getRulesLinkByLangs()
        val rulesUrlsByLangs = gson.fromJson(rulesLinkByLangs, RulesUrlsByLangs::class.java)
        if (rulesUrlsByLangs != null) {
            // Any code other than ru, en, fr or pl uses the ua link, so an unknown code such as
            // "de" resolves to rulesUrlsByLangs.ua.
            rulesUrl.value = when (currentLang) {
                "ru" -> rulesUrlsByLangs.ru
                "en" -> rulesUrlsByLangs.en
                "fr" -> rulesUrlsByLangs.fr
                "pl" -> rulesUrlsByLangs.pl
                else -> rulesUrlsByLangs.ua
            }
        } else {
            // Gson returns null for null or empty JSON input, and this branch overwrites any
            // earlier link in that case.
            rulesUrl.value = ""
        }
    }

    init {
        launch {
            // The GDPR mode is assigned before loadSupportInfo starts its own separate coroutine.
            gdprMode.value = localStorageService.getGdprMode()
            loadSupportInfo()
        }
    }

    /**
     * Failures are reported through viewState as an error carrying the thrown exception.
     */
    fun verifyPhoneNumber(phoneNumber: String) = launch {
        try {
            // A successful request leaves viewState unchanged, so only failures are visible to
            // observers.
            userRepository.verifyPhoneNumber(phoneNumber)
        } catch (e: Exception) {
            viewState.value = ViewState.Error(e)
        }
    }

    fun confirmPhoneNumber(
        phoneNumber: String,
        code: String,
        isGeneralConsentGiven: Boolean,
        isPersonalDataUsageConsentGiven: Boolean,
        isThirdPartyDataUsageConsentGiven: Boolean,
        isMarketingDataUsageConsentGiven: Boolean
    ) = launch {
        // Loading is set before the network call, and Success is set only if the repository call
        // returns without throwing.
        viewState.value = ViewState.Loading
        try {
            userRepository.confirmPhoneNumber(
                phoneNumber,
                code,
                isGeneralConsentGiven,
                isPersonalDataUsageConsentGiven,
                isThirdPartyDataUsageConsentGiven,
                isMarketingDataUsageConsentGiven
            )
            viewState.value = ViewState.Success
        } catch (e: Exception) {
            viewState.value = ViewState.Error(e)
        }
    }

    private fun loadSupportInfo() = launch {
        val isChatAvailable = localStorageService.getIsChatAvailable()
        val supportPhone = localStorageService.getSupportPhone()
        val supportInfo = SupportInfo(isChatAvailable, supportPhone)
        // The qualified name is needed because the local val supportInfo shadows the property.
        this@PhoneConfirmBottomViewModel.supportInfo.value = supportInfo
    }
}
