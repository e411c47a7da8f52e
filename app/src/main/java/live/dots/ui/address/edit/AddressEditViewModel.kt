/*
 * Adds update and delete of an existing address to the shared address view model, and reports
 * progress through the inherited viewState. Update failures go through handleAddressValidateError,
 * so empty fields become errorAction emissions and other errors become Error. Delete failures
 * always become Error. A view event is logged once for each view model instance.
 */
package live.dots.ui.address.edit

import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.local.LocalStorageService
import live.dots.model.address.UserAddress
import live.dots.ui.address.base.BaseAddressViewModel
import live.dots.ui.address.validation.AddressDetailsInteractor
import live.dots.ui.common.ViewState

/**
 * Creates, updates or deletes one of the user's saved addresses; each ends in Success.
 */
@HiltViewModel
class AddressEditViewModel @Inject constructor(
    private val addressInteractor: AddressDetailsInteractor,
    localStorageService: LocalStorageService,
    application: Application,
    private val analyticManager: AnalyticManager
) : BaseAddressViewModel(addressInteractor, localStorageService, application) {

    init {
        analyticManager.logEvent(AnalyticEvent.ViewUserAddressDetail)
    }

    /**
     * Shows the address type chips with the given type selected.
     */
    fun getUserAddressTypes(type: Int) {
        // The chip list must be built first, because onTypeFilterClicked only marks entries that
        // already exist; in the reverse order nothing would be selected.
        getAddressTypes(null)
        onTypeFilterClicked(type)
    }

    fun updateAddress(address: UserAddress): Job = launch {
        try {
            viewState.value = ViewState.Loading
            // A null id is sent as an empty string.
            addressInteractor.updateAddress(address.id.orEmpty(), address)
            viewState.value = ViewState.Success
        } catch (ex: Exception) {
            handleAddressValidateError(ex)
        }
    }

    fun deleteAddress(addressId: String): Job = launch {
        try {
            viewState.value = ViewState.Loading
            addressInteractor.deleteAddress(addressId)
            // Logged only after the delete call returns without throwing.
            analyticManager.logEvent(AnalyticEvent.DeleteUserAddress)
            viewState.value = ViewState.Success
        } catch (ex: Exception) {
            viewState.value = ViewState.Error(ex)
        }
    }
}
