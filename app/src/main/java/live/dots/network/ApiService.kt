/*
 * Declares the app's Retrofit HTTP interface: each method binds one backend endpoint, its HTTP
 * verb and where every argument goes (path segment, query string or JSON body), and Retrofit
 * generates the implementation at runtime. The endpoints cover the welcome screen, account
 * settings and languages, cities, phone auth, companies and items, cart pricing, user addresses,
 * checkout, orders with courier tracking and reviews, and per-user state. All paths are relative,
 * so they resolve against the base URL the Retrofit instance is built with. The interface holds no
 * state. Request bodies are loose maps handed to the converter, and responses are parsed into the
 * DTO types.
 */
package live.dots.network

import live.dots.dto.address.ReverseGeocodingResponseDto
import live.dots.dto.address.UserAddressDto
import live.dots.dto.cart.CartInfoResponse
import live.dots.dto.cashback.CashbackResponseDto
import live.dots.dto.checkout.CheckoutDeliveryTypeDto
import live.dots.dto.checkout.CheckoutInfoDto
import live.dots.dto.checkout.CheckoutPricesDto
import live.dots.dto.checkout.CreateOrderResponseDto
import live.dots.dto.checkout.OnlinePaymentResponseDto
import live.dots.dto.city.CategoryFilterDto
import live.dots.dto.city.CityDto
import live.dots.dto.city.CityShortDto
import live.dots.dto.company.CompanyDto
import live.dots.dto.company.CompanyItemsResponse
import live.dots.dto.company.CompanyReviewDto
import live.dots.dto.company.CompanyShortDto
import live.dots.dto.general.CollectionResponse
import live.dots.dto.item.ItemResponse
import live.dots.dto.item.ItemsResponse
import live.dots.dto.notification.NotificationDto
import live.dots.dto.order.ActiveOrderDto
import live.dots.dto.order.ArchivedOrderDto
import live.dots.dto.order.CourierRouteResponse
import live.dots.dto.order.OrderDetailDto
import live.dots.dto.order.ReorderDataDto
import live.dots.dto.profile.AppTokenResponse
import live.dots.dto.profile.AuthResponse
import live.dots.dto.profile.UserStateDto
import live.dots.dto.settings.AccountIntegrationsDto
import live.dots.dto.settings.AccountSettingsDto
import live.dots.dto.settings.LangDto
import live.dots.dto.settings.SettingsResponseDto
import live.dots.dto.settings.WelcomeDataDto

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Every call suspends and throws Retrofit's HttpException on a non-2xx status. Methods returning
 * Unit send the request and do not parse the response body.
 */
interface ApiService {

    // --- Welcome Data

    @GET("app/welcome-screen")
    suspend fun getWelcomeData(): WelcomeDataDto

    // --- Settings

    @GET("accounts/{account}/start")
    suspend fun getSettingsResponse(
        @Path("account") account: String,
        @Query("city") cityId: String?,
        @Query("deviceLocale") deviceLocale: String?
    ): SettingsResponseDto
    
    /**
     * Retrofit URL-encodes the account value before putting it into the path, so reserved
     * characters cannot split the path.
     */
    @GET("accounts/{account}/settings")
    suspend fun getAccountSettings(
        @Path("account") account: String
    ): AccountSettingsDto

    /**
     * Takes only the account path value and sends no city or locale query, unlike the start call
     * above.
     */
    @GET("accounts/{account}/integrations")
    suspend fun getAccountIntegrations(
        @Path("account") account: String
    ): AccountIntegrationsDto

    /**
     * A null deviceLocale omits the query parameter entirely. It is not sent as an empty value.
     */
    @GET("accounts/{account}/langs")
    suspend fun getUserLangList(
        @Path("account") account: String,
        @Query("deviceLocale") deviceLocale: String?
    ): CollectionResponse<LangDto>

    @PATCH("app-tokens/{appToken}/lang")
    suspend fun updateLang(
        @Path("appToken") appToken: String,
        @Body params: Map<String, @JvmSuppressWildcards Any>
    )

    /**
     * Returns only short city records. The full CityDto for one city comes from getCityById.
     */
    @GET("cities")
    suspend fun getCityList(): CollectionResponse<CityShortDto>
    
    /**
     * The city id is the only input, so the filter list is the same for every caller in that city.
     */
    @GET("cities/{city}/categories")
    suspend fun getCategoriesFilter(
        @Path("city") cityId: String
    ): CollectionResponse<CategoryFilterDto>

    /**
     * Shares the "cities/{city}" prefix with the categories call, but has no trailing segment and
     * returns the single full city.
     */
    @GET("cities/{city}")
    suspend fun getCityById(
        @Path("city") cityId: String
    ): CityDto

    // --- Auth

    @POST("app/auth/phone/confirm")
    suspend fun confirmPhoneNumber(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): AuthResponse

    /**
     * The result is checked only through the HTTP status. A failed verification surfaces as an
     * exception, not a value.
     */
    @POST("app/auth/phone/verify")
    suspend fun verifyPhoneNumber(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    )

    /**
     * Takes no arguments, so the request carries no path, query or body values from the caller.
     */
    @POST("app/auth/logout")
    suspend fun logout()

    // --- Profile

    @PATCH("users/{id}/city")
    suspend fun updateUserCity(
        @Path("id") userId: String,
        @Body params: Map<String, @JvmSuppressWildcards Any>
    )

    /**
     * The only call here that creates an app-token resource. updateLang later addresses such a
     * resource by its token in the path.
     */
    @POST("app-tokens")
    suspend fun registerAppToken(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): AppTokenResponse

    // --- Companies
    
    @GET("companies/{company}/items-by-categories")
    suspend fun getCategoryItemsList(
        @Path("company") companyId: String
    ): CompanyItemsResponse

    /**
     * Returns ItemsResponse rather than a CollectionResponse, so its shape differs from the list
     * calls.
     */
    @GET("companies/{company}/recommended-items")
    suspend fun getRecommendedItems(
        @Path("company") companyId: String
    ): ItemsResponse

    /**
     * Coordinates are Double and nullable. Passing null for either one drops that query parameter,
     * so the list can be requested without a location.
     */
    @GET("cities/{city}/companies")
    suspend fun getCompaniesList(
        @Path("city") cityId: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?
    ): CollectionResponse<CompanyShortDto>

    /**
     * Fetches the full company record, while the city list above returns CompanyShortDto entries.
     */
    @GET("companies/{company}")
    suspend fun getCompanyById(
        @Path("company") companyId: String
    ): CompanyDto

    /**
     * The latitude and longitude are sent as Float values; a null one is left out of the URL.
     */
    @GET("companies/{company}/delivery-types")
    suspend fun getCheckoutDeliveryTypes(
        @Path("company") companyId: String,
        @Query("latitude") latitude: Float?,
        @Query("longitude") longitude: Float?
    ): CollectionResponse<CheckoutDeliveryTypeDto>

    /**
     * Offset is always sent, including zero, which asks for the first page.
     */
    @GET("companies/{company}/reviews")
    suspend fun getCompanyReviews(
        @Path("company") companyId: String,
        @Query("offset") offset: Int
    ): CollectionResponse<CompanyReviewDto>

    // --- Items
    
    @GET("items/{item}")
    suspend fun getItemById(
        @Path("item") itemId: String
    ): ItemResponse

    // --- Cart
    
    @POST("cart/info")
    suspend fun getCartInfo(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): CartInfoResponse

    /**
     * Sends the same kind of map body as validateCheckoutPrices below and returns the same DTO, so
     * either call's result fits where a CheckoutPricesDto is expected.
     */
    @POST("cart/prices/resolve")
    suspend fun getCheckoutPrices(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): CheckoutPricesDto

    /**
     * Returns the same DTO as the resolve call, so callers can compare the two results field by
     * field.
     */
    @POST("cart/prices/validate")
    suspend fun validateCheckoutPrices(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): CheckoutPricesDto

    // --- Address

    @GET("users/{user}/addresses/by-city/{city}")
    suspend fun getAddressesList(
        @Path("user") userId: String,
        @Path("city") cityId: String
    ): CollectionResponse<UserAddressDto>
    
    /**
     * Unlike most bodies here, the map's values are typed Any?, so entries may carry null. Returns
     * Unit, so the updated address is not read back, unlike createAddress.
     */
    @PATCH("user-addresses/{userAddress}")
    suspend fun updateAddress(
        @Path("userAddress") addressId: String,
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    )
    
    /**
     * Returns the created address as a UserAddressDto, which is the same type the address list
     * holds.
     */
    @POST("user-addresses")
    suspend fun createAddress(
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): UserAddressDto

    /**
     * Sends no body. The address is named only by its id in the path.
     */
    @DELETE("user-addresses/{userAddress}")
    suspend fun deleteAddress(
        @Path("userAddress") addressId: String
    )

    /**
     * Takes the same nullable-value map as create and update, and returns a UserAddressDto instead
     * of Unit.
     */
    @POST("user-addresses/validate")
    suspend fun validateUserAddress(
        @Body params: Map<String, @JvmSuppressWildcards Any?>
    ): UserAddressDto

    /**
     * Latitude and longitude are non-null here, so both query parameters are always sent.
     */
    @GET("accounts/{account}/start-screen/reverse-geocode")
    suspend fun getAddressByLocation(
        @Path("account") account: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): ReverseGeocodingResponseDto

    // --- Checkout

    @GET("cart/checkout")
    suspend fun getCheckoutInfo(
        @Query("company") companyId: String
    ): CheckoutInfoDto

    /**
     * The body map is non-null in its values, unlike the address calls. The created order comes
     * back in CreateOrderResponseDto.
     */
    @POST("orders")
    suspend fun createOrder(
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): CreateOrderResponseDto

    @GET("orders/{orderId}/online-payment-data")
    suspend fun getOrderOnlinePaymentData(
        @Path("orderId") orderId: String
    ): OnlinePaymentResponseDto

    // --- Orders History / Status
    
    @GET("orders/{order}")
    suspend fun getOrderDetails(
        @Path("order") orderId: String
    ): OrderDetailDto

    @PATCH("orders/{order}/decline")
    suspend fun cancelOrder(@Path("order") orderId: String)

    /**
     * lastUpdated is a non-null Int, so it is always sent; a value of 0 goes out as "0" rather
     * than being omitted.
     */
    @GET("orders/{order}/courier-data")
    suspend fun getCourierRouteData(
        @Path("order") orderId: String,
        @Query("lastUpdated") lastUpdated: Int
    ): CourierRouteResponse
    
    /**
     * Uses the "orderId" placeholder, while updateOrderReview below uses "order" for the same kind
     * of value.
     */
    @POST("orders/{orderId}/reviews")
    suspend fun createOrderReview(
        @Path("orderId") orderId: String,
        @Body params: Map<String, @JvmSuppressWildcards Any>
    )
    
    /**
     * Both path values are substituted separately, so the review is addressed under its order.
     */
    @PATCH("orders/{order}/reviews/{review}")
    suspend fun updateOrderReview(
        @Path("order") orderId: String,
        @Path("review") reviewId: String,
        @Body params: Map<String, @JvmSuppressWildcards Any>
    )

    // --- Reorder

    @GET("orders/{order}/reorder")
    suspend fun getReorderCartData(@Path("order") orderId: String,
                           @Query("cartEmpty") cartEmpty: Int
    ): ReorderDataDto

    // --- User
    
    @GET("users/{user}/state")
    suspend fun updateUserState(
        @Path("user") userId: String
    ): UserStateDto

    /**
     * The path key "user_id" must match the placeholder exactly, or Retrofit fails when it
     * validates the method.
     */
    @GET("users/{user_id}/orders/active")
    suspend fun getActiveOrders(
        @Path("user_id") user_id: String
    ): CollectionResponse<ActiveOrderDto>

    /**
     * Uses the same "user_id" placeholder as the active-orders call but returns ArchivedOrderDto
     * entries.
     */
    @GET("users/{user_id}/orders/history")
    suspend fun getOrdersHistory(
        @Path("user_id") user_id: String
    ): CollectionResponse<ArchivedOrderDto>
    
    /**
     * Keyed only by the user id, with no paging or query parameters.
     */
    @GET("users/{user}/notifications")
    suspend fun getUserNotifications(
        @Path("user") userId: String
    ): CollectionResponse<NotificationDto>
    
    /**
     * Returns one CashbackResponseDto object rather than a CollectionResponse.
     */
    @GET("users/{user}/cashback-info")
    suspend fun getCashbackInfo(
        @Path("user") userId: String
    ): CashbackResponseDto
}
