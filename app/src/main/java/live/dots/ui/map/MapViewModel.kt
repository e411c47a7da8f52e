package live.dots.ui.map

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.dots.local.LocalStorageService
import live.dots.model.address.Position
import live.dots.model.address.ReverseGeocodingResponse
import live.dots.model.address.UserAddress
import live.dots.repository.AddressRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState
import live.dots.ui.models.address.AddressFilterModel
import live.dots.ui.models.intro.IntroCompositeModel

/**
 * The map start screen: the user's saved addresses as chips, reverse geocoding of the map centre,
 * and saving the chosen address with its city.
 */
@HiltViewModel
class MapViewModel @Inject constructor(
    private val localStorageService: LocalStorageService,
    private val addressRepository: AddressRepository
) : CoroutineViewModel() {

    val viewState = MutableStateFlow<ViewState<List<ViewModel>>>(ViewState.Idle)

    /**
     * Set once an address is saved: whether the current city changed, and whether the city has a
     * single company.
     */
    private val userCityUpdated = MutableStateFlow<Pair<Boolean, Boolean>?>(null)

    private var addresses: List<AddressFilterModel> = emptyList()

    fun isUserCityUpdated(): Flow<Pair<Boolean, Boolean>?> = userCityUpdated

    /**
     * Saved addresses exist only for a signed-in user; no chips are shown otherwise or on failure.
     */
    fun getUserAddresses(): Job = launch {
        if (!localStorageService.isUserLoggedIn()) return@launch
        try {
            addresses = addressRepository.addressesList().map { AddressFilterModel(it) }
            showAddresses()
        } catch (e: Exception) {
        }
    }

    fun onAddressFilterClicked(id: String?) {
        addresses.forEach { it.isSelected = it.id == id }
        showAddresses()
    }

    fun clearFilters() {
        if (addresses.none { it.isSelected }) return
        addresses.forEach { it.isSelected = false }
        showAddresses()
    }

    suspend fun saveUserAddress(address: UserAddress, cityId: String, cityMonoCompanyId: String?) {
        addressRepository.saveUserAddress(address)
        localStorageService.setMonoCompanyInCityId(cityMonoCompanyId ?: "")
        val isNewCity = localStorageService.getCurrentCityId() != cityId
        localStorageService.setCurrentCityId(cityId)
        // The city's currency is stored before the next screen opens: a mono company's menu reads it at once.
        runCatching { addressRepository.getCityAndSaveToDatabase(cityId) }
        userCityUpdated.value = isNewCity to !cityMonoCompanyId.isNullOrEmpty()
    }

    suspend fun isMonoCity(): Boolean = !localStorageService.getMonoCityId().isNullOrEmpty()

    suspend fun getMonoCityId(): String = localStorageService.getMonoCityId().orEmpty()

    suspend fun getSavedUserAddress(): UserAddress? = addressRepository.savedUserAddress()

    suspend fun getCurrentCityId(): String = localStorageService.getCurrentCityId().orEmpty()

    suspend fun getCenterCoordinatesOfCurrentCity(cityId: String): Position? = try {
        addressRepository.getCenterCoordinatesOfCurrentCity(cityId)
    } catch (e: Exception) {
        null
    }

    suspend fun reverseGeocode(latitude: Double, longitude: Double): ReverseGeocodingResponse? = try {
        addressRepository.getAddressByLocation(ACCOUNT_ID, latitude, longitude)
    } catch (e: Exception) {
        null
    }

    private fun showAddresses() {
        viewState.value = ViewState.Data(
            if (addresses.isEmpty()) emptyList() else listOf(IntroCompositeModel(addresses))
        )
    }

    companion object {
        // The same account as the start settings request in SplashViewModel.
        private const val ACCOUNT_ID = "COMPANY_ID_PLACEHOLDER"
    }
}
