/*
 * Cancels an order for the cancel screen and reports progress through viewState, which starts as
 * Idle. A view analytics event is logged once, when the view model is created.
 */
package live.dots.ui.orders.cancel

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.repository.OrderRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState

@HiltViewModel
class CancelOrderViewModel @Inject constructor(
    private val orderRepository: OrderRepository,
    private val analyticManager: AnalyticManager,
) : CoroutineViewModel() {

    val viewState: MutableStateFlow<ViewState<Any>> = MutableStateFlow(ViewState.Idle)

    init {
        analyticManager.logEvent(AnalyticEvent.ViewCancelOrder)
    }

    fun cancelOrder(orderId: String) = launch {
        try {
            // If the repository throws, the state becomes Error and the coroutine returns early,
            // so the CancelOrder event is logged only after a successful cancel.
            viewState.value = ViewState.Loading
            orderRepository.cancelOrder(orderId)
        } catch (e: Exception) {
            viewState.value = ViewState.Error(e)
            return@launch
        }

        // Success is set only after the event is logged. An exception from logging sets Error
        // instead.
        try {
            analyticManager.logEvent(AnalyticEvent.CancelOrder)
            viewState.value = ViewState.Success
        } catch (e: Exception) {
            viewState.value = ViewState.Error(e)
        }
    }

}
