/*
 * Drives a cart screen: it loads the current company and its cart items, builds a flat list of row
 * models (company name, cart items, an optional package row, and recommended items under a title),
 * and publishes them through viewState along with prices, currency and a one-shot cart-info popup
 * value. getCartItems must run first because it assigns the lateinit company that the list, price
 * and cart-info code read. After that, each later emission of the repository's cart flow rebuilds
 * the list through updateItems. Add and delete actions only call the repository and rely on that
 * flow to refresh the screen.
 */
package live.dots.ui.cart

import androidx.lifecycle.viewModelScope
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.local.LocalStorageService
import live.dots.model.cart.CartInfoPopupData
import live.dots.model.cart.CartItem
import live.dots.model.company.Company
import live.dots.model.item.modifiers.Modifier
import live.dots.repository.CartRepository
import live.dots.repository.CompaniesRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState
import live.dots.ui.companies.ItemsInteractor
import live.dots.ui.models.cart.CartItemModel
import live.dots.ui.models.cart.CartTitleModel
import live.dots.ui.models.cart.PackageModel
import live.dots.ui.models.company.CompanyNameModel
import live.dots.ui.models.item.ItemModel
import live.dots.utils.helpers.CurrencyHelper
import live.dots.utils.helpers.PriceHelper

@HiltViewModel
class CartViewModel @Inject constructor(private val cartRepository: CartRepository,
                                        private val companiesRepository: CompaniesRepository,
                                        private val currencyHelper: CurrencyHelper,
                                        private val localStorageService: LocalStorageService,
                                        private val itemsInteractor: ItemsInteractor,
                                        private val analyticManager: AnalyticManager) : CoroutineViewModel() {

    /**
     * Assigned only in getCartItems; as a lateinit property, any read before that throws.
     */
    private lateinit var company: Company

    /**
     * Comes from the loaded company; addItemToCart returns without adding while it is null.
     */
    var companyId: String? = null

    val viewState = MutableStateFlow<ViewState<List<ViewModel>>>(ViewState.Idle)

    /**
     * getCartInfo sets the fetched info and then resets it to null, so collectors treat a non-null
     * value as a one-shot event.
     */
    val showCartInfoPopupData = MutableStateFlow<CartInfoPopupData?>(null)

    /**
     * The pair returned by PriceHelper.getPricesWithPackage; null until the first total is
     * computed.
     */
    val prices: MutableStateFlow<Pair<Double, Double>?> = MutableStateFlow(null)

    var currency: MutableStateFlow<Pair<String, String>> = MutableStateFlow("" to "")

    private var recommendedItems: List<ItemModel> = emptyList()

    //region Session data
    private var itemId: String = ""
    /**
     * Copied in by addSelectedItemToCart just before addItemToCart reads them.
     */
    private var count = 0
    private var modifiers: List<Modifier>? = null
    //endregion

    private var packagePrice: Double = 0.0
    /**
     * True until recommendations are first loaded. After that, getCartItems skips fetching cart
     * info and getRecommendedItems returns early.
     */
    private var shouldLoadCartInfo: Boolean = true
    /**
     * While the stored mono-company id is non-empty, the company name row is left out.
     */
    private var isMonoCompanyInCity: Boolean = false

    init {
        currency.value = currencyHelper.currencyPair
        analyticManager.logEvent(AnalyticEvent.ViewCart)
        launch {
            // The first emission is dropped, so only later cart changes trigger updateItems;
            // getCartItems builds the initial list itself.
            cartRepository.getCartItems().drop(1)
                .onEach {
                     updateItems()
                }
                .launchIn(viewModelScope)
        }
    }

    private fun updateItems() = launch {
        val cartItems = cartRepository.cartItems()
        val itemsList = getItemsList(cartItems)
        // getTotalPrice reads the rows from viewState, not from itemsList.
        getTotalPrice()
        viewState.value = ViewState.Data(itemsList)
    }

    /**
     * The row order is: name (unless mono-company), one row per cart item, the package row if the
     * company pays for boxes, then a title and the recommended items. For example, 2 items,
     * payForBox and 3 recommendations with no mono-company give 1+2+1+1+3 = 8 rows.
     */
    private fun getItemsList(items: List<CartItem>): List<ViewModel> {
        val resultList = mutableListOf<ViewModel>()
        val companyNameModel = CompanyNameModel(company.name)
        // Uses the last value computed by getTotalPrice, which is 0.0 before that.
        val packageModel = PackageModel(packagePrice, currency.value)
        if(!isMonoCompanyInCity) resultList.add(companyNameModel)
        resultList.addAll(items.map { CartItemModel(it) })
        if(company.payForBox) resultList.add(packageModel)
        if(recommendedItems.isNotEmpty()){
            resultList.add(CartTitleModel())
            resultList.addAll(recommendedItems)
        }
        return resultList
    }

    private fun getTotalPrice() = launch {
        // If the state is not Data, the list is empty and prices are computed from no items.
        val fullData = viewState.value as? ViewState.Data
        val fullList = fullData?.data.orEmpty()
        val cartItems = fullList.filterIsInstance<CartItemModel>()
        val result = PriceHelper().getPricesWithPackage(cartItems, company)
        if(company.payForBox) {
            packagePrice = PriceHelper().getPackagePrice(cartItems, company)
            // Updates the existing package rows in place, then republishes the same list.
            fullList.filterIsInstance<PackageModel>().forEach { it.setTotalPrice(packagePrice) }
            viewState.value = ViewState.Data(fullList)
        }
        prices.value = result
    }

    /**
     * Searches only rows in a published Data state, so it returns null while the state is Loading
     * or Error.
     */
    private fun getSelectedItem(itemId: String, modifiers: List<Modifier>?): CartItemModel? {
        val fullData = viewState.value as? ViewState.Data
        val fullList = fullData?.data.orEmpty()
        val cartItems = fullList.filterIsInstance<CartItemModel>()
        return cartItems.firstOrNull {
            // An item with null modifiers never matches; extra modifiers on the item still match.
            it.item.id == itemId && it.modifiers?.containsAll(modifiers.orEmpty()) == true
        }
    }

    fun onAddItemClick(itemId: String, modifiers: List<Modifier>?) = launch {
        cartRepository.addItemToCart(modifiers, itemId)
        val currencyToken = localStorageService.getCurrencyToken()
        val selectedItem = getSelectedItem(itemId, modifiers)
        // Logs an add of one unit only when a matching row is found.
        selectedItem?.let { analyticManager.logAddToCart(it.item, 1, currencyToken) }
    }

    fun onDeleteItemClick(itemId: String, modifiers: List<Modifier>?) = launch {
        cartRepository.deleteItemFromCart(modifiers, itemId)
    }

    fun clearCart() = launch {
        cartRepository.clearCart()
    }

    private fun addItemToCart(isRecommendedItem: Boolean) = launch {
        // When companyId is null, nothing is added.
        val companyId = companyId ?: return@launch
        val itemModel = itemsInteractor.getItemById(companyId, itemId)
        cartRepository.addItemToCart(modifiers, count, itemModel)
        // Recommended items also fetch cart info again, which reads the company.
        if(isRecommendedItem){
            val cartItems = cartRepository.cartItems()
            getCartInfo(cartItems)
        }
    }

    fun addSelectedItemToCart(selectedItemId: String,
                              itemsCount: Int,
                              itemModifiers: List<Modifier>?,
                              isRecommendedItem: Boolean = false) = launch {
        try {
            val currentCompanyId = localStorageService.getCurrentCompanyId()
            itemId = selectedItemId
            count = itemsCount
            modifiers = itemModifiers
            // A stored company id that differs from companyId stops the add; an empty one lets it
            // through. For example, stored "A" with companyId "B" returns here after the session
            // fields are already overwritten.
            if (currentCompanyId.isNotEmpty() && currentCompanyId != companyId) return@launch
            addItemToCart(isRecommendedItem)
        } catch (e: Exception) {
            viewState.value = ViewState.Error(e)
        }
    }

    fun getCartItems() = launch {
        try {
            viewState.value = ViewState.Loading
            // With no current company, this returns and viewState stays at Loading.
            val currentCompany = companiesRepository.getCurrentCompany() ?: return@launch
            company = currentCompany
            companyId = company.id
            val cartItems = cartRepository.cartItems()
            if(shouldLoadCartInfo) getCartInfo(cartItems)
            // Set before getItemsList so the name row decision uses it.
            isMonoCompanyInCity = localStorageService.getMonoCompanyInCityId().isNullOrEmpty().not()
            val itemsList = getItemsList(cartItems)
            getTotalPrice()
            viewState.value = ViewState.Data(itemsList)
            // Runs after the first Data is published and then republishes the list with
            // recommendations.
            getRecommendedItems(cartItems)
        } catch (e: Exception) {
            viewState.value = ViewState.Error(e)
        }
    }

    private fun getRecommendedItems(items: List<CartItem>) = launch {
        if (!shouldLoadCartInfo) return@launch
        val recommendedItemsList = itemsInteractor.getRecommendedItems(company.id).map { ItemModel(it) }
        recommendedItems = recommendedItemsList
        val itemsList = getItemsList(items)
        viewState.value = ViewState.Data(itemsList)
        // Cleared only after recommendations are loaded and published.
        shouldLoadCartInfo = false
    }

    private fun getCartInfo(items: List<CartItem>) = launch {
        try {
            showCartInfoPopupData.value = cartRepository.getCartInfo(company.id, items)
            showCartInfoPopupData.value = null
        } catch (e: Exception) {}
    }

    override fun onCleared() {
        launch {
            // Zero-count entries are removed when the ViewModel is cleared; super.onCleared runs
            // after that call, inside the coroutine.
            cartRepository.deleteItemsWithZeroCountInCart()
            super.onCleared()
        }
    }
}
