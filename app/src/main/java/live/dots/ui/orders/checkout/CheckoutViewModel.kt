/*
 * Drives the checkout screen: it loads checkout info, keeps one mutable CheckoutState in line with
 * what the server offers, and publishes everything the screen shows through MutableStateFlow
 * fields. User actions go through modifyState, which edits the state and then rebuilds the whole
 * CheckoutViewState. Selections then start a silent price check, while promo code, cashback and
 * confirm start a stricter price validation whose popups and errors reach the screen. Confirming
 * runs field validation, price validation, a phone confirmation check and then order creation; for
 * online payment with a stored Pusher setting, a socket connection plus polling of the order's
 * payment data decides when the order id and payment data are handed over. getCheckoutInfo must
 * finish first, since info, currency and timezone are lateinit and read on each render.
 */
package live.dots.ui.orders.checkout

import android.annotation.SuppressLint
import android.app.Application
import com.google.gson.Gson
import java.sql.Timestamp
import java.util.concurrent.CancellationException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.dots.local.LocalStorageService
import live.dots.model.checkout.CheckoutDeliveryType
import live.dots.model.checkout.CheckoutInfo
import live.dots.model.checkout.CheckoutObject
import live.dots.model.checkout.CheckoutPopupData
import live.dots.model.checkout.CheckoutPrices
import live.dots.model.checkout.CreateOrderResponse
import live.dots.model.checkout.OnlinePaymentData
import live.dots.model.address.UserAddress
import live.dots.model.profile.Profile
import live.dots.model.settings.PusherIntegration
import live.dots.repository.AddressRepository
import live.dots.repository.UserRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState
import live.dots.ui.models.filters.DeliveryTimeModel
import live.dots.ui.models.filters.DeliveryTypeModel
import live.dots.ui.models.filters.FiltersCompositeModel
import live.dots.ui.models.filters.PaymentTypeModel
import live.dots.ui.orders.checkout.helpers.CashbackViewState
import live.dots.ui.orders.checkout.helpers.CheckoutErrorModel
import live.dots.ui.orders.checkout.helpers.CheckoutHelper
import live.dots.ui.orders.checkout.helpers.CheckoutInteractor
import live.dots.ui.orders.checkout.helpers.CheckoutState
import live.dots.ui.orders.checkout.helpers.CheckoutStateAction
import live.dots.ui.orders.checkout.helpers.CheckoutValidateException
import live.dots.ui.orders.checkout.helpers.CheckoutViewState
import live.dots.ui.orders.checkout.helpers.DeliveryTimeViewState
import live.dots.ui.orders.checkout.helpers.DeliveryViewState
import live.dots.ui.orders.checkout.helpers.DetailsViewState
import live.dots.ui.orders.checkout.helpers.FieldsData
import live.dots.ui.orders.checkout.helpers.PaymentViewState
import live.dots.ui.orders.checkout.helpers.PricesViewState
import live.dots.ui.orders.checkout.helpers.UserViewState
import live.dots.utils.Constants
import live.dots.utils.dateToString
import live.dots.utils.getAddressFormattedName
import live.dots.utils.helpers.CurrencyHelper
import live.dots.utils.helpers.LanguageHelper
import retrofit2.HttpException

/**
 * Holds the Application as context, used only to get localized resources when formatting an
 * address name.
 */
@SuppressLint("StaticFieldLeak")
@HiltViewModel
class CheckoutViewModel @Inject constructor(
    private val checkoutInteractor: CheckoutInteractor,
    private val localStorageService: LocalStorageService,
    private val addressRepository: AddressRepository,
    private val userRepository: UserRepository,
    private val currencyHelper: CurrencyHelper,
    private val socketManager: CheckoutSocketManager,
    private val context: Application
) : CoroutineViewModel(), CheckoutSocketEventListener {
    //states
    val viewState = MutableStateFlow<ViewState<CheckoutViewState>>(ViewState.Idle)
    /**
     * Popup to show, filled from the popups of price results: either the general one or the one
     * matching a validation type.
     */
    val popupData = MutableStateFlow<CheckoutPopupData?>(null)
    /**
     * Field errors from the last CheckoutValidateException; nothing in this class clears it after
     * a later successful validation.
     */
    val errorsList = MutableStateFlow<List<CheckoutErrorModel>>(emptyList())
    /**
     * One-shot push of entered values to the input fields; fillFields sets it and resets it to
     * null straight away.
     */
    val fieldsData = MutableStateFlow<FieldsData?>(null)
    /**
     * Set once an order result is ready: the order id with null payment data, or with the data
     * delivered by the socket or by polling.
     */
    val orderResponseData = MutableStateFlow<Pair<String, OnlinePaymentData?>?>(null)
    /**
     * Phone number that must be confirmed before ordering; resolveCreatingOrder pushes it
     * null-first, like cashbackInfo.
     */
    val confirmPhone = MutableStateFlow<String?>(null)
    /**
     * Available cashback balance and info text, pushed again on each info click.
     */
    val cashbackInfo = MutableStateFlow<Pair<Double, String>?>(null)
    /**
     * Raised when checkout data can't be loaded or used, and when online payment polling ends in
     * status 8 or runs out of attempts.
     */
    val showInfoPopup = MutableStateFlow(false)
    /**
     * Checkout button animation flag; set before order creation, cleared on creation errors and
     * when polling ends with payment data, no attempts left or a non-404 error.
     */
    val startCheckoutButtonAnimation = MutableStateFlow(false)
    //other values
    private var validatePricesJob: Job? = null
    /**
     * Each job field holds the latest run so that a new call can cancel it first, dropping an
     * earlier request still in flight.
     */
    private var checkPricesJob: Job? = null
    private var orderStatusJob: Job? = null
    /**
     * Cleared once an order is created, so saveState then leaves the stored checkout state
     * untouched.
     */
    private var shouldSaveStateWhenLeavingScreen = true
    /**
     * The one mutable checkout state shared by all handlers below; text handlers write to it
     * without rendering, the rest go through modifyState.
     */
    private val state = CheckoutState()
    /**
     * Id of the created order, read by the socket callbacks and status polling.
     */
    private var orderId: String = ""
    /**
     * Remaining status-0 re-checks for online payment; counted down by checkOrderStatus and not
     * reset anywhere in this class.
     */
    private var orderStatusAttempts = 5

    /**
     * Set by getCheckoutInfo; its lists of delivery, payment and time types are what every
     * selection is checked against, and handleDeliveryTypesResult replaces its delivery types.
     */
    lateinit var info: CheckoutInfo
    private var minCashbackAmount = 0.0
    private var isCashbackAvailable = false
    private var isAuth = false
    /**
     * Set by getCheckoutInfo from the currency helper and passed into the cashback and price view
     * states.
     */
    lateinit var currency: Pair<String, String>
    /**
     * Timezone name for formatting delivery days and times; empty when none is stored.
     */
    lateinit var timezone: String

    // MARK: - VC communication
    // region
    fun getSelectedDeliveryTypeIndex(): Int {
        // Index among all DeliveryTypeModel items across the composite groups, or -1 when no data
        // is shown or nothing is selected.
        val viewState = (viewState.value as? ViewState.Data<CheckoutViewState>)?.data ?: return -1
        return viewState.deliveryState.deliveryTypeModels.flatMap { it.items }
            .filterIsInstance<DeliveryTypeModel>().indexOfFirst { it.isSelected }
    }

    fun getSelectedDeliveryTimeIndex(): Int {
        // Same flattened lookup as above, over the delivery time models.
        val viewState = (viewState.value as? ViewState.Data<CheckoutViewState>)?.data ?: return -1
        return viewState.deliveryTimeState.deliveryTimeTypeModels.flatMap { it.items }
            .filterIsInstance<DeliveryTimeModel>().indexOfFirst { it.isSelected }
    }

    fun getSelectedPaymentTypeIndex(): Int {
        val viewState = (viewState.value as? ViewState.Data<CheckoutViewState>)?.data ?: return -1
        return viewState.paymentState.paymentTypeModels.flatMap { it.items }
            .filterIsInstance<PaymentTypeModel>().indexOfFirst { it.isSelected }
    }

    fun onConfirmOrderClicked() {
        // Uses type delivery-unavailable, the only type for which handleValidateStateSuccess
        // creates the order after price validation.
        validateFields("delivery-unavailable", true)
    }

    fun onCashbackInfoClicked() {
        // Reset to null first because a StateFlow drops a value equal to its current one, so a
        // second tap with the same balance would not emit.
        cashbackInfo.value = null
        cashbackInfo.value = Pair(info.userAvailableCashbackBalance, info.cashbackInfoText ?: "")
    }
    // endregion

    // MARK: - CheckoutPromocodeVC communication
    // region
    fun onApplyPromocodeClicked(text: String) {
        // Field validation runs before price validation of type promo-code; an invalid form stops
        // there with errorsList set.
        state.promocode = text
        validateFields("promo-code")
    }

    fun onUndoPromocodeClicked() {
        // Undoing uses the silent checkPrices, so no popup for a type and no error view follow,
        // unlike applying.
        modifyState(CheckoutStateAction.ActionUndoPromocode)
        checkPrices()
    }

    fun onApplyCashbackClicked(amount: Double) {
        // Cashback goes straight to price validation, without field validation.
        modifyState(CheckoutStateAction.ActionApplyCashback(amount))
        validatePrices("cashback")
    }

    fun onUndoCashbackClicked() {
        modifyState(CheckoutStateAction.ActionUndoCashback)
        checkPrices()
    }

    fun onPromocodeChanged(text: String) {
        // Only stored; nothing is checked or rendered until the code is applied.
        state.promocode = text
    }
    // endregion

    // MARK: - CheckoutPaymentTypeVC communication
    // region
    fun onPaymentTypeClicked(type: Int) {
        // Each selection edits state, renders, then starts a silent price check that replaces any
        // running one.
        modifyState(CheckoutStateAction.ActionPaymentType(type))
        checkPrices()
    }
    // endregion

    // MARK: - CheckoutDeliveryTimeTypeVC communication
    // region
    fun onDeliveryTimeTypeClicked(type: String) {
        // Only the time type changes; day and time stay as they were until another step refits
        // them.
        modifyState(CheckoutStateAction.ActionDeliveryTimeType(type))
        checkPrices()
    }
    // endregion

    // MARK: - CheckoutDeliveryTypeVC communication
    // region
    fun onDeliveryTypeClicked(type: Int) {
        // ActionDeliveryType also picks a company address for takeaway types and refits day and
        // time to the new type.
        modifyState(CheckoutStateAction.ActionDeliveryType(type))
        checkPrices()
    }
    // endregion

    // MARK: - CheckoutUserAddressesVC communication
    // region
    fun onCompanyAddressClicked(id: String) {
        modifyState(CheckoutStateAction.ActionCompanyAddressId(id))
        checkPrices()
    }

    fun onUserAddressClicked(address: UserAddress) {
        modifyState(CheckoutStateAction.ActionUserAddress(address))
        // Resetting the flag lets the next price result show its general popup again.
        modifyState(CheckoutStateAction.ActionResetGeneralPopupShowing)
        modifyState(CheckoutStateAction.ActionFlatAndStage(address))
        // Fetches delivery types for the new address in its own coroutine; checkPrices below
        // starts without waiting for that result.
        getDeliveryTypes()
        checkPrices()
    }

    fun newAddressCreated(address: UserAddress) = launch {
        modifyState(CheckoutStateAction.ActionUserAddress(address))
        modifyState(CheckoutStateAction.ActionFlatAndStage(address))
        modifyState(CheckoutStateAction.ActionResetGeneralPopupShowing)
        // Persists the state right away; unlike onUserAddressClicked, delivery types are not
        // fetched again here.
        checkoutInteractor.saveState(state)
        checkPrices()
    }
    // endregion

    // MARK: - CheckoutTimePickerVC communication
    // region
    fun onDayClicked(index: Int) {
        // Recomputes the same day list that generateDeliveryTimeViewState shows, so index matches
        // the picker's day; an index out of range throws.
        val timesForDays = CheckoutHelper.getTimesForGetting(
            state.deliveryTimeType,
            state.deliveryType,
            info
        )
        val dayForDelivery = timesForDays[index].date
        val timeForDelivery = timesForDays[index].times
        modifyState(CheckoutStateAction.ActionDayForDelivery(dayForDelivery, timeForDelivery))
        checkPrices()
    }

    fun onTimeClicked(index: Int) {
        // The list matches the picker's time titles, which generateDeliveryTimeViewState builds
        // from getTimes with the same arguments.
        val timeForDelivery = CheckoutHelper.getTimes(
            state.deliveryTimeType,
            state.deliveryType,
            state.dayForDelivery,
            info
        )[index]
        modifyState(CheckoutStateAction.ActionTimeForDelivery(timeForDelivery))
        checkPrices()
    }
    // endregion

    // MARK: - CheckoutUserDetailsVC communication
    // region
    fun onUsernameTextChanged(text: String) {
        // Text handlers like this one only store the value; the screen is not re-rendered.
        state.username = text
    }

    fun onPhoneNumberComplete(text: String) {
        state.phone = text
        // With a promo code applied, a completed phone number re-runs price validation of type
        // promo-code, without field validation.
        if (state.isPromocodeApplied && state.promocode.isNotEmpty()) {
            validatePrices("promo-code")
        }
    }

    fun onPhoneChanged(text: String) {
        state.phone = text
    }

    fun onPeopleCountChanged(text: String) {
        state.peopleCount = text
    }

    fun onStageTextChanged(text: String) {
        state.stage = text
    }

    fun onFlatTextChanged(text: String) {
        state.flat = text
    }

    fun onRoomNumberTextChanged(text: String) {
        state.roomNumber = text
    }

    fun onTableNumberTextChanged(text: String) {
        state.tableNumber = text
    }

    fun onNoteChanged(text: String) {
        state.note = text
    }
    // endregion

    // MARK: - Save state
    // region
    suspend fun saveState() {
        // Once an order has been created the flag is false and nothing is saved.
        if (shouldSaveStateWhenLeavingScreen) {
            checkoutInteractor.saveState(state)
        }
    }

    // endregion

    // MARK: - Get order has delivery types from server
    // region
    private fun getDeliveryTypes() = launch {
        try {
            // Coordinates of the selected address as Float, both null when no address or position
            // is set.
            val id = localStorageService.getCurrentCompanyId()
            val lat = state.userAddress?.position?.latitude?.toFloat()
            val lng = state.userAddress?.position?.longitude?.toFloat()
            val deliveryTypes = checkoutInteractor.getDeliveryTypes(id, lat, lng)
            handleDeliveryTypesResult(deliveryTypes)
        } catch (e: Exception) {
            // A failed request, like an empty result, shows the info popup and leaves state
            // unchanged.
            showInfoPopup.value = true
        }
    }

    private fun handleDeliveryTypesResult(deliveryTypes: List<CheckoutDeliveryType>) {
        if (deliveryTypes.isEmpty()) {
            showInfoPopup.value = true
        } else {
            // Replaces the offered delivery types; if the selected type is gone, the first new one
            // is chosen through ActionDeliveryType, which also refits address, day and time and
            // re-renders.
            info.deliveryTypes = deliveryTypes
            val deliveryTypeIsActive =
                deliveryTypes.firstOrNull { it.type == state.deliveryType } != null
            if (!deliveryTypeIsActive) {
                modifyState(CheckoutStateAction.ActionDeliveryType(deliveryTypes.first().type))
            }
        }
    }
    // endregion

    // MARK: - CheckoutInfo retrieving and state configuration
    // region
    fun getCheckoutInfo() = launch {
        try {
            viewState.value = ViewState.Loading
            // Field values are pushed before loading and again at the end, after profile and saved
            // checkout object have filled the state.
            fillFields()

            // Info must be set before any modifyState, since rendering reads it.
            info = checkoutInteractor.getCheckoutInfo()

            // Invalid info shows the info popup and leaves the view state at Loading.
            if (CheckoutHelper.isCheckoutInfoInvalid(info)) {
                showInfoPopup.value = true
                return@launch
            }

            state.shouldShowWeightItemPopup = checkoutInteractor.checkIfCartHasWeightItems()
            // Currency and timezone are lateinit and read on each render, so they are assigned
            // before the first modifyState below.
            currency = currencyHelper.currencyPair
            timezone = localStorageService.getTimezone() ?: ""
            minCashbackAmount = localStorageService.getMinCashbackChargeAmount().toDouble()
            isCashbackAvailable = localStorageService.getIsCashbackAvailable()
            isAuth = localStorageService.isUserLoggedIn()
            val profile = userRepository.getProfileInfo()
            val checkoutObject = checkoutInteractor.getCheckoutObject()

            setupStateWithUserAddress()
            modifyState(CheckoutStateAction.ActionCheckoutInfo(info))
            // Order matters: the profile overwrites name and phone, then the saved checkout object
            // fills them only where still empty, while its payment type, if offered, replaces the
            // profile's.
            modifyState(CheckoutStateAction.ActionProfile(profile.first, profile.second))
            checkoutObject?.let {
                modifyState(CheckoutStateAction.ActionCheckoutObject(it))
            }

            // Prices are refreshed once the state reflects info, profile and saved object.
            checkPrices()

            fillFields()
        } catch (e: Exception) {
            // Any exception while loading, including from the repositories, ends in the info
            // popup.
            showInfoPopup.value = true
        }
    }

    private suspend fun setupStateWithUserAddress() {
        // The address already in state is the newest: saving a picked or new address may still be
        // in progress when the view is created again, and the stored one would then be the old.
        val address = state.userAddress ?: addressRepository.savedUserAddress() ?: return
        state.userAddress = address
        // Flat and stage from the address replace current values only when the address has them.
        address.flat?.let { state.flat = it }
        address.stage?.let { state.stage = it }
    }
    // endregion

    // MARK: - Check and validate updated prices
    // region
    private fun checkPrices() {
        // Cancels the previous check so an earlier request still in flight is dropped; errors
        // below are swallowed and leave the previous prices in state.
        checkPricesJob?.cancel()
        checkPricesJob = launch {
            try {
                val prices = checkoutInteractor.checkPrices(state)

                // ActionPrices copies the price fields and may show the general popup once.
                modifyState(CheckoutStateAction.ActionPrices(prices))

            } catch (_: Exception) {
            }
        }
    }

    /**
     * Keeps day and time valid for the current time and delivery types. Example: days D1 with
     * times 10 and 20 and D2 with 30; state D1 at 15 becomes D1 at 10, state D3 becomes D1 at 10,
     * and an empty list sets both to null.
     */
    private fun updateDayAndTimeInState() {
        val timesForDays = CheckoutHelper.getTimesForGetting(
            state.deliveryTimeType,
            state.deliveryType,
            info
        )
        val indexOfCurrentTimes = timesForDays.indexOfFirst {
            it.date == state.dayForDelivery
        }
        if (indexOfCurrentTimes != -1) {
            val currentTimeIsActive = timesForDays[indexOfCurrentTimes].times.any {
                it == state.timeForDelivery
            }
            if (!currentTimeIsActive) {
                state.timeForDelivery = timesForDays[indexOfCurrentTimes].times.firstOrNull()
            }
        } else {
            val firstDay = timesForDays.firstOrNull()

            state.dayForDelivery = firstDay?.date
            state.timeForDelivery = firstDay?.times?.firstOrNull()
        }
    }

    private fun validateFields(type: String, createOrderAfterSuccess: Boolean = false) = launch {
        try {
            checkoutInteractor.validateState(state)
            handleValidateStateSuccess(type, createOrderAfterSuccess)

        } catch (e: Exception) {
            // validateState signals failure by throwing; a CheckoutValidateException fills
            // errorsList and any other exception is dropped without a message.
            if (e is CheckoutValidateException) {
                errorsList.value = e.validateErrorList
            }
        }
    }

    private fun handleValidateStateSuccess(type: String, createOrderAfterSuccess: Boolean) {
        // Order creation is decided by type alone: only delivery-unavailable leads to it after
        // prices validate.
        if (type != "delivery-unavailable") {
            validatePrices(type)
        } else {
            validatePrices(type, true)
        }
    }

    private fun validatePrices(type: String, createOrderAfterSuccess: Boolean = false) {
        // Cancels an earlier validation; its cancellation surfaces as CancellationException and is
        // ignored below, so only real failures reach the view as an error.
        validatePricesJob?.cancel()
        validatePricesJob = launch {
            try {
                val prices = checkoutInteractor.validatePrices(state)

                showValidatePricesSuccess(prices, type, createOrderAfterSuccess)

            } catch (e: CancellationException) {
                // superseded by a newer validation
            } catch (e: Exception) {
                viewState.value = ViewState.Error(e)
            }
        }
    }

    private fun showValidatePricesSuccess(
        prices: CheckoutPrices,
        type: String,
        createOrderAfterSuccess: Boolean
    ) {
        // Prices are applied first: this may already set popupData to the general popup and mark
        // it shown, which shouldShowGeneralAlert then reads.
        modifyState(CheckoutStateAction.ActionPrices(prices))

        val showValidatePricesSuccessCompletion: () -> Unit = {
            if (createOrderAfterSuccess) {
                resolveCreatingOrder()
            }
        }

        // Example: confirm with popups general and delivery-unavailable, general not yet shown;
        // popupData becomes the general popup, is then replaced by the delivery-unavailable one,
        // and the order is still created.
        val popupMessage = prices.popups.firstOrNull { it.type == type }

        if (popupMessage != null && !shouldShowGeneralAlert(type)) {
            popupData.value = popupMessage
            showValidatePricesSuccessCompletion()
        } else {
            // Reached with a popup only for type general after a general popup was already shown;
            // it is then shown again, rebuilt from its title and message with the accept button
            // flag kept.
            popupMessage?.let {
                val acceptButton =
                    if (type == "general" && type != "delivery-unavailable") popupMessage.acceptButtonShow else false
                popupData.value =
                    CheckoutPopupData(acceptButton, it.title, it.message, "")
            }
            // The completion runs whether or not a popup was shown.
            showValidatePricesSuccessCompletion()
        }

    }

    private fun shouldShowGeneralAlert(type: String): Boolean {
        return type == "general" && state.isGeneralPopupShown
    }
    // endregion

    // MARK: - Try to create order and validate error or success response
    // region
    private fun resolveCreatingOrder() = launch {
        // Creation needs the stored profile's phone to equal the entered one and be confirmed;
        // otherwise the phone goes to confirmPhone and nothing is created here.
        val profile = userRepository.getProfile()
        val phoneIsConfirmed =
            profile != null && profile.phone == state.phone && profile.confirmPhoneNumber == true
        if (!phoneIsConfirmed) {
            confirmPhone.value = null
            confirmPhone.value = state.phone
        } else {
            if (startCheckoutButtonAnimation.value == false) {
                startCheckoutButtonAnimation.value = true
            }
            delay(1500)
            createOrder()
        }
    }

    fun phoneConfirmed(): Job {
        // Starts the animation and creates the order after the same 1.5 s delay, without the
        // profile phone check.
        return launch {
            startCheckoutButtonAnimation.value = true
            delay(1500)
            createOrder()
        }
    }

    private fun createOrder() = launch {
        try {
            // Success hands off to handleCreateOrderSuccess; failure stops the animation and shows
            // the error.
            val data = checkoutInteractor.createOrder(state)

            handleCreateOrderSuccess(data)

        } catch (e: Exception) {
            startCheckoutButtonAnimation.value = false
            viewState.value = ViewState.Error(e)

        } finally {
            // Runs on success and failure alike, saving the entered name, phone and payment type
            // as the profile.
            userRepository.saveProfile(
                Profile(
                    state.username,
                    state.phone,
                    true,
                    state.paymentType
                ),
                true
            )
        }
    }

    private fun handleCreateOrderSuccess(data: CreateOrderResponse) = launch {
        // Stored for socket callbacks and polling; saving state on leaving is turned off from here
        // on.
        orderId = data.id
        shouldSaveStateWhenLeavingScreen = false
        // Online payment with a stored Pusher setting waits for payment data over the socket; in
        // every other case the result is emitted at once with null payment data.
        if (state.paymentType == Constants.PAYMENT_ONLINE) {
            val pusherIntegration = localStorageService.getPusherIntegration()
            if (!pusherIntegration.isNullOrBlank()) {
                val pusherData =
                    Gson().fromJson(pusherIntegration, PusherIntegration::class.java)
                socketManager.eventListener = this@CheckoutViewModel
                socketManager.connect(pusherData.key, pusherData.cluster, data.id)
                return@launch
            }
        }
        orderResponseData.value = Pair(orderId, null)
    }
    // endregion

    // MARK: - State modification and render
    // region
    private fun fillFields() {
        // Pushes the values then clears them, so fieldsData holds null between pushes.
        fieldsData.value = FieldsData(
            state.username,
            state.phone,
            state.promocode,
            state.phoneMask,
            state.peopleCount,
            state.stage,
            state.flat,
            state.roomNumber,
            state.tableNumber,
            state.note
        )
        fieldsData.value = null
    }

    /**
     * Each action is applied to state and then the whole view state is rebuilt.
     */
    private fun modifyState(action: CheckoutStateAction) {
        when (action) {
            is CheckoutStateAction.ActionCheckoutInfo -> modifyState(action.info)
            is CheckoutStateAction.ActionDeliveryType -> modifyState(action.deliveryType)
            is CheckoutStateAction.ActionUserAddress -> modifyState(action.userAddress)
            is CheckoutStateAction.ActionCompanyAddressId -> state.companyAddressId =
                action.companyAddressId
            is CheckoutStateAction.ActionPaymentType -> state.paymentType = action.paymentType
            is CheckoutStateAction.ActionDeliveryTimeType -> state.deliveryTimeType =
                action.deliveryTimeType
            is CheckoutStateAction.ActionDayForDelivery -> modifyState(
                action.day,
                action.times
            )
            is CheckoutStateAction.ActionTimeForDelivery -> state.timeForDelivery = action.time
            is CheckoutStateAction.ActionPrices -> modifyState(action.prices)
            is CheckoutStateAction.ActionProfile -> modifyState(action.profile, action.phoneMask)
            // Undoing a promo code clears both the applied flag and the text.
            CheckoutStateAction.ActionUndoPromocode -> {
                state.isPromocodeApplied = false
                state.promocode = ""
            }
            is CheckoutStateAction.ActionApplyCashback -> state.paidByCashbackAmount = action.amount
            // The next price result may replace this zero, since prices carry their own cashback
            // amount.
            CheckoutStateAction.ActionUndoCashback -> state.paidByCashbackAmount = 0.0
            is CheckoutStateAction.ActionCheckoutObject -> modifyState(action.checkoutObject)
            CheckoutStateAction.ActionResetGeneralPopupShowing -> state.isGeneralPopupShown =
                false
            is CheckoutStateAction.ActionFlatAndStage -> {
                modifyState(action.userAddress.flat, action.userAddress.stage)
            }
        }
        // Rendering is launched, so the view state is built in a coroutine after the state edits
        // above.
        renderViewState()
    }

    /**
     * Makes selections fit the offered info: an unoffered delivery, payment or time type is
     * swapped for the first offered one, or kept when that list is empty. The company address is
     * recomputed each time, null for to-home types.
     */
    private fun modifyState(info: CheckoutInfo) {
        val deliveryTypeIsActive =
            info.deliveryTypes.firstOrNull { it.type == state.deliveryType } != null
        if (!deliveryTypeIsActive) {
            state.deliveryType = info.deliveryTypes.firstOrNull()?.type ?: state.deliveryType
        }

        if (CheckoutHelper.isDeliveryTypeKindOfToHome(state.deliveryType)) {
            state.companyAddressId = null
        } else {
            val addresses = CheckoutHelper.getCompanyAddresses(
                state.deliveryType,
                info.nonDeliveryCompanyAddressesData
            )
            state.companyAddressId = addresses.firstOrNull()?.id
        }

        val paymentTypeIsActive =
            info.paymentTypes.firstOrNull { it.type == state.paymentType } != null
        if (!paymentTypeIsActive) {
            state.paymentType = info.paymentTypes.firstOrNull()?.type ?: state.paymentType
        }

        val deliveryTimeIsActive =
            info.deliveryTimeTypes.firstOrNull { it.type == state.deliveryTimeType } != null
        if (!deliveryTimeIsActive) {
            state.deliveryTimeType = info.deliveryTimeTypes.firstOrNull()?.type ?: state.deliveryTimeType
            // Day and time are refitted only when the time type had to change.
            updateDayAndTimeInState()
        }
    }

    /**
     * Uses the takeaway check where modifyState(info) uses the to-home check, so a type that is
     * neither gets a company address there but none here. Day and time are refitted because both
     * lists depend on the delivery type.
     */
    private fun modifyState(type: Int) {
        state.deliveryType = type
        val isTakeAway = CheckoutHelper.isDeliveryTypeKindOfTakeaway(type)
        if (isTakeAway) {
            val addresses =
                CheckoutHelper.getCompanyAddresses(type, info.nonDeliveryCompanyAddressesData)
            state.companyAddressId = addresses.firstOrNull()?.id
        } else {
            state.companyAddressId = null
        }
        updateDayAndTimeInState()
    }

    /**
     * The field is set inside a launched coroutine; a non-null address is then saved to the
     * repository, while null only clears the field.
     */
    private fun modifyState(userAddress: UserAddress?) = launch {
        state.userAddress = userAddress
        userAddress ?: return@launch
        addressRepository.saveUserAddress(userAddress)
    }

    private fun modifyState(day: Int, times: List<Int>) {
        // Example: day D at time 20 with D chosen again keeps 20; choosing day E sets E and its
        // first time, or null when E has no times.
        if (state.dayForDelivery == null || state.dayForDelivery != day) {
            state.dayForDelivery = day
            state.timeForDelivery = times.firstOrNull()
        }
    }

    private fun modifyState(prices: CheckoutPrices) {
        // Copies every price field, including the cashback amount, so a price result replaces the
        // locally applied cashback.
        state.baseTotalPrice = prices.baseTotalPrice
        state.price = prices.price
        state.basePrice = prices.basePrice
        state.deliveryPrice = prices.deliveryPrice
        state.totalPrice = prices.totalPrice
        state.paidByCashbackAmount = prices.paidByCashbackAmount
        state.totalPromoDiscountsAmount = prices.totalPromoDiscountsAmount
        state.isPromocodeApplied = prices.isPromocodeApplied
        // Runs once until reset: with any popups, popupData takes the general one, or null when
        // none is general, and the flag is set either way.
        if (!state.isGeneralPopupShown && prices.popups.isNotEmpty()) {
            popupData.value = prices.popups.firstOrNull { it.type == "general" }
            state.isGeneralPopupShown = true
        }
    }

    private fun modifyState(profile: Profile?, phoneMask: String?) {
        // Name and phone are overwritten, with empty strings when there is no profile; the
        // profile's payment type is taken only if info offers it.
        state.username = profile?.name ?: ""
        state.phone = profile?.phone ?: ""
        state.phoneMask = phoneMask ?: ""
        profile?.let {
            val isPaymentTypeAvailable =
                info.paymentTypes.firstOrNull { type -> type.type == it.paymentType } != null
            if (isPaymentTypeAvailable) {
                state.paymentType = it.paymentType
            }
        }
    }

    private fun modifyState(checkoutObject: CheckoutObject) {
        // Restores a saved checkout; each saved choice is used only if info still offers it, and
        // the delivery type comes first so the company address is checked against it.
        checkoutObject.deliveryType?.let { deliveryType ->
            val isAvailable = info.deliveryTypes.any { it.type == deliveryType }
            if (isAvailable) state.deliveryType = deliveryType
        }

        checkoutObject.companyAddressId?.let { companyAddressId ->
            if (companyAddressId.isNotEmpty()) {
                val addresses = CheckoutHelper.getCompanyAddresses(
                    state.deliveryType,
                    info.nonDeliveryCompanyAddressesData
                )
                val isAvailable = addresses.any { it.id == companyAddressId }
                if (isAvailable) state.companyAddressId = companyAddressId
            }
        }

        checkoutObject.paymentType?.let { paymentType ->
            val isAvailable = info.paymentTypes.any { it.type == paymentType }
            if (isAvailable) state.paymentType = paymentType
        }

        // A saved time means onTime if offered, else slots if offered, else the current type
        // stays; the day is used only if listed for that type, and the time only if listed for
        // that day.
        if (checkoutObject.deliveryTimeType == "asap") {
            state.deliveryTimeType = "asap"

        } else {
            val day = checkoutObject.dayForDelivery
            val time = checkoutObject.deliveryTime
            if (day != null && time != null) {

                state.deliveryTimeType =
                    if (info.deliveryTimeTypes.firstOrNull { it.type == "onTime" } == null) {
                        if (info.deliveryTimeTypes.any { it.type == "slots" }) {
                            "slots"
                        } else state.deliveryTimeType
                    } else {
                        "onTime"
                    }

                val timesForDays = CheckoutHelper.getTimesForGetting(
                    state.deliveryTimeType,
                    state.deliveryType,
                    info
                )

                timesForDays.firstOrNull { it.date == day }?.let { dayObject ->
                    state.dayForDelivery = day
                    val isTimeAvailable = dayObject.times.any { timeObject -> timeObject == time }
                    if (isTimeAvailable) {
                        state.timeForDelivery = time
                    }
                }
            }
        }

        // Saved name and phone fill only empty fields; note, table, room and promo code replace
        // current values when non-empty, people count when non-zero.
        checkoutObject.userName?.let { userName ->
            if (userName.isNotEmpty() && state.username.isEmpty()) {
                state.username = userName
            }
        }
        checkoutObject.userPhone?.let { userPhone ->
            if (userPhone.isNotEmpty() && state.phone.isEmpty()) {
                state.phone = userPhone

            }
        }
        checkoutObject.wishes?.let { wishes ->
            if (wishes.isNotEmpty()) {
                state.note = wishes

            }
        }
        checkoutObject.peopleCount?.let { peopleCount ->
            if (peopleCount != 0) {
                state.peopleCount = "$peopleCount"

            }
        }
        checkoutObject.tableNumber?.let { tableNumber ->
            if (tableNumber.isNotEmpty()) {
                state.tableNumber = tableNumber

            }
        }
        checkoutObject.roomNumber?.let { roomNumber ->
            if (roomNumber.isNotEmpty()) {
                state.roomNumber = roomNumber

            }
        }
        checkoutObject.promoCode?.let { promocode ->
            if (promocode.isNotEmpty()) {
                state.promocode = promocode

            }
        }
        // Always overwrites the cashback amount, with 0.0 when nothing was saved.
        checkoutObject.paidByCashbackAmount.let { paidByCashbackAmount ->
            state.paidByCashbackAmount = paidByCashbackAmount ?: 0.0

        }

        // Saved flat and stage apply only when the selected address lacks its own.
        checkoutObject.deliveryAddressFlat?.let { flat ->
            if (state.userAddress?.flat.isNullOrEmpty()) {
                state.flat = flat
            }
        }

        checkoutObject.deliveryAddressStage?.let { stage ->
            if (state.userAddress?.stage.isNullOrEmpty()) {
                state.stage = stage
            }
        }
    }

    private fun modifyState(flat: String?, stage: String?) {
        // Null or blank values become empty strings, then the fields are pushed to the screen.
        if (!flat.isNullOrBlank()) {
            state.flat = flat
        } else {
            state.flat = ""
        }
        if (!stage.isNullOrBlank()) {
            state.stage = stage
        } else {
            state.stage = ""
        }
        fillFields()
    }

    /**
     * The delivery, user, time, cashback and payment parts read the lateinit info; cashback and
     * prices read currency and the time part reads timezone.
     */
    private fun renderViewState() = launch {
        val viewState = CheckoutViewState(
            generateDeliveryViewState(),
            generateUserViewState(),
            generateDeliveryTimeViewState(),
            generateCashbackViewState(),
            generatePaymentViewState(),
            generatePricesViewState(),
            generateDetailsViewState()
        )
        this@CheckoutViewModel.viewState.value = ViewState.Data(viewState)
    }
    // endregion

    // MARK: - Generate data for viewState
    // region
    private fun generateDeliveryViewState(): DeliveryViewState {
        // Falls back to the state's type when info doesn't list it.
        val deliveryType = info.deliveryTypes.firstOrNull { it.type == state.deliveryType }?.type
            ?: state.deliveryType
        val userAddress = state.userAddress
        var showChangeButton: Boolean
        val deliveryAddress: String
        val companyAddresses: List<Any>
        val selectedIndex: Int
        var containsUserAddress: Boolean

        if (CheckoutHelper.isDeliveryTypeKindOfToHome(deliveryType) && userAddress != null) {
            // The address title wins; without one, a localized name is built from street and
            // house.
            deliveryAddress = if (userAddress.title.isNullOrEmpty()) {
                getAddressFormattedName(
                    LanguageHelper.setResources(context),
                    userAddress.street,
                    userAddress.house
                )
            } else userAddress.title!!
            showChangeButton = true
            // The selected address is put first when the offered list lacks it, so selectedIndex
            // below is never -1 here.
            companyAddresses = info.userAddresses.toMutableList().apply {
                if (none { it.id == userAddress.id }) {
                    add(0, userAddress)
                }
            }
            selectedIndex = companyAddresses.indexOfFirst { it.id == userAddress.id }
            containsUserAddress = true
        } else {
            companyAddresses =
                CheckoutHelper.getCompanyAddresses(deliveryType, info.nonDeliveryCompanyAddressesData)
            // A list of one company address shows no change button; selectedIndex is -1 when the
            // stored company address is not in the list.
            showChangeButton = companyAddresses.size > 1
            deliveryAddress = companyAddresses.firstOrNull { it.id == state.companyAddressId }?.address
                ?: ""
            selectedIndex = companyAddresses.indexOfFirst { it.id == state.companyAddressId }
            containsUserAddress = false
        }

        val deliveryTypeModels = info.deliveryTypes.map { DeliveryTypeModel(it, deliveryType) }
        // The last flag is true when the selected user address lacks a flat or a stage, and also
        // when no address is selected.
        return DeliveryViewState(
            deliveryType,
            listOf(FiltersCompositeModel(deliveryTypeModels)),
            deliveryAddress,
            showChangeButton,
            companyAddresses,
            containsUserAddress,
            selectedIndex,
            (state.userAddress?.flat.isNullOrEmpty() || state.userAddress?.stage.isNullOrEmpty())
        )
    }

    private fun generateDeliveryTimeViewState(): DeliveryTimeViewState {
        val deliveryTimeTypeModels =
            info.deliveryTimeTypes.map { DeliveryTimeModel(it, state.deliveryTimeType) }
        // dayForDelivery is in epoch seconds while Timestamp takes milliseconds, hence the
        // multiplication: 86400 becomes 86,400,000.
        val selectedDay = state.dayForDelivery?.let {
            dateToString(
                Timestamp(it * 1000L),
                "d MMMM",
                timezone
            )
        } ?: ""
        val timeText = CheckoutHelper.getTimeText(
            state.timeForDelivery,
            state.deliveryTimeType,
            state.deliveryType,
            state.dayForDelivery,
            info,
            timezone
        )

        val timesForDays =
            CheckoutHelper.getTimesForGetting(state.deliveryTimeType, state.deliveryType, info)
        // Indexes not found fall back to 0 in the result below, so the picker indexes are never
        // -1.
        val dayIndex = timesForDays.indexOfFirst { it.date == state.dayForDelivery }
        val days: List<String> = timesForDays.map {
            dateToString(
                Timestamp(it.date * 1000L),
                "d MMMM",
                timezone
            )
        }

        val times =
            CheckoutHelper.getTimes(state.deliveryTimeType, state.deliveryType, state.dayForDelivery, info)
        val timeIndex = times.indexOfFirst { it == state.timeForDelivery }
        val timeTitles = CheckoutHelper.getTimeTitles(times, state.deliveryTimeType, timezone)

        // The day and time pickers are marked visible only for onTime and slots.
        return DeliveryTimeViewState(
            listOf(FiltersCompositeModel(deliveryTimeTypeModels)),
            (state.deliveryTimeType == "onTime" || state.deliveryTimeType == "slots"),
            selectedDay,
            if (dayIndex != -1) dayIndex else 0,
            timeText,
            if (timeIndex != -1) timeIndex else 0,
            days,
            timeTitles
        )
    }

    private fun generateUserViewState(): UserViewState {
        // The pre-order flag below is written into info itself, so it stays set for anything that
        // later reads info.deliveryTypes.
        val type = info.deliveryTypes.firstOrNull { it.type == state.deliveryType }
        // people count is always offered for delivery type 3
        info.deliveryTypes.firstOrNull { it.type == Constants.DELIVERY_TYPE_PRE_ORDER }?.isPeopleCountAvailable =
            true
        return UserViewState(
            state.username,
            state.phone,
            state.phoneMask,
            type?.isPeopleCountAvailable ?: false,
            state.isPromocodeApplied
        )
    }

    private fun generateCashbackViewState(): CashbackViewState {
        // Example: minimum 50 with balance 40 gives false; a logged-out user never qualifies.
        val userCanUseCashback =
            isAuth && minCashbackAmount <= info.userAvailableCashbackBalance
        return CashbackViewState(
            minCashbackAmount,
            state.paidByCashbackAmount,
            isCashbackAvailable,
            userCanUseCashback,
            info.userAvailableCashbackBalance,
            currency
        )
    }

    private fun generatePaymentViewState(): PaymentViewState {
        val paymentTypeModels = info.paymentTypes.map { PaymentTypeModel(it, state.paymentType) }
        return PaymentViewState(
            listOf(FiltersCompositeModel(paymentTypeModels)),
            (state.paymentType == Constants.PAYMENT_ONLINE)
        )
    }

    private fun generatePricesViewState(): PricesViewState {
        return PricesViewState(
            state.basePrice,
            state.deliveryPrice,
            state.totalPromoDiscountsAmount,
            state.paidByCashbackAmount,
            state.totalPrice,
            state.baseTotalPrice,
            currency
        )
    }

    private fun generateDetailsViewState(): DetailsViewState {
        return DetailsViewState(
            state.note,
            state.peopleCount,
            state.stage,
            state.flat,
            state.roomNumber,
            state.tableNumber,
            state.promocode,
            state.shouldShowWeightItemPopup
        )
    }
    // endregion

    // MARK: - CheckoutSocketEventListener
    // region
    override fun onConnected() {
        // Both connection and error start status polling for the stored order.
        checkOrderStatus(orderId)
    }

    override fun onError() {
        checkOrderStatus(orderId)
    }

    override fun onSuccess(paymentData: OnlinePaymentData?) {
        // A socket result ends polling and the connection before the payment data is emitted.
        orderStatusJob?.cancel()
        socketManager.disconnect()
        orderResponseData.value = Pair(orderId, paymentData)
    }

    override fun onCleared() {
        // Closes the socket when the view model is cleared.
        socketManager.disconnect()
        super.onCleared()
    }

    private fun checkOrderStatus(orderId: String) {
        // Polls the order's online payment data; a new call cancels the previous poll.
        orderStatusJob?.cancel()
        orderStatusJob = launch {
            try {
                val onlinePaymentData = checkoutInteractor.getOnlinePaymentData(orderId)
                if (onlinePaymentData.status == 0) {
                    // Status 0: check again while attempts remain
                    if (orderStatusAttempts > 0) {
                        // After a 2 s pause, which gives the payment data time to arrive,
                        // calling back in cancels this job and launches a fresh request. The
                        // decrement below still runs because nothing after the call suspends.
                        // Starting from 5, status 0 allows up to 6 requests before giving up.
                        delay(2000)
                        checkOrderStatus(orderId)
                        orderStatusAttempts--
                    } else {
                        // No attempts left. Show info popup
                        socketManager.disconnect()
                        viewState.value = ViewState.Success
                        showInfoPopup.value = true
                        startCheckoutButtonAnimation.value = false
                    }
                } else if (onlinePaymentData.status == 8) {
                    // Status 8: show info popup
                    socketManager.disconnect()
                    // Unlike the exhausted-attempts case, the button animation is left running
                    // here.
                    viewState.value = ViewState.Success
                    showInfoPopup.value = true
                } else {
                    // Any other status emits only when payment data is present; without it nothing
                    // is emitted and polling stops.
                    onlinePaymentData.onlinePayment?.let {
                        // Online payment data received: pass it on
                        socketManager.disconnect()
                        viewState.value = ViewState.Success
                        startCheckoutButtonAnimation.value = false
                        orderResponseData.value = Pair(orderId, onlinePaymentData.onlinePayment)
                    }
                }
            } catch (e: Exception) {
                // A 404 ends polling silently, leaving view state and animation as they are; other
                // errors mark the view Success and stop the animation.
                if (e is HttpException && e.code() == 404) {
                    return@launch
                } else {
                    viewState.value = ViewState.Success
                    if (startCheckoutButtonAnimation.value) startCheckoutButtonAnimation.value =
                        false
                }
            }
        }
    }
//endregion
}
