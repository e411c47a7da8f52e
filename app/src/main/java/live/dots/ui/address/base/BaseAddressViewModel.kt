package live.dots.ui.address.base

import android.app.Application
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.dots.local.LocalStorageService
import live.dots.model.address.UserAddress
import live.dots.ui.address.validation.AddressDetailsInteractor
import live.dots.ui.address.validation.AddressValidateAction
import live.dots.ui.address.validation.AddressValidateException
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState
import live.dots.ui.models.filters.TypesFilterModel
import live.dots.ui.models.intro.IntroCompositeModel
import live.dots.utils.getAddressTypesList
import live.dots.utils.helpers.LanguageHelper

/**
 * Shared by the address screens: the address type chips, the empty-field errors of the local
 * validation, and validating or creating an address.
 */
@HiltViewModel
open class BaseAddressViewModel @Inject constructor(
    private val addressInteractor: AddressDetailsInteractor,
    localStorageService: LocalStorageService,
    private val application: Application
) : CoroutineViewModel() {

    val viewState = MutableStateFlow<ViewState<List<ViewModel>>>(ViewState.Idle)

    /**
     * Emits each time the local validation finds empty fields, even the same ones again.
     */
    val errorAction = MutableSharedFlow<List<AddressValidateAction>?>(extraBufferCapacity = 1)

    val newAddress = MutableStateFlow<UserAddress?>(null)

    /**
     * The city the address is validated for; set by getAddressTypes.
     */
    protected var cityId: String? = null

    private var types: List<TypesFilterModel> = emptyList()

    fun getAddressTypes(cityId: String?) {
        this.cityId = cityId
        types = getAddressTypesList(LanguageHelper.setResources(application))
        showTypes()
    }

    fun onTypeFilterClicked(id: Int) {
        types.forEach { it.isSelected = it.id == id }
        showTypes()
    }

    /**
     * With shouldCreate the address is created for the user, otherwise it is only validated for
     * cityId. Either way the resulting address is published in newAddress, then Success.
     */
    fun validateOrCreateAddress(address: UserAddress, shouldCreate: Boolean = false): Job = launch {
        try {
            viewState.value = ViewState.Loading
            newAddress.value = if (shouldCreate) {
                addressInteractor.createAddress(address)
            } else {
                addressInteractor.validateAddress(address, cityId!!)
            }
            viewState.value = ViewState.Success
        } catch (ex: Exception) {
            handleAddressValidateError(ex)
        }
    }

    /**
     * Empty fields found locally go to errorAction; any other failure becomes an Error state.
     */
    fun handleAddressValidateError(ex: Exception) {
        if (ex is AddressValidateException) {
            viewState.value = ViewState.Idle
            errorAction.tryEmit(ex.result.validateErrorModels.map { it.action })
        } else {
            viewState.value = ViewState.Error(ex)
        }
    }

    private fun showTypes() {
        viewState.value = ViewState.Data(listOf(IntroCompositeModel(types)))
    }
}
