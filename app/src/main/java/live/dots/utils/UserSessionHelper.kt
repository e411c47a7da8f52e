package live.dots.utils

import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import live.dots.database.AppDatabase
import live.dots.local.LocalStorageService
import live.dots.model.profile.Profile

class UserSessionHelper(
    private val localStorageService: LocalStorageService,
    private val appDatabase: AppDatabase,
    private val gson: Gson
) {
    /**
     * The server no longer accepts the stored auth token: the user is signed out here. Name and
     * phone stay for the next sign-in, but the phone has to be confirmed again.
     */
    fun onSessionExpired() = runBlocking {
        val profile = localStorageService.getProfile()?.let { gson.fromJson(it, Profile::class.java) }
        localStorageService.clearUserSession()
        profile?.let {
            localStorageService.setProfile(gson.toJson(it.copy(confirmPhoneNumber = false), Profile::class.java))
        }
        appDatabase.userStateDao().deleteAll()
    }
}
