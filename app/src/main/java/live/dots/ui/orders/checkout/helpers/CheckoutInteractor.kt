/*
 * Turns the checkout screen state into a checkout object, serialized with Gson, and hands it to
 * the repository for price checks, price validation and order creation. It also saves the same
 * JSON locally as a draft that can be restored later. Every request and the saved draft go through
 * one mapping, stateToCheckoutObjectJson, which combines the state, values from local storage and
 * the current cart items. validateState works only on local data. createOrder clears the draft and
 * the cart only after the repository call returns without throwing.
 */
package live.dots.ui.orders.checkout.helpers

import com.google.gson.Gson
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import live.dots.analytic.AnalyticManager
import live.dots.local.LocalStorageService
import live.dots.model.checkout.CheckoutDeliveryType
import live.dots.model.checkout.CheckoutInfo
import live.dots.model.checkout.CheckoutObject
import live.dots.model.checkout.CheckoutPrices
import live.dots.model.checkout.CreateOrderResponse
import live.dots.model.checkout.OnlinePaymentResponse
import live.dots.model.item.modifiers.Modifier
import live.dots.model.order.OrderItem
import live.dots.model.order.OrderItemModifier
import live.dots.model.order.OrderItemModifiersGroup
import live.dots.repository.CartRepository
import live.dots.repository.CheckoutRepository
import live.dots.ui.orders.checkout.helpers.CheckoutErrorModel.Field
import live.dots.utils.Constants

class CheckoutInteractor(
    private val checkoutRepository: CheckoutRepository,
    private val localStorageService: LocalStorageService,
    private val cartRepository: CartRepository,
    private val analyticManager: AnalyticManager,
    private val gson: Gson,
) {
    init {
        // Logged once per interactor instance, at construction, not once per screen display.
        analyticManager.logViewCheckoutScreen()
    }

    suspend fun checkIfCartHasWeightItems(): Boolean = cartRepository.checkIfCartHasWeightItems()

    suspend fun getCheckoutInfo(): CheckoutInfo = checkoutRepository.getCheckoutInfo()

    suspend fun getDeliveryTypes(
        companyId: String?,
        latitude: Float?,
        longitude: Float?,
    ): List<CheckoutDeliveryType> {
        var lat = latitude
        var lng = longitude
        // Coordinates are sent as a pair or not at all. For example, latitude 50.4 with longitude
        // null is sent as (null, null).
        if (latitude == null || longitude == null) {
            lat = null
            lng = null
        }
        return checkoutRepository.getDeliveryTypes(companyId, lat, lng)
    }

    suspend fun checkPrices(state: CheckoutState): CheckoutPrices {
        val checkoutObjectJson = stateToCheckoutObjectJson(state)
        return checkoutRepository.getCheckoutPrices(checkoutObjectJson)
    }

    suspend fun validatePrices(state: CheckoutState): CheckoutPrices {
        val checkoutObjectJson = stateToCheckoutObjectJson(state)
        return checkoutRepository.validateCheckoutPrices(checkoutObjectJson)
    }

    /**
     * Gathers every failing field before throwing one CheckoutValidateException, so the caller can
     * mark several fields at once. When nothing fails, it returns normally.
     */
    suspend fun validateState(state: CheckoutState) {
        val errors = mutableListOf<CheckoutErrorModel>()
        if (state.username.trim().isBlank()) errors.add(
            CheckoutErrorModel(
                Field.NAME
            )
        )
        val phone = state.phone.trim()
        if (phone.isBlank()) errors.add(CheckoutErrorModel(Field.PHONE))
        else if (phone.length != localStorageService.getPhoneDigitsCount()) errors.add(
            CheckoutErrorModel(Field.PHONE)
        )
        if (state.deliveryType == Constants.DELIVERY_TYPE_TO_TABLE && state.tableNumber.trim().isBlank()) {
            errors.add(CheckoutErrorModel(Field.TABLE_NUMBER))
        }
        if (state.deliveryType == Constants.DELIVERY_TYPE_PRE_ORDER && state.peopleCount.trim().isBlank()) {
            errors.add(CheckoutErrorModel(Field.PEOPLE_COUNT))
        }
        if (state.deliveryType == Constants.DELIVERY_TYPE_IN_ROOM && state.roomNumber.trim().isBlank()) {
            errors.add(CheckoutErrorModel(Field.ROOM_NUMBER))
        }
        // An address is required for both to-door and to-house delivery, but stage and flat are
        // required only for to-door. Stage and flat are checked without trimming, so
        // whitespace-only values pass.
        if (state.userAddress == null && (state.deliveryType == Constants.DELIVERY_TYPE_TO_DOOR || state.deliveryType == Constants.DELIVERY_TYPE_TO_HOUSE)) {
            errors.add(CheckoutErrorModel(Field.USER_ADDRESS))
        }
        if (state.deliveryType == Constants.DELIVERY_TYPE_TO_DOOR && state.stage.isBlank()) {
            errors.add(CheckoutErrorModel(Field.STAGE))
        }
        if (state.deliveryType == Constants.DELIVERY_TYPE_TO_DOOR && state.flat.isBlank()) {
            errors.add(CheckoutErrorModel(Field.FLAT))
        }
        if (errors.isNotEmpty()) {
            throw CheckoutValidateException(errors)
        }
    }

    /**
     * Cart items are read for analytics before clearCart, so moving clearCart earlier would log an
     * empty cart. Storing "" makes getCheckoutObject return null afterwards.
     */
    suspend fun createOrder(state: CheckoutState): CreateOrderResponse {
        val checkoutObjectJson = stateToCheckoutObjectJson(state)
        val checkoutResponse = checkoutRepository.createOrder(checkoutObjectJson)
        analyticManager.logCreateOrder(
            state.totalPrice,
            localStorageService.getCurrencyToken(),
            checkoutResponse.id,
            cartRepository.cartItems(),
        )
        localStorageService.setCheckoutObject("")
        cartRepository.clearCart()
        return checkoutResponse
    }

    suspend fun getOnlinePaymentData(orderId: String): OnlinePaymentResponse {
        return checkoutRepository.getOnlinePaymentData(orderId)
    }

    /**
     * The serialization and the storage write run on the IO dispatcher.
     */
    suspend fun saveState(state: CheckoutState) = withContext(Dispatchers.IO) {
        val checkoutObjectJson = stateToCheckoutObjectJson(state)
        localStorageService.setCheckoutObject(checkoutObjectJson)
    }

    /**
     * An empty stored string means no saved draft and yields null. Any other string is parsed by
     * Gson into a CheckoutObject.
     */
    suspend fun getCheckoutObject() = localStorageService.getCheckoutObject()
        .takeIf { it.isNotEmpty() }
        ?.run { gson.fromJson(this, CheckoutObject::class.java) }

    private suspend fun stateToCheckoutObjectJson(state: CheckoutState): String {
        val checkoutObject = stateToCheckoutObject(state)
        return gson.toJson(checkoutObject, CheckoutObject::class.java)
    }

    private suspend fun stateToCheckoutObject(state: CheckoutState): CheckoutObject {
        // The company address is sent only for delivery types that CheckoutHelper classes as a
        // kind of takeaway. It is null for all others.
        val companyAddressId =
            if (CheckoutHelper.isDeliveryTypeKindOfTakeaway(state.deliveryType)) {
                state.companyAddressId
            } else null
        val deliveryType = state.deliveryType
        val active = state.userAddress
        // With no address or no position, 0.0 is sent for both coordinates after rounding.
        val latitude = active?.position?.latitude ?: 0.0
        val latitudeDouble = roundDoubleWithPrecision(latitude)
        val longitude = active?.position?.longitude ?: 0.0
        val longitudeDouble = roundDoubleWithPrecision(longitude)
        // Stage and flat from the selected address take precedence when non-empty. Otherwise the
        // values typed into the state are used.
        val stage = if (active?.stage?.isNotEmpty() == true) active.stage else state.stage
        val flat = if (active?.flat?.isNotEmpty() == true) active.flat else state.flat
        val paymentType = state.paymentType
        // An exact zero cashback amount is sent as null rather than 0.0.
        val paidByCashback = if (state.paidByCashbackAmount == 0.0) null
        else state.paidByCashbackAmount
        // "asap" always sends 0 minutes. Other types send timeForDelivery, with null also becoming
        // 0.
        val timeForDeliveryMinutes =
            if (state.deliveryTimeType == "asap") 0 else (state.timeForDelivery ?: 0)
        // Empty text gives 0. Otherwise toInt parses the text, and it throws if the text is not an
        // integer.
        val peopleCount = if (state.peopleCount.isNotEmpty()) state.peopleCount.toInt() else 0
        // Lines whose count is 0 are dropped after mapping, so they never reach the server or the
        // saved draft.
        val orderItems = cartRepository.cartItems().map {
            OrderItem(it, it.modifiers.sortModifiersByGroups())
        }.filter { it.count != 0 }
        return CheckoutObject(
            companyId = localStorageService.getCurrentCompanyId(),
            companyAddressId = companyAddressId,
            deliveryType = deliveryType,
            deliveryTimeType = state.deliveryTimeType,
            userAddressId = active?.id,
            userAddressType = active?.type,
            userAddressNote = active?.note,
            userAddressTitle = active?.title,
            deliveryAddressLatitude = latitudeDouble,
            deliveryAddressLongitude = longitudeDouble,
            deliveryAddressStreet = active?.street,
            deliveryAddressHouse = active?.house,
            deliveryAddressStage = stage,
            deliveryAddressFlat = flat,
            deliveryAddressNote = active?.note,
            userPhone = state.phone,
            userName = state.username,
            wishes = state.note,
            promoCode = state.promocode,
            peopleCount = peopleCount,
            tableNumber = state.tableNumber,
            roomNumber = state.roomNumber,
            paymentType = paymentType,
            paidByCashbackAmount = paidByCashback,
            dayForDelivery = state.dayForDelivery,
            deliveryTime = timeForDeliveryMinutes,
            cartItems = orderItems,
            cityId = localStorageService.getCurrentCityId() ?: ""
        )
    }

    /**
     * Rounds to four decimal places with banker's rounding on the exact binary value of the
     * double. For example, 30.12345678 becomes 30.1235.
     */
    private fun roundDoubleWithPrecision(value: Double): Double =
        BigDecimal(value).setScale(4, RoundingMode.HALF_EVEN).toDouble()

    /**
     * Groups modifiers by modifiersGroupId, keeping the order in which each group first appears
     * and the order of modifiers inside each group. For example, [a(g1), b(g2), c(g1)] becomes
     * g1:[a,c], g2:[b]. A null or empty list gives an empty list.
     */
    private fun List<Modifier>?.sortModifiersByGroups(): List<OrderItemModifiersGroup> {
        if (this.isNullOrEmpty()) return emptyList()
        return map { it.modifiersGroupId }
            .distinct()
            .map { modifiersGroupId ->
                OrderItemModifiersGroup(
                    id = modifiersGroupId,
                    modifiers = this
                        .filter { it.modifiersGroupId == modifiersGroupId }
                        .map { OrderItemModifier(it) }
                )
            }
    }
}
