/*
 * Loads the city list once when created and publishes it as a ViewState flow, which moves from
 * Idle to Loading and then to Data or Error. Loaded cities are wrapped as CityShortModel rows. A
 * separate suspend call persists the chosen city id through LocalStorageService on the IO
 * dispatcher.
 */
package live.dots.ui.city

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.local.LocalStorageService
import live.dots.repository.AddressRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState
import live.dots.ui.models.city.CityShortModel
import javax.inject.Inject

@HiltViewModel
class CityListViewModel @Inject constructor(
    private val addressRepository: AddressRepository,
    private val analyticManager: AnalyticManager,
    private val localStorageService: LocalStorageService,
) : CoroutineViewModel() {

    /**
     * Starts as Idle until getCityList sets Loading.
     */
    private val viewState = MutableStateFlow<ViewState<List<ViewModel>>>(ViewState.Idle)

    /**
     * Runs once per ViewModel instance, so configuration changes neither reload the list nor log
     * the view event again.
     */
    init {
        getCityList()
        analyticManager.logEvent(AnalyticEvent.ViewCityList)
    }

    /**
     * Returns the mutable flow itself rather than a read-only view.
     */
    fun getViewState(): MutableStateFlow<ViewState<List<ViewModel>>> = viewState

    suspend fun saveSelectedCityIdAsCurrent(id: String) {
        // Moves the storage write onto the IO dispatcher. The function returns only after the
        // write completes.
        withContext(Dispatchers.IO) {
            localStorageService.setCurrentCityId(id)
        }
    }

    private fun getCityList() = launch {
        // Any Exception from getCityList or the mapping ends in Error. getCityList is called only
        // from init, so the state stays in Error for this ViewModel's lifetime.
        try {
            viewState.value = ViewState.Loading

            viewState.value = ViewState.Data(
                addressRepository.getCityList().map { CityShortModel(it) }
            )
        } catch (e: Exception) {
            viewState.value = ViewState.Error(e)
        }
    }
}
