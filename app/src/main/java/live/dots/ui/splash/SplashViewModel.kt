/*
 * Chooses the first screen shown after the splash. getSettings fetches settings for the device
 * locale and applies the returned language, then starts resolveNavigation. That step checks local
 * storage in a fixed order (first launch, notification launch, saved address, current city) and
 * publishes the chosen navigation action into destinationFlow, which the splash fragment observes.
 */
package live.dots.ui.splash

import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.dots.R
import live.dots.local.LocalStorageService
import live.dots.repository.AppRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.utils.helpers.LanguageHelper

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val localStorageService: LocalStorageService,
    private val application: Application,
    private val appRepository: AppRepository
) : CoroutineViewModel() {

    /**
     * Null until a destination is chosen; the Int is a navigation action id, and the Boolean is
     * non-null only for the main company screen.
     */
    val destinationFlow = MutableStateFlow<Pair<Int, Boolean?>?>(null)

    fun getSettings(isFromFms: Boolean, toActiveOrders: Boolean): Job = launch {
        // Any exception from the request or the language setup is swallowed, so a failed request
        // still leads to navigation with the current language.
        try {
            val response = appRepository.getSettingsResponse(
                "COMPANY_ID_PLACEHOLDER",
                LanguageHelper.deviceLocale
            )
            LanguageHelper.setLanguage(application.applicationContext, response)
        } catch (_: Exception) {
            //ignore
        }
        resolveNavigation(isFromFms, toActiveOrders)
    }

    private fun resolveNavigation(isFromFms: Boolean, toActiveOrders: Boolean): Job = launch {
        // The order decides the result: a first launch wins over a notification launch, and a
        // notification launch skips the address and city checks. Example: isFromFms true and
        // toActiveOrders false goes to notifications even with no saved address.
        if (localStorageService.getIsFirstAppLaunch()) {
            destinationFlow.value = R.id.splashFragment_toIntoListFragment to null
            return@launch
        }
        if (isFromFms && toActiveOrders) {
            destinationFlow.value = R.id.splashFragment_toActiveOrdersFragment to null
            return@launch
        }
        if(isFromFms && !toActiveOrders){
            destinationFlow.value = R.id.splashFragment_toNotificationsFragment to null
            return@launch
        }
        if(localStorageService.getUserAddress() == null) {
            destinationFlow.value = R.id.splashFragment_toMapFragment to null
            return@launch
        }
        if (localStorageService.getCurrentCityId() == null) {
            destinationFlow.value = R.id.splashFragment_toMapFragment to null
            return@launch
        } else {
            val monoCityId =
                localStorageService.getMonoCityId()
            // A stored, non-empty mono city id overwrites the current city id before navigating;
            // null or empty leaves the current city unchanged.
            if (!monoCityId.isNullOrEmpty()) {
                localStorageService.setCurrentCityId(monoCityId)
            }
            val monoCompanyInCityId =
                localStorageService.getMonoCompanyInCityId()
            // Example: a stored mono company id "7" gives the main company action paired with
            // true; null or empty gives false.
            destinationFlow.value =
                R.id.splashFragment_toMainCompanyFragment to !monoCompanyInCityId.isNullOrEmpty()
        }
    }
}
