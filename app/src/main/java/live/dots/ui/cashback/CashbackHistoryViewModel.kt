/*
 * Loads the user's cashback details from the repository and turns them into rows for a list
 * adapter, while also exposing the balance with its info text and the login status as state flows.
 * Calling getCashbackInfo moves viewState from Loading to either Data or Error. Calling isAuth
 * reads the login flag from local storage.
 */
package live.dots.ui.cashback

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.local.LocalStorageService
import live.dots.repository.UserRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState
import live.dots.ui.models.cashback.CashbackAvailableBalanceModel
import live.dots.ui.models.cashback.CashbackTransactionModel

@HiltViewModel
class CashbackHistoryViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val localStorageService: LocalStorageService,
    analyticManager: AnalyticManager
) : CoroutineViewModel() {

    val viewState = MutableStateFlow<ViewState<List<ViewModel>>>(ViewState.Idle)
    /**
     * The renamed getter avoids a JVM signature clash with the isAuth() function below.
     */
    @get:JvmName("isAuthState")
    val isAuth = MutableStateFlow<Boolean?>(null)
    /**
     * Holds the available balance paired with the info text; the starting pair stays until a
     * request succeeds.
     */
    val cashbackInfo = MutableStateFlow(0.0 to "")

    init {
        analyticManager.logEvent(AnalyticEvent.ViewCashbackHistory)
    }

    fun getCashbackInfo(): Job = launch {
        try {
            viewState.value = ViewState.Loading
            val response = userRepository.getCashbackInfo()
            cashbackInfo.value = response.availableBalance to response.infoText

            val result = mutableListOf<ViewModel>()
            // The balance header is always the first row, followed by one row per transaction in
            // response order.
            result.add(
                CashbackAvailableBalanceModel(
                    response.availableBalance,
                    response.rateText
                )
            )
            result.addAll(
                response.transactions.map { CashbackTransactionModel(it) }
            )
            viewState.value = ViewState.Data(result)
        } catch (e: Exception) {
            // If the repository call throws, cashbackInfo keeps its earlier value.
            viewState.value = ViewState.Error(e)
        }
    }

    fun isAuth(): Job = launch {
        // isAuth stays null until this coroutine completes.
        isAuth.value = localStorageService.isUserLoggedIn()
    }
}
