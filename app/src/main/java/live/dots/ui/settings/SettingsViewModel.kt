package live.dots.ui.settings

import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.dots.analytic.AnalyticManager
import live.dots.local.LocalStorageService
import live.dots.model.settings.Lang
import live.dots.model.settings.SettingsViewState
import live.dots.repository.AppRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState
import live.dots.utils.helpers.LanguageHelper

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val appRepository: AppRepository,
    private val localStorageService: LocalStorageService,
    private val application: Application,
    analyticManager: AnalyticManager
) : CoroutineViewModel() {

    val settingState = MutableStateFlow<ViewState<SettingsViewState>>(ViewState.Idle)

    /**
     * The languages to pick from, set after each load. Null while nothing is to be shown.
     */
    val langs = MutableStateFlow<List<Lang>?>(null)
    val error = MutableStateFlow<Exception?>(null)

    /**
     * The name picked in this view model's lifetime. Empty until a language is picked.
     */
    var langName: String = ""

    init {
        launch {
            settingState.value = ViewState.Data(
                SettingsViewState(
                    localStorageService.getCurrentLangName(),
                    localStorageService.getLangsCount() > 1
                )
            )
        }
    }

    fun loadLangs(): Job = launch {
        try {
            langs.value = appRepository.loadLangs("COMPANY_ID_PLACEHOLDER", LanguageHelper.deviceLocale)
        } catch (e: Exception) {
            error.value = e
        }
    }

    /**
     * Saves the language for this app on the server and here, and switches the app to it.
     */
    fun changeLang(lang: Lang): Job = launch {
        try {
            settingState.value = ViewState.Loading
            appRepository.updateCurrentLang(lang.code)
            localStorageService.setCurrentLangCode(lang.code)
            localStorageService.setCurrentLangLocale(lang.locale)
            localStorageService.setCurrentLangName(lang.name)
            LanguageHelper.setLanguage(application.applicationContext, lang.locale)
            settingState.value = ViewState.Success
        } catch (e: Exception) {
            error.value = e
            settingState.value = ViewState.Idle
        }
    }
}
