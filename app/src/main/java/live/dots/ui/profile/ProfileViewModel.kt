/*
 * Loads the user's profile and phone settings when created, and saves edits, phone confirmation
 * and logout through the user repository. The init coroutine sets phoneDigitsCount, phoneMask,
 * profile and isAuth in that order. So once isAuth is non-null, the other three are set. If
 * getProfileInfo throws, isAuth stays null. viewState changes only in logout and onPhoneVerified.
 */
package live.dots.ui.profile

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.local.LocalStorageService
import live.dots.model.profile.Profile
import live.dots.repository.UserRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val localStorageService: LocalStorageService,
    private val analyticManager: AnalyticManager
) : CoroutineViewModel() {

    val viewState = MutableStateFlow<ViewState<Any>>(ViewState.Idle)
    val phoneMask = MutableStateFlow<String?>(null)
    val profile = MutableStateFlow<Profile?>(null)

    /**
     * Null until storage has been read.
     */
    val isAuth = MutableStateFlow<Boolean?>(null)

    /**
     * Zero until init has read storage, so getPhoneDigitsCount returns 0 before then.
     */
    private var phoneDigitsCount = 0

    init {
        analyticManager.logEvent(AnalyticEvent.ViewUserData)
        launch {
            phoneDigitsCount = localStorageService.getPhoneDigitsCount()
            val profileInfo = userRepository.getProfileInfo()
            // getProfileInfo returns the profile first and the phone mask second.
            phoneMask.value = profileInfo.second
            profile.value = profileInfo.first
            isAuth.value = localStorageService.isUserLoggedIn()
        }
    }

    fun getPhoneDigitsCount(): Int = phoneDigitsCount

    fun saveProfile(profile: Profile): Job = launch {
        // Fire and forget: failures are not caught here and viewState does not change.
        userRepository.saveProfile(profile, false)
    }

    /**
     * The confirmed phone is kept with the profile and the screen closes.
     */
    suspend fun onPhoneVerified(profile: Profile?) {
        // With a null profile nothing is saved and viewState stays as it was.
        profile ?: return
        // The caller's object is changed in place before it is saved.
        profile.confirmPhoneNumber = true
        userRepository.saveProfile(profile, false)
        viewState.value = ViewState.Success
    }

    fun logout(): Job = launch {
        try {
            viewState.value = ViewState.Loading
            userRepository.logout()
            // Logged only when the repository logout returned without throwing.
            analyticManager.logEvent(AnalyticEvent.UserLogout)
            viewState.value = ViewState.Success
        } catch (e: Exception) {
            viewState.value = ViewState.Error(e)
        }
    }
}
