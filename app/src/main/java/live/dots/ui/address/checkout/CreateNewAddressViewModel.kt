/*
 * Adds a city-scoped address type load to BaseAddressViewModel. getUserAddressTypes reads the
 * current city id from LocalStorageService and passes it to the inherited getAddressTypes. It
 * returns the Job from launch, so the caller can cancel or await it.
 */
package live.dots.ui.address.checkout

import android.app.Application
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import live.dots.local.LocalStorageService
import live.dots.ui.address.base.BaseAddressViewModel
import live.dots.ui.address.validation.AddressDetailsInteractor
import javax.inject.Inject

@HiltViewModel
class CreateNewAddressViewModel @Inject constructor(
    addressInteractor: AddressDetailsInteractor,
    private val localStorageService: LocalStorageService,
    application: Application
) : BaseAddressViewModel(addressInteractor, localStorageService, application) {
    fun getUserAddressTypes(): Job = launch {
        val cityId = localStorageService.getCurrentCityId()
        getAddressTypes(cityId)
    }
}
