package live.dots.repository

import com.google.gson.GsonBuilder
import com.google.gson.ToNumberPolicy
import com.google.gson.reflect.TypeToken
import live.dots.local.LocalStorageService
import live.dots.mapper.toModel
import live.dots.model.checkout.CheckoutDeliveryType
import live.dots.model.checkout.CheckoutInfo
import live.dots.model.checkout.CheckoutPrices
import live.dots.model.checkout.CreateOrderResponse
import live.dots.model.checkout.OnlinePaymentResponse
import live.dots.network.ApiService

/**
 * The price and order requests take the checkout object's JSON and send it as the request body
 * unchanged.
 */
class CheckoutRepository(private val apiService: ApiService, private val localStorageService: LocalStorageService) {

    // Whole numbers stay whole instead of turning into doubles on the way through the map.
    private val gson = GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()

    suspend fun getCheckoutInfo(): CheckoutInfo =
        apiService.getCheckoutInfo(localStorageService.getCurrentCompanyId()).toModel()

    /**
     * Without a company id the stored current company is asked.
     */
    suspend fun getDeliveryTypes(companyId: String?, latitude: Float?, longitude: Float?): List<CheckoutDeliveryType> =
        apiService.getCheckoutDeliveryTypes(companyId ?: localStorageService.getCurrentCompanyId(), latitude, longitude)
            .items.map { it.toModel() }

    suspend fun getCheckoutPrices(checkoutObjectJson: String): CheckoutPrices =
        apiService.getCheckoutPrices(toParams(checkoutObjectJson)).toModel()

    suspend fun validateCheckoutPrices(checkoutObjectJson: String): CheckoutPrices =
        apiService.validateCheckoutPrices(toParams(checkoutObjectJson)).toModel()

    suspend fun createOrder(checkoutObjectJson: String): CreateOrderResponse =
        apiService.createOrder(toParams(checkoutObjectJson)).toModel()

    suspend fun getOnlinePaymentData(orderId: String): OnlinePaymentResponse =
        apiService.getOrderOnlinePaymentData(orderId).toModel()

    private fun toParams(json: String): Map<String, Any> =
        gson.fromJson(json, object : TypeToken<Map<String, Any>>() {}.type)
}
