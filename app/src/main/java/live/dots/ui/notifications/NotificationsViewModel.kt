/*
 * Loads the signed-in user's notifications and exposes them, along with the stored timezone and
 * login state, as state flows for the screen to observe. getUserNotifications sets Loading unless
 * refreshing, then publishes Data or Error. onRefresh calls it with refreshing on, so the current
 * list stays shown. isMonoCompany is filled asynchronously in init, so reads made before that
 * coroutine finishes see false.
 */
package live.dots.ui.notifications

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import live.dots.local.LocalStorageService
import live.dots.repository.UserRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState
import live.dots.ui.models.notification.UserNotificationModel

@HiltViewModel
class NotificationsViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val localStorageService: LocalStorageService
) : CoroutineViewModel() {

    val viewState = MutableStateFlow<ViewState<List<ViewModel>>>(ViewState.Idle)
    val timezone = MutableStateFlow("")
    val isAuth = MutableStateFlow<Boolean?>(null)

    var isMonoCompany = false

    init {
        launch {
            isMonoCompany = !localStorageService.getMonoCompanyInCityId().isNullOrEmpty()
        }
    }

    fun onRefresh() {
        getUserNotifications(isRefreshing = true)
    }

    fun getUserNotifications(isRefreshing: Boolean): Job = launch {
        if (!isRefreshing) {
            viewState.value = ViewState.Loading
        }
        try {
            var notifications: List<ViewModel> = emptyList()
            // A logged-out user gets Data with an empty list rather than an error, and no
            // repository call is made.
            if (localStorageService.isUserLoggedIn()) {
                getTimezone()
                notifications = userRepository.getUserNotifications().map { UserNotificationModel(it) }
            }
            viewState.value = ViewState.Data(notifications)
        } catch (exception: Exception) {
            viewState.value = ViewState.Error(exception)
        }
    }

    private suspend fun getTimezone() {
        // A null stored timezone becomes an empty string, matching the flow's initial value.
        timezone.value = localStorageService.getTimezone().orEmpty()
    }

    fun checkIsAuth(): Job = launch {
        isAuth.value = localStorageService.isUserLoggedIn()
    }
}
