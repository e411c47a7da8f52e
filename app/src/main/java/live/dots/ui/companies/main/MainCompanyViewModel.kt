/*
 * Holds the state behind the main company screen, with each value in its own MutableStateFlow for
 * the UI to watch. On creation it reads cashback, city, support, cart and user state from local
 * storage and the repositories. Each change to the cart items sets the cart-button flag and starts
 * a new price calculation. The update popup and the city notice are rate-limited by timestamps in
 * local storage, and each check writes a new stamp whenever it returns true. Several calls catch
 * and drop exceptions, so a failure leaves the flows as they were.
 */
package live.dots.ui.companies.main

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.local.LocalStorageService
import live.dots.model.general.NoticeMessage
import live.dots.model.profile.UserState
import live.dots.model.support.SupportInfo
import live.dots.repository.AddressRepository
import live.dots.repository.AppRepository
import live.dots.repository.CartRepository
import live.dots.repository.CompaniesRepository
import live.dots.repository.UserRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.models.cart.CartItemModel
import live.dots.utils.Constants
import live.dots.utils.helpers.PriceHelper

@HiltViewModel
class MainCompanyViewModel @Inject constructor(
    private val localStorageService: LocalStorageService,
    private val addressRepository: AddressRepository,
    private val appRepository: AppRepository,
    private val cartRepository: CartRepository,
    private val companiesRepository: CompaniesRepository,
    private val userRepository: UserRepository
) : CoroutineViewModel() {

    val userState = MutableStateFlow(UserState())
    /**
     * Null until the first price calculation succeeds, then holds the pair returned by
     * PriceHelper.getPrices.
     */
    val prices = MutableStateFlow<Pair<Double, Double>?>(null)
    val supportInfo = MutableStateFlow<SupportInfo?>(null)
    val isCashbackAvailable = MutableStateFlow<Boolean?>(null)
    val shouldShowCartLayout = MutableStateFlow<Boolean?>(null)
    val shouldShowUpdateAppPopup = MutableStateFlow<Boolean?>(null)
    /**
     * Stays null until a city notice passes the hourly check in isShouldShowAlert.
     */
    val shouldShowNoticeMessage = MutableStateFlow<Pair<Boolean, NoticeMessage>?>(null)

    init {
        checkIsCashbackAvailable()
        saveCity()
        getAccountIntegrations()
        updateShouldShowCartButtonState()

        // Mirrors the repository's user state stream for as long as viewModelScope lives.
        userRepository.getUserState()
            .onEach { userState.value = it }
            .launchIn(viewModelScope)
    }

    fun saveCityAfterLanguageHasChanged() = launch {
        val companyInCityId = localStorageService.getMonoCompanyInCityId()
        // A stored mono company-in-city id stops this call, and null or empty both count as
        // absent.
        if (!companyInCityId.isNullOrEmpty()) return@launch
        val cityId = localStorageService.getCurrentCityId() ?: return@launch
        addressRepository.saveCityToDatabase(cityId)
    }

    fun updateUserState() = launch {
        try {
            userRepository.updateUserState()
        } catch (_: Exception) {
        }
    }

    private fun resetCartButtonShouldShow() {
        shouldShowCartLayout.value = false
    }

    fun refreshCartButtonShouldShow() {
        // Forcing the flag to false first hides the cart layout until the new collection emits.
        resetCartButtonShouldShow()
        updateShouldShowCartButtonState()
    }

    fun updateShouldShowCartButtonState() {
        cartRepository.getCartItems()
            .onEach {
                // Only items with a count above zero count, so a cart holding only zero-count
                // items hides the layout.
                val items = it.filter { it.count > 0 }
                shouldShowCartLayout.value = items.isNotEmpty()
                // Prices are recalculated on every emission, even when the flag keeps its value.
                loadPrices()
            }
            .launchIn(viewModelScope)
    }

    private fun getAccountIntegrations() = launch {
        appRepository.getAccountIntegrations("COMPANY_ID_PLACEHOLDER")
    }
    
    fun updateUserCity() = launch {
        try {
            // Each missing precondition ends the coroutine, and a failed city update returns
            // early. So the cart is cleared only after updateUserCity completes without throwing.
            if (!localStorageService.isUserLoggedIn()) return@launch
            val cityId = localStorageService.getCurrentCityId() ?: return@launch
            val userId = localStorageService.getUserId() ?: return@launch
            userRepository.updateUserCity(cityId, userId)
        } catch (_: Exception) {
            return@launch
        }
        try {
            cartRepository.clearCart()
        } catch (_: Exception) {
        }
    }

    fun checkUpdateApp(context: Context) = launch {
        // Computed before the update info is requested, and the listener only reads this captured
        // value.
        val isNeedShowNewVersionPopup = isNeedShowNewVersionPopup()
        val appUpdateManager = AppUpdateManagerFactory.create(context)
        val appUpdateInfo = appUpdateManager.appUpdateInfo

        // Checks that the platform will allow the specified type of update.
        appUpdateInfo.addOnSuccessListener {
            // All three conditions must hold: an update is available, a flexible update is
            // allowed, and the weekly check passed.
            if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && it.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                && isNeedShowNewVersionPopup
            ) {
                // Setting true and then null gives a one-shot signal, so the next true is a change
                // again.
                shouldShowUpdateAppPopup.value = true
                shouldShowUpdateAppPopup.value = null
            }
        }
    }

    private fun loadSupportInfo() = launch {
        supportInfo.value =
            SupportInfo(localStorageService.getIsChatAvailable(), localStorageService.getSupportPhone())
    }

    private fun checkIsCashbackAvailable() = launch {
        isCashbackAvailable.value = localStorageService.getIsCashbackAvailable()
    }

    private fun loadPrices() = launch {
        // Without a current company, prices keep their last value.
        val company = companiesRepository.getCurrentCompany() ?: return@launch
        // Reads the cart again rather than using the emitted list, and keeps zero-count items.
        val cartItems = cartRepository.cartItems()
        prices.value = PriceHelper()
            .getPrices(
                cartItems.map { CartItemModel(it) }, company
            )
    }

    private fun saveCity() = launch {
        var cityId = ""
        try {
            cityId = localStorageService.getCurrentCityId() ?: ""
            val city = addressRepository.getCityAndSaveToDatabase(cityId)
            showCityMessage(city.noticeMessage)
        } catch (_: Exception) {
        } finally {
            // In finally, so support info loads whether the city fetch succeeds or throws.
            loadSupportInfo()
        }
    }

    private fun showCityMessage(message: NoticeMessage?) = launch {
        // isShouldShowAlert runs only when a message exists, so the stamp is written only then.
        if (message != null && isShouldShowAlert()) {
            shouldShowNoticeMessage.value = Pair(true, message)
        }
    }

    private suspend fun isNeedShowNewVersionPopup(): Boolean {
        val now = System.currentTimeMillis()
        val lastTimeShown = localStorageService.getLastTimeUpdateAppPopupShown()
        val diff = now - lastTimeShown
        // WEEK_IN_MILLIS is one week. The stamp is saved as soon as a week has passed, whether or
        // not the popup is then shown.
        val result = diff > Constants.WEEK_IN_MILLIS
        if (result) {
            localStorageService.setLastTimeUpdateAppPopupShown(now)
        }
        return result
    }

    suspend fun isShouldShowAlert(): Boolean {
        val now = System.currentTimeMillis()
        val lastTime = localStorageService.getLastTimeCityNoticeMessageShown()
        // A stored zero counts as never shown, so the first check always shows the notice and
        // writes a stamp.
        if (lastTime == 0L) {
            localStorageService.setLastTimeCityNoticeMessageShown(now)
            return true
        } else {
            val diff = now - lastTime
            // toHours truncates, so 59 minutes gives 0 and no alert. After an hour, the stamp is
            // set to now, so the next alert waits another full hour.
            val hours = TimeUnit.MILLISECONDS.toHours(diff)
            // For example, a stamp at 10:00 and a check at 11:30 give a diff of 90 minutes, which
            // is 1 hour. That returns true and moves the stamp to 11:30.
            return if (hours > 0) {
                localStorageService.setLastTimeCityNoticeMessageShown(now)
                true
            } else {
                false
            }
        }
    }
}
