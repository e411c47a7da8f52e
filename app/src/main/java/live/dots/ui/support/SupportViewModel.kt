package live.dots.ui.support

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.dots.BuildConfig
import live.dots.local.LocalStorageService
import live.dots.model.support.SupportInfo
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState

@HiltViewModel
class SupportViewModel @Inject constructor(
    private val localStorageService: LocalStorageService
) : CoroutineViewModel() {

    val supportInfo = MutableStateFlow<ViewState<SupportInfo>>(ViewState.Idle)

    /**
     * The chat page and the headers to open it with. Null while there is no chat.
     */
    val chatUrl = MutableStateFlow<Pair<String, HashMap<String, String>>?>(null)

    init {
        launch {
            val info = SupportInfo(
                localStorageService.getIsChatAvailable(),
                localStorageService.getSupportPhone()
            )
            supportInfo.value = ViewState.Data(info)
            if (info.isChatAvailable) {
                // The chat page is served by the backend and opened as the signed-in user, in the
                // app's language, like the API requests.
                val headers = hashMapOf<String, String>()
                localStorageService.getAuthToken()?.let { headers["Authorization"] = "Bearer $it" }
                localStorageService.getCurrentLangCode()?.let { headers["Accept-Language"] = it }
                chatUrl.value = "${System.getProperty("api.url") ?: BuildConfig.API_URL}chat" to headers
            }
        }
    }
}
