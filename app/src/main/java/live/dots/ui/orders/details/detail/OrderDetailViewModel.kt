/*
 * Backs the order details screen: loading the order, reordering all of it, or adding one of its
 * items to the cart. getOrderInfo fills currency and timezone, then publishes the order through
 * viewState. Reordering takes two steps: onReorderButtonClick fetches ReorderData into
 * reorderData, then createReorder clears the cart, sets the company, adds every item and points
 * destinationFlow at the cart. Adding one item stores its id, company, count and modifiers first.
 * If the cart holds another company's items, it raises showCompanyConflict and waits for
 * clearCartAndAddItem, which reuses those stored values. Every failure becomes an Error in
 * viewState.
 */
package live.dots.ui.orders.details.detail

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import live.dots.R
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.local.LocalStorageService
import live.dots.model.item.modifiers.Modifier
import live.dots.model.order.OrderDetail
import live.dots.model.order.ReorderData
import live.dots.repository.CartRepository
import live.dots.repository.CompaniesRepository
import live.dots.repository.OrderRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState
import live.dots.ui.companies.ItemsInteractor
import live.dots.utils.helpers.CurrencyHelper

@HiltViewModel
class OrderDetailViewModel @Inject constructor(
    private val orderRepository: OrderRepository,
    private val cartRepository: CartRepository,
    private val itemsInteractor: ItemsInteractor,
    private val companiesRepository: CompaniesRepository,
    private val localStorageService: LocalStorageService,
    private val currencyHelper: CurrencyHelper,
    private val analyticManager: AnalyticManager
) : CoroutineViewModel() {

    val viewState = MutableStateFlow<ViewState<OrderDetail>>(ViewState.Idle)

    /**
     * A navigation id to go to, then cleared by the screen.
     */
    val destinationFlow = MutableStateFlow<Int?>(null)
    /**
     * Set to true when an item from another company is added while the cart is not empty; this
     * class never sets it back to false.
     */
    val showCompanyConflict = MutableStateFlow(false)
    /**
     * Set to true after an item is added; this class never resets it.
     */
    val isItemAddedToCart = MutableStateFlow(false)
    /**
     * Filled by onReorderButtonClick for the screen to act on.
     */
    val reorderData = MutableStateFlow<ReorderData?>(null)

    /**
     * Both are set by getOrderInfo before the order is shown.
     */
    var currency = Pair("", "")
    /**
     * Becomes empty when storage has no timezone, because of orEmpty.
     */
    var timezone = ""

    /**
     * The item waiting for the user to allow clearing a cart of another company.
     */
    private var itemId = ""
    private var companyId = ""
    private var count = 0
    private var modifiers: List<Modifier> = emptyList()

    /**
     * Currency and timezone are set before the request, so both are ready when Data arrives.
     */
    fun getOrderInfo(orderId: String): Job = launch {
        try {
            viewState.value = ViewState.Loading
            currency = currencyHelper.currencyPair
            timezone = localStorageService.getTimezone().orEmpty()
            viewState.value = ViewState.Data(orderRepository.getOrderDetails(orderId))
        } catch (e: Exception) {
            viewState.value = ViewState.Error(e)
        }
    }

    /**
     * Blocks the calling thread until local storage returns the id, which may be null.
     */
    fun getCurrentCityId(): String? = runBlocking { localStorageService.getCurrentCityId() }

    /**
     * Only fetches the reorder data; the cart stays unchanged until createReorder runs.
     */
    fun onReorderButtonClick(orderId: String): Job = launch {
        try {
            reorderData.value = orderRepository.getReorderCartData(orderId)
        } catch (e: Exception) {
            viewState.value = ViewState.Error(e)
        }
    }

    /**
     * Replaces the cart with the order's items and opens the cart.
     */
    fun createReorder(data: ReorderData): Job = launch {
        try {
            // The company is fetched before the cart is cleared, so a failed lookup leaves the
            // cart as it was.
            val company = companiesRepository.getCompanyById(data.companyId)
            cartRepository.clearCart()
            // The company becomes current before its items are added. Items are then added in the
            // order of the list.
            companiesRepository.setCurrentCompany(company)
            data.orderItems.forEach { cartItem ->
                cartRepository.addItemToCart(cartItem.modifiers, cartItem.count, cartItem.item)
            }
            destinationFlow.value = R.id.cartFragment
        } catch (e: Exception) {
            viewState.value = ViewState.Error(e)
        }
    }

    /**
     * Logs the tap and stores all arguments first, so clearCartAndAddItem can add the same item
     * after the user confirms.
     */
    fun addSelectedItemToCart(
        itemId: String,
        companyId: String,
        count: Int,
        modifiers: List<Modifier>
    ): Job = launch {
        analyticManager.logEvent(AnalyticEvent.TapDishInOrderDetail)
        this@OrderDetailViewModel.itemId = itemId
        this@OrderDetailViewModel.companyId = companyId
        this@OrderDetailViewModel.count = count
        this@OrderDetailViewModel.modifiers = modifiers
        try {
            // A cart holding another company's items must be cleared first, which the user
            // confirms.
            val lastCompanyId = localStorageService.getCurrentCompanyId()
            // An empty stored id and an empty cart never conflict. For example, with stored
            // company A, adding an item of B while two items are in the cart raises the conflict;
            // with zero items, the item of B is simply added.
            if (lastCompanyId.isNotEmpty() && lastCompanyId != companyId &&
                cartRepository.countOfItemsInCart() > 0
            ) {
                showCompanyConflict.value = true
                // Stops here without adding; the item is added only if clearCartAndAddItem is
                // called later.
                return@launch
            }
            addItemToCart()
        } catch (e: Exception) {
            viewState.value = ViewState.Error(e)
        }
    }

    /**
     * Adds the item stored by the latest addSelectedItemToCart call, after emptying the cart.
     */
    fun clearCartAndAddItem(): Job = launch {
        try {
            cartRepository.clearCart()
            addItemToCart()
        } catch (e: Exception) {
            viewState.value = ViewState.Error(e)
        }
    }

    /**
     * Looks up the stored company and item, makes that company current, then adds the item with
     * the stored count and modifiers before raising isItemAddedToCart.
     */
    private suspend fun addItemToCart() {
        companiesRepository.setCurrentCompany(companiesRepository.getCompanyById(companyId))
        val item = itemsInteractor.getItemById(companyId, itemId)
        cartRepository.addItemToCart(modifiers, count, item)
        isItemAddedToCart.value = true
    }
}
