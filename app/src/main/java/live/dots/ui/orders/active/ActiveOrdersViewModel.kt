/*
 * Loads the active orders and sends their star ratings, publishing every result through flows the
 * fragment collects. checkIsAuth fills isAuth, after which the screen calls getActiveOrders.
 * Orders become ActiveOrderModel rows in viewState, and the currency is stored just before so rows
 * read a filled pair. sendReview posts a review without comments and, on success, sets sentReview.
 * A failure in either call lands in viewState as Error.
 */
package live.dots.ui.orders.active

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.dots.local.LocalStorageService
import live.dots.model.order.OrderReview
import live.dots.repository.OrderRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState
import live.dots.ui.models.order.ActiveOrderModel
import live.dots.utils.helpers.CurrencyHelper

@HiltViewModel
class ActiveOrdersViewModel @Inject constructor(
    private val orderRepository: OrderRepository,
    private val localStorageService: LocalStorageService,
    private val currencyHelper: CurrencyHelper
) : CoroutineViewModel() {

    /**
     * Starts as Idle, which the screen ignores apart from hiding the progress bar.
     */
    val viewState = MutableStateFlow<ViewState<List<ViewModel>>>(ViewState.Idle)

    /**
     * Null until checkIsAuth has run.
     */
    val isAuth = MutableStateFlow<Boolean?>(null)

    /**
     * The review sent from a row's rating form. Null until one is sent.
     */
    val sentReview = MutableStateFlow<OrderReview?>(null)

    /**
     * Holds an empty pair until the first load; the fragment's row renderer reads it.
     */
    var currency = Pair("", "")

    fun checkIsAuth(): Job = launch {
        isAuth.value = localStorageService.isUserLoggedIn()
    }

    /**
     * A refresh keeps the current list on screen instead of showing Loading.
     */
    fun getActiveOrders(isRefreshing: Boolean = false): Job = launch {
        if (!isRefreshing) {
            viewState.value = ViewState.Loading
        }
        try {
            currency = currencyHelper.currencyPair
            // Each repository order is wrapped in one ActiveOrderModel. An empty result gives Data
            // with an empty list, which the screen shows as the empty placeholder.
            val orders = orderRepository.getActiveOrders().map { ActiveOrderModel(it) }
            viewState.value = ViewState.Data(orders)
        } catch (e: Exception) {
            viewState.value = ViewState.Error(e)
        }
    }

    /**
     * Sends the ratings given in the row's form, without comments.
     */
    fun sendReview(order: ActiveOrderModel): Job = launch {
        val review = OrderReview(
            null,
            order.id,
            order.companyRating,
            "",
            order.courierRating,
            "",
            order.isCourierReviewAvailable
        )
        try {
            orderRepository.sendOrderReview(review)
            // Set only after sendOrderReview returns without throwing, so the screen navigates
            // only after a successful send.
            sentReview.value = review
        } catch (e: Exception) {
            // A failed send replaces viewState with Error, while the fragment keeps the list
            // already on screen.
            viewState.value = ViewState.Error(e)
        }
    }
}
