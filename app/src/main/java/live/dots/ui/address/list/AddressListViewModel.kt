/*
 * Holds two independent flows for the saved-addresses screen: isAuth, filled by isAuth(), and
 * viewState, filled by getUserAddresses(). Neither call triggers the other, so the screen itself
 * decides whether to load addresses after the session check.
 */
package live.dots.ui.address.list

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.dots.local.LocalStorageService
import live.dots.repository.AddressRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState
import live.dots.ui.models.address.AddressesListItemModel

/**
 * The user's saved addresses in the current city; they are loaded only for a signed-in user.
 */
@HiltViewModel
class AddressListViewModel @Inject constructor(
    private val addressRepository: AddressRepository,
    private val localStorageService: LocalStorageService
) : CoroutineViewModel() {

    val viewState = MutableStateFlow<ViewState<List<ViewModel>>>(ViewState.Idle)

    /**
     * Null until isAuth() has checked the session.
     */
    @get:JvmName("isAuthFlow")
    val isAuth = MutableStateFlow<Boolean?>(null)

    /**
     * A property and a function share the name isAuth. The JvmName on the flow's getter keeps its
     * JVM name apart from this function.
     */
    fun isAuth(): Job = launch {
        isAuth.value = localStorageService.isUserLoggedIn()
    }

    fun getUserAddresses(): Job = launch {
        try {
            viewState.value = ViewState.Loading
            // Each repository address is wrapped in a list item model, and an empty result still
            // gives Data with an empty list.
            viewState.value = ViewState.Data(
                addressRepository.addressesList().map { AddressesListItemModel(it) }
            )
        } catch (e: Exception) {
            viewState.value = ViewState.Error(e)
        }
    }
}
