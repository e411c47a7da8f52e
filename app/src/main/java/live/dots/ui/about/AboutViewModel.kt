/*
 * Finds the rules link for the user's stored language and publishes it through rulesUrl. It logs
 * an analytics event when created and on each rules tap.
 */
package live.dots.ui.about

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
import live.dots.ui.common.CoroutineViewModel

@HiltViewModel
class AboutViewModel @Inject constructor(
    private val localStorageService: LocalStorageService,
    private val analyticManager: AnalyticManager,
    private val gson: Gson
) : CoroutineViewModel() {

    init {
        analyticManager.logEvent(AnalyticEvent.ViewServiceInfo)
    }

    /**
     * Null means no result is pending. An empty string means the stored links could not be parsed.
     */
    var rulesUrl: MutableStateFlow<String?> = MutableStateFlow(null)

    fun onRulesBntClick(): Job = launch {
        analyticManager.logEvent(AnalyticEvent.TapRulesLink)
        // Any code except ru, en, pl or fr gets the ua link. For example, "de" maps to urls.ua.
        val currentLangCode = localStorageService.getCurrentLangCode() ?: "ua"
        val urlsJson = localStorageService.getRulesLinkByLangs()
        // Gson returns null for null or empty input, which leads to the empty-string signal.
        val urls = gson.fromJson(urlsJson, RulesUrlsByLangs::class.java)
        if (urls != null) {
            val url = when (currentLangCode) {
                "ru" -> urls.ru
                "en" -> urls.en
                "pl" -> urls.pl
                "fr" -> urls.fr
                else -> urls.ua
            }
            rulesUrl.value = url
        } else {
            rulesUrl.value = ""
        }
    }
}
