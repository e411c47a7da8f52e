package live.dots.repository

import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import live.dots.database.dao.UserStateDao
import live.dots.local.LocalStorageService
import live.dots.mapper.toDataModel
import live.dots.mapper.toModel
import live.dots.model.cashback.CashbackResponse
import live.dots.model.notification.Notification
import live.dots.model.profile.Profile
import live.dots.model.profile.UserState
import live.dots.network.ApiService

class UserRepository(
    private val localStorageService: LocalStorageService,
    private val apiService: ApiService,
    private val userStateDao: UserStateDao
) {

    private val gson = Gson()

    /**
     * Emits an empty state while none is stored.
     */
    fun getUserState(): Flow<UserState> = userStateDao.getUserState().map { it?.toModel() ?: UserState() }

    /**
     * Nothing is asked without a signed-in user.
     */
    suspend fun updateUserState() {
        val userId = localStorageService.getUserId() ?: return
        userStateDao.insert(apiService.updateUserState(userId).toDataModel())
    }

    suspend fun updateUserCity(cityId: String, userId: String) =
        apiService.updateUserCity(userId, hashMapOf<String, Any>("cityId" to cityId))

    suspend fun getCashbackInfo(): CashbackResponse =
        apiService.getCashbackInfo(localStorageService.getUserId().orEmpty()).toModel()

    suspend fun getUserNotifications(): List<Notification> =
        apiService.getUserNotifications(localStorageService.getUserId().orEmpty()).items.map { it.toModel() }

    suspend fun verifyPhoneNumber(phone: String) =
        apiService.verifyPhoneNumber(hashMapOf<String, Any>("phone" to phone))

    /**
     * Signs the user in: the returned auth token and user id are stored.
     */
    suspend fun confirmPhoneNumber(
        phone: String,
        code: String,
        isGeneralConsentGiven: Boolean,
        isPersonalDataUsageConsentGiven: Boolean,
        isThirdPartyDataUsageConsentGiven: Boolean,
        isMarketingDataUsageConsentGiven: Boolean
    ) {
        val params = hashMapOf<String, Any>(
            "phone" to phone,
            "code" to code,
            "isGeneralConsentGiven" to isGeneralConsentGiven,
            "isPersonalDataUsageConsentGiven" to isPersonalDataUsageConsentGiven,
            "isThirdPartyDataUsageConsentGiven" to isThirdPartyDataUsageConsentGiven,
            "isMarketingDataUsageConsentGiven" to isMarketingDataUsageConsentGiven
        )
        val authResponse = apiService.confirmPhoneNumber(params)
        localStorageService.setAuthToken(authResponse.authToken)
        localStorageService.setUserId(authResponse.userId)
    }

    suspend fun getProfile(): Profile? =
        localStorageService.getProfile()?.let { gson.fromJson(it, Profile::class.java) }

    /**
     * The stored profile with the phone mask its phone is typed in.
     */
    suspend fun getProfileInfo(): Pair<Profile?, String> = getProfile() to localStorageService.getPhoneMask()

    /**
     * The profile is kept on the device only. Without updatePaymentType the payment type stored
     * before is kept, so only checkout changes it.
     */
    suspend fun saveProfile(profile: Profile, updatePaymentType: Boolean) {
        val paymentType = if (updatePaymentType) profile.paymentType else getProfile()?.paymentType ?: profile.paymentType
        localStorageService.setProfile(gson.toJson(profile.copy(paymentType = paymentType), Profile::class.java))
    }

    /**
     * Ends the session on the server, then forgets it here with the user's state.
     */
    suspend fun logout() {
        apiService.logout()
        localStorageService.clearUserSession()
        userStateDao.deleteAll()
    }
}
