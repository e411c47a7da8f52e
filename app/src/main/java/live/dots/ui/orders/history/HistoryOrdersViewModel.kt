/*
 * Loads the archived order list for the history screen. isAuth() fills the isAuth flow from local
 * storage. loadNextPage without an argument sets Loading, then publishes every archived order as
 * ArchivedOrderModel rows, or Error if the request fails. A history view event is logged once,
 * from init, when the view model is created.
 */
package live.dots.ui.orders.history

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.local.LocalStorageService
import live.dots.repository.OrderRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState
import live.dots.ui.models.order.ArchivedOrderModel

@HiltViewModel
class HistoryOrdersViewModel @Inject constructor(
    private val orderRepository: OrderRepository,
    private val localStorageService: LocalStorageService,
    analyticManager: AnalyticManager
) : CoroutineViewModel() {

    val viewState = MutableStateFlow<ViewState<List<ViewModel>>>(ViewState.Idle)

    /**
     * Null until isAuth() has run.
     */
    @get:JvmName("isAuthState")
    val isAuth = MutableStateFlow<Boolean?>(null)

    init {
        analyticManager.logEvent(AnalyticEvent.ViewOrderHistory)
    }

    fun isAuth(): Job = launch {
        isAuth.value = localStorageService.isUserLoggedIn()
    }

    /**
     * The history endpoint returns every archived order at once, so asking for a further page only
     * ends the load-more row.
     */
    fun loadNextPage(next: Boolean = false): Job = launch {
        if (next) {
            // For example, loadNextPage(true) only sets Success, and no request is made.
            viewState.value = ViewState.Success
            return@launch
        }
        try {
            viewState.value = ViewState.Loading
            // Each archived order is wrapped in one ArchivedOrderModel row.
            val orders = orderRepository.getOrdersHistory().map { ArchivedOrderModel(it) }
            viewState.value = ViewState.Data(orders)
        } catch (e: Exception) {
            viewState.value = ViewState.Error(e)
        }
    }
}
