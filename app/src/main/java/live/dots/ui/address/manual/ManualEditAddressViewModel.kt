/*
 * Validates a manually edited address against the backend and turns the result into navigation
 * flags. validateUserAddress sets Loading and validates through the interactor using the inherited
 * cityId. handleAddressValidate then saves the address, stores the mono-company and current city
 * ids, and publishes an AddressNavigationState. An exception in either phase is passed to
 * handleAddressValidateError.
 */
package live.dots.ui.address.manual

import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.dots.local.LocalStorageService
import live.dots.model.address.UserAddress
import live.dots.ui.address.AddressNavigationState
import live.dots.ui.address.base.BaseAddressViewModel
import live.dots.ui.address.validation.AddressDetailsInteractor
import live.dots.ui.common.ViewState

@HiltViewModel
class ManualEditAddressViewModel @Inject constructor(
    private val addressInteractor: AddressDetailsInteractor,
    private val localStorageService: LocalStorageService,
    application: Application
) : BaseAddressViewModel(addressInteractor, localStorageService, application) {

    val addressNavigationState = MutableStateFlow<AddressNavigationState?>(null)

    fun validateUserAddress(address: UserAddress, cityMonoCompanyId: String?): Job = launch {
        // A failed validation returns early, so nothing is saved; a null cityId makes the !!
        // throw, and this catch handles that too.
        val validateAddress = try {
            viewState.value = ViewState.Loading
            addressInteractor.validateAddress(address, cityId!!)
        } catch (ex: Exception) {
            handleAddressValidateError(ex)
            return@launch
        }

        // Saving runs in its own try, so Success is set only after saving and the navigation
        // update finish without throwing.
        try {
            handleAddressValidate(validateAddress, cityMonoCompanyId)
            viewState.value = ViewState.Success
        } catch (ex: Exception) {
            handleAddressValidateError(ex)
        }
    }

    private suspend fun handleAddressValidate(address: UserAddress, cityMonoCompanyId: String?) {
        addressInteractor.saveValidateAddress(address)
        // A null company id is stored as an empty string.
        localStorageService.setMonoCompanyInCityId(cityMonoCompanyId ?: "")

        // Determine if the city was new
        val isNewCity = localStorageService.getCurrentCityId() != cityId
        // The stored city is read before this overwrite; reversing the two steps would make
        // isNewCity always false.
        localStorageService.setCurrentCityId(cityId!!)

        // Example: a position outside the city polygon gives polygonScreenReturn true and
        // completeScreenReturn false. A null position gives both false, whatever inCityPolygon
        // holds.
        val addressNavigationState = when {
            address.position == null -> AddressNavigationState(
                polygonScreenReturn = false,
                completeScreenReturn = false,
                isNewCity = isNewCity
            )
            !address.inCityPolygon -> AddressNavigationState(
                polygonScreenReturn = true,
                completeScreenReturn = false,
                isNewCity = isNewCity
            )
            else -> AddressNavigationState(
                polygonScreenReturn = true,
                completeScreenReturn = true,
                isNewCity = isNewCity
            )
        }
        // The this@ qualifier is needed because the local val shadows the property of the same
        // name.
        this@ManualEditAddressViewModel.addressNavigationState.value = addressNavigationState
    }
}
