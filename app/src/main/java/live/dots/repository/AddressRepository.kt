/*
 * Wraps network calls, a local city table and key-value local storage behind suspend functions for
 * address and city handling. The current city id and user id are read from local storage on each
 * call, so listing, creating and updating addresses act on whichever city was last stored. Address
 * fields for create, update and validate requests are built by one shared extension, and the city
 * id is added afterwards. Fetching a city by id writes it to the database, and
 * getCityAndSaveToDatabase also copies its timezone, currency, chat flag and support phone into
 * local storage.
 */
package live.dots.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import live.dots.database.dao.CityDao
import live.dots.local.LocalStorageService
import live.dots.mapper.toDataModel
import live.dots.mapper.toModel
import live.dots.model.address.Position
import live.dots.model.address.ReverseGeocodingResponse
import live.dots.model.address.UserAddress
import live.dots.model.city.City
import live.dots.model.city.CityShort
import live.dots.network.ApiService
import java.math.BigDecimal
import java.math.RoundingMode

class AddressRepository(
    private val localStorageService: LocalStorageService,
    private val apiService: ApiService,
    private val cityDao: CityDao,
    private val gson: Gson
) {

    /**
     * Null rows are dropped, so the flow stays silent until a city with the stored id is inserted,
     * for example by saveCityToDatabase.
     */
    suspend fun currentCity(): Flow<City> {
        return cityDao
            .getCity(localStorageService.getCurrentCityId().orEmpty())
            .filterNotNull()
            .map { it.toModel() }
    }

    suspend fun addressesList(): List<UserAddress> {
        return apiService.getAddressesList(
            userId = localStorageService.getUserId().orEmpty(),
            cityId = localStorageService.getCurrentCityId().orEmpty()
        ).items.map { it.toModel() }
    }

    suspend fun createAddress(userAddress: UserAddress): UserAddress {
        val addressFields = userAddress.createAddressParams()
        // The city id is added after the shared fields, so every create request carries it;
        // validateAddress instead takes the id from its caller.
        addressFields["cityId"] = localStorageService.getCurrentCityId().orEmpty()
        return apiService.createAddress(addressFields).toModel()
    }

    suspend fun updateAddress(userAddressId: String, userAddress: UserAddress) {
        val addressFields = userAddress.createAddressParams()
        addressFields["cityId"] = localStorageService.getCurrentCityId().orEmpty()
        apiService.updateAddress(userAddressId, addressFields)
    }

    suspend fun deleteAddress(addressId: String) {
        apiService.deleteAddress(addressId)
    }

    suspend fun validateAddress(cityId: String, address: UserAddress): UserAddress {
        val addressFields = address.createAddressParams()
        addressFields["cityId"] = cityId
        return apiService.validateUserAddress(addressFields).toModel()
    }

    suspend fun savedUserAddress(): UserAddress? {
        // Decodes the JSON string written by saveUserAddress back into a UserAddress.
        return gson.fromJson(localStorageService.getUserAddress(), UserAddress::class.java)
    }

    suspend fun saveUserAddress(userAddress: UserAddress) {
        localStorageService.setUserAddress(gson.toJson(userAddress, UserAddress::class.java))
    }

    suspend fun getCenterCoordinatesOfCurrentCity(cityId: String): Position? {
        // The whole city is fetched only to read its centre; a city without centre coordinates
        // yields null.
        val coordinates = apiService.getCityById(cityId).centerCoordinates
        return coordinates?.toModel()
    }

    suspend fun getCityAndSaveToDatabase(cityId: String): City {
        // The network fetch and database insert run before any local setting is written, so if the
        // request throws, local storage is left unchanged.
        val city = saveCityToDatabase(cityId)
        with(localStorageService) {
            setTimezone(city.timezone)
            setCurrency(city.currency.formatted)
            setCurrencyToken(city.currency.token)
            setIsChatAvailable(city.isChatEnabled)
            // A missing support phone is stored as an empty string.
            setSupportPhone(city.supportPhone.orEmpty())
        }
        return city
    }

    suspend fun saveCityToDatabase(cityId: String): City {
        val city = apiService.getCityById(cityId)
        cityDao.insert(city.toDataModel())
        return city.toModel()
    }

    suspend fun getCityList(): List<CityShort> {
        return apiService.getCityList().items.map { it.toModel() }
    }

    suspend fun getAddressByLocation(account: String, latitude: Double, longitude: Double): ReverseGeocodingResponse {
        val roundedLatitude = roundDoubleWithPrecision(latitude)
        val roundedLongitude = roundDoubleWithPrecision(longitude)
        return apiService.getAddressByLocation(account, roundedLatitude, roundedLongitude).toModel()
    }

    /**
     * Optional text fields are sent as empty strings instead of being left out, while type may
     * stay null; latitude and longitude are added only when a position exists, so an address
     * without one sends neither key.
     */
    private fun UserAddress.createAddressParams() = hashMapOf<String, Any?>(
        "street" to (street.orEmpty()),
        "house" to (house.orEmpty()),
        "flat" to (flat.orEmpty()),
        "stage" to (stage.orEmpty()),
        "note" to (note.orEmpty()),
        "title" to (title.orEmpty()),
        "type" to type
    ).apply {
        position?.let {
            put("latitude", it.latitude)
        }
        position?.let {
            put("longitude", it.longitude)
        }
    }

    // Rounds coordinates to four decimal places before sending them to the geocoder
    private fun roundDoubleWithPrecision(value: Double): Double {
        // BigDecimal(Double) keeps the exact binary value, so HALF_EVEN only decides exact ties;
        // for example 55.12345678 becomes 55.1235.
        return BigDecimal(value).setScale(4, RoundingMode.HALF_EVEN).toDouble()
    }
}
