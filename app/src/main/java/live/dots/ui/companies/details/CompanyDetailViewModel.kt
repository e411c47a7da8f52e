/*
 * Drives a store's detail screen: it loads the company, builds a single list of header rows,
 * promotions, category chips and category sections, and publishes it through viewState.
 * getCompanyInfo must run first; it fills the name, info and category caches, emits the first
 * list, and then subscribes to cart changes so every cart update reloads items and rebuilds the
 * list. A search-text flow and the cart flow also trigger item reloads, price recalculation and
 * the cart-layout flag. Adding an item runs a chain: a conflict check against another company's
 * cart, then a working-hours check, and only then the actual cart insert, with dialogs between
 * steps.
 */
package live.dots.ui.companies.details

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.analytic.AnalyticManager
import live.dots.local.LocalStorageService
import live.dots.model.address.UserAddress
import live.dots.model.company.Company
import live.dots.model.general.NoticeMessage
import live.dots.model.item.modifiers.Modifier
import live.dots.model.profile.UserState
import live.dots.repository.AddressRepository
import live.dots.repository.CartRepository
import live.dots.repository.CompaniesRepository
import live.dots.repository.ItemsRepository
import live.dots.repository.UserRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.ui.companies.ItemsInteractor
import live.dots.ui.models.cart.CartItemModel
import live.dots.ui.models.company.CategoryItemModel
import live.dots.ui.models.company.CompanyNameModel
import live.dots.ui.models.company.InfoCompositeModel
import live.dots.ui.models.company.InfoModel
import live.dots.ui.models.filters.CategoryFilterModel
import live.dots.ui.models.filters.FiltersCompositeModel
import live.dots.ui.models.promotion.PromotionModel
import live.dots.ui.models.promotion.PromotionsCompositeModel
import live.dots.utils.Constants
import live.dots.utils.helpers.CurrencyHelper
import live.dots.utils.helpers.LanguageHelper
import live.dots.utils.helpers.PriceHelper
import live.dots.utils.helpers.schedulers.CompanyScheduleHelper

@HiltViewModel
class CompanyDetailViewModel @Inject constructor(
    private val localStorageService: LocalStorageService,
    private val addressRepository: AddressRepository,
    private val itemsRepository: ItemsRepository,
    private val companiesRepository: CompaniesRepository,
    private val userRepository: UserRepository,
    private val cartRepository: CartRepository,
    private val currencyHelper: CurrencyHelper,
    private val scheduleHelper: CompanyScheduleHelper,
    private val itemsInteractor: ItemsInteractor,
    private val application: Application,
    private val analyticManager: AnalyticManager
) : CoroutineViewModel() {

    /**
     * Holds the whole screen list; setData replaces it with a fresh Data list on each rebuild, and
     * any failure in loading sets Error instead.
     */
    val viewState = MutableStateFlow<ViewState<List<ViewModel>>>(ViewState.Idle)
    var company: Company? = null
    var address = MutableStateFlow<UserAddress?>(null)
    val shouldShowCartLayout = MutableStateFlow<Boolean?>(null)
    val filtersList = MutableStateFlow<List<FiltersCompositeModel>?>(null)
    val positionOfSelectedCategory = MutableStateFlow<Int?>(null)
    val prices = MutableStateFlow<Pair<Double, Double>?>(null)
    val shouldShowNoticeMessage = MutableStateFlow<Pair<Boolean, NoticeMessage>?>(null)
    var currency = MutableStateFlow<Pair<String, String>>(Pair("", ""))
    val userState = MutableStateFlow(UserState())
    val appBarIsExpanded = MutableStateFlow(true)

    /**
     * Stays empty until getCompanyInfo assigns it, so item loads that run earlier use an empty id.
     */
    var companyId: String = ""
    private var companyName = CompanyNameModel("")
    /**
     * Cached category sections; both the chip row and the scroll position in
     * onCategoryFilterClicked are computed from this list's current order.
     */
    private val filters = mutableListOf<CategoryItemModel>()
    private val promos = mutableListOf<PromotionModel>()
    private var info = mutableListOf<InfoModel>()
    /**
     * The next three fields keep the pending add-to-cart request so that dialog callbacks can
     * finish it later without being handed the arguments again.
     */
    private var itemId = ""
    private var count = 0
    private var modifiers: List<Modifier>? = null

    /**
     * Index into filters of the chip flagged as selected when setData rebuilds; -1 leaves every
     * chip unflagged.
     */
    var filtersIsSelectedPosition: Int = -1

    var searchText = MutableStateFlow<String?>(null)


    /**
     * StateFlow delivers its current value to a new collector, so the searchText subscription runs
     * getItems once at start-up with the null search, before any company id may be set.
     */
    init {
        launch {
            updateShouldShowCartButtonState()

            userRepository.getUserState()
                .onEach { userState.value = it }
                .launchIn(viewModelScope)

            searchText
                .onEach { getItems() }
                .launchIn(viewModelScope)
        }
    }

    fun getUserAddress() = launch {
        address.value = addressRepository.savedUserAddress()
    }

    /**
     * Uses the repository's current company rather than this screen's company, and does nothing
     * when none is stored.
     */
    private fun loadPrices() = launch {
        val company = companiesRepository.getCurrentCompany() ?: return@launch
        val items = cartRepository.cartItems().map { CartItemModel(it) }
        val prices = PriceHelper().getPrices(items, company)
        this@CompanyDetailViewModel.prices.value = prices
    }

    /**
     * A null id falls back to the stored mono-company id; if that is also missing, the !! throws
     * and the catch turns it into an Error state.
     */
    fun getCompanyInfo(id: String?) = launch {
        try {
            viewState.value = ViewState.Loading
            this@CompanyDetailViewModel.companyId = id ?: localStorageService.getMonoCompanyInCityId()!!
            company = companiesRepository.getCompanyById(this@CompanyDetailViewModel.companyId)
            currency.value = currencyHelper.getCurrencyPair()

            val curCompany = companiesRepository.getCurrentCompany()
            // Refreshes the stored current company only when it is the same company that was just
            // loaded, so a cart tied to another store keeps its owner.
            if (this@CompanyDetailViewModel.companyId == curCompany?.id)
                companiesRepository.setCurrentCompany(company!!)

            showNoticeMessage(company?.noticeMessage)

            companyName = CompanyNameModel(company!!.name)
            info.clear()
            info.addAll(setInfo(company!!))

            // Info and filters are filled before getPromotions, because getPromotions calls
            // setData and the first Data list must already contain them.
            val categoryItems = itemsInteractor.getCategoryFiltersAndItems(this@CompanyDetailViewModel.companyId)
            filters.clear()
            filters.addAll(categoryItems.map { CategoryItemModel(it) })
            getPromotions()
            // Subscribing to cart items only after the first list exists means later cart
            // emissions re-run getItems on a loaded company.
            setObserving()

        } catch (ex: Exception) {
            viewState.value = ViewState.Error(ex)
        }
    }

    /**
     * Each call adds another collector; for every cart emission it shows the cart layout when at
     * least one item has count above zero and recomputes prices.
     */
    fun updateShouldShowCartButtonState() {
        cartRepository.getCartItems()
            .onEach {
                shouldShowCartLayout.value = it.filter { cartItem -> cartItem.count > 0 }.isNotEmpty()
                loadPrices()
            }.launchIn(viewModelScope)
    }

    /**
     * Emits a true pair followed at once by a false pair, so the flow always settles on false
     * after a shown message.
     */
    private fun showNoticeMessage(noticeMessage: NoticeMessage?) = launch {
        if(noticeMessage == null) return@launch

        if(isShouldShowAlert()) {
            shouldShowNoticeMessage.value = Pair(true, noticeMessage)
            shouldShowNoticeMessage.value = Pair(false, noticeMessage)
        }
    }

    /**
     * With no stored time it stores now and returns true. Otherwise it returns true only after at
     * least one whole hour: shown 90 minutes ago gives 5,400,000 ms, toHours gives 1, so the time
     * resets to 0 and the next call stores a new one; 59 minutes gives 0 and returns false.
     */
    private suspend fun isShouldShowAlert(): Boolean {
        val currentTime = System.currentTimeMillis()
        val prevTime = localStorageService.getLastTimeCompanyNoticeMessageShown()
        return if(prevTime == 0L) {
            localStorageService.setLastTimeCompanyNoticeMessageShown(currentTime)
            true
        } else {
            val diff = currentTime - prevTime
            val diffInHours = TimeUnit.MILLISECONDS.toHours(diff)
            when {
                diffInHours > 0 -> {
                    localStorageService.setLastTimeCompanyNoticeMessageShown(0)
                    true
                }
                else -> false
            }
        }
    }

    private fun getPromotions() {
        promos.clear()
        promos.addAll(company?.promotions?.map { PromotionModel(it) } ?: listOf())
        setData()
    }

    /**
     * Matching is case-insensitive on item names only. For a search "cola", a Drinks category with
     * Cola and Water keeps just Cola, and a category with no match is dropped. apply mutates the
     * interactor's category object in place.
     */
    private fun getItems() = launch {
        try {
            val itemsData = itemsInteractor.getItemsWithItemsCountInCart(companyId).let { items ->
                if (searchText.value != null) {
                    items.mapNotNull { categoryItem ->
                        val isExists = !categoryItem.items.filter { it.name.contains(searchText.value!!, ignoreCase = true) }
                            .isNullOrEmpty()
                        if (isExists) {
                            categoryItem.apply {
                                this.items = this.items.filter { it.name.contains(searchText.value ?: "", ignoreCase = true) }
                            }
                        } else null
                    }
                } else items
            }
            filters.clear()
            filters.addAll(itemsData.map { CategoryItemModel(it) })
            setData()
        } catch (ex: Exception) {
            viewState.value = ViewState.Error(ex)
        }
    }

    private fun setObserving() {
        itemsInteractor.cartItems
            .onEach { getItems() }
            .launchIn(viewModelScope)
    }

    /**
     * The list order is company name, info, promotions only when there are any, the chip row, then
     * one entry per category section.
     */
    private fun setData() {
        val info = InfoCompositeModel(info)
        val promoComposite = PromotionsCompositeModel(promos)
        val items = mutableListOf<ViewModel>().also {
            it.add(companyName)
            it.add(info)
            if (promos.isNotEmpty())
                it.add(promoComposite)
        }

        val filters = arrayListOf<CategoryFilterModel>()
        this.filters.forEachIndexed { idx, category ->
            filters.add(CategoryFilterModel(category.id, category.name, idx == filtersIsSelectedPosition))
        }
        items.add(FiltersCompositeModel(filters))
        items.addAll(this.filters)
        viewState.value = ViewState.Data(items)
    }

    /**
     * Selects the first category and scrolls to it; does nothing before categories are loaded.
     */
    fun resetCategoryFilters() {
        if (filters.isEmpty()) return
        onCategoryFilterClicked(filters.first().id)
    }

    /**
     * The position counts one row per category header plus one per item of each earlier category.
     * With categories A (3 items), B (2) and C, clicking C gives 0+3, then 4+2, then 7. An id that
     * matches no category ends past the last row.
     */
    fun onCategoryFilterClicked(id: String?) {
        changeSelectedCategoryFilter(id)
        var position = -1
        for (category in filters) {
            position += 1
            if (category.id == id) {
                break
            }
            position += category.items.size
        }
        positionOfSelectedCategory.value = position
    }

    /**
     * Precondition: itemId must belong to some cached category, or first throws. It moves the chip
     * highlight to that item's category and posts -1 instead of a computed scroll position.
     */
    fun switchCategory(itemId: String) {
        val category = filters.first { category ->
            category.items.any {
                it.id == itemId
            }
        }
        val categoryIndex = filters.indexOfFirst { it.id == category.id }
        if (categoryIndex == filtersIsSelectedPosition) return

        filtersIsSelectedPosition = if (categoryIndex != -1) categoryIndex else 0
        positionOfSelectedCategory.value = -1
        changeSelectedCategoryFilter(category.id)
    }

    /**
     * Throws if no timezone is stored.
     */
    suspend fun getTimezone() = localStorageService.getTimezone()!!

    fun addSelectedItemToCart(
        selectedItemId: String,
        itemsCount: Int,
        itemModifiers: List<Modifier>?,
        context: Context,
        res: Resources
    ) = launch {

        try {
            val lastCompanyId = localStorageService.getCurrentCompanyId()
            this@CompanyDetailViewModel.itemId = selectedItemId
            this@CompanyDetailViewModel.count = itemsCount
            this@CompanyDetailViewModel.modifiers = itemModifiers
            // A conflict exists only when a different company is stored as current and the cart
            // still holds items; then the user must confirm before anything is added.
            if (lastCompanyId.isNotEmpty() && lastCompanyId != companyId) {
                val cartItemsCount = cartRepository.countOfItemsInCart()
                if (cartItemsCount > 0) {
                    showCompanyConflictAlert(context, res)
                    return@launch
                }
            }
            checkIfCompanyIsWorking(context, res)
        } catch (ex: Exception) {
            viewState.value = ViewState.Error(ex)
        }
    }


    /**
     * Confirming clears the cart synchronously before the working-hours check, so that check sees
     * an empty cart and can still show the preorder notice.
     */
    private fun showCompanyConflictAlert(context: Context, res: Resources) {

        val title = res.getString(R.string.item_alert_resolve_title)
        val msg = res.getString(R.string.item_alert_resolve_msg)
        val posBtnTxt = res.getString(R.string.item_alert_resolve_yes)
        val negBtnTxt = res.getString(R.string.item_alert_resolve_no)
        val posBtnListener = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            clearCart()
            checkIfCompanyIsWorking(context, res)
        }

        val negBtnListener = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
        }

        BaseDialogFragment(
                context,
                title,
                msg,
                posBtnTxt,
                negBtnTxt,
                posBtnListener,
                negBtnListener
        ).show()
    }

    /**
     * Offers only an OK button; confirming adds the pending item, so a closed store still accepts
     * the order after the notice.
     */
    private fun showPreorderAlert(context: Context, res: Resources, schedule: Pair<String, String>) {

        val title = res.getString(R.string.general_oops)
        val msg = res.getString(R.string.item_alert_preorder_msg,
                companyName.companyName,
                schedule.first,
                schedule.second)
        val posBtnTxt = res.getString(R.string.general_ok)
        val posBtnListener = DialogInterface.OnClickListener { dialog, _ ->
            dialog.dismiss()
            addItemToCart()
        }

        BaseDialogFragment(
                context,
                title,
                msg,
                posBtnTxt,
                null,
                posBtnListener,
                null
        ).show()
    }

    /**
     * Without a schedule nothing is added. When the store is closed, only the first item, added to
     * an empty cart, triggers the preorder notice; later items go straight in.
     */
    private fun checkIfCompanyIsWorking(context: Context, res: Resources) = launch {

        val workSchedule = company?.schedule ?: return@launch
        if (scheduleHelper.isWorkingNow(workSchedule)) addItemToCart()
        else {
            val cartItemsCount = cartRepository.countOfItemsInCart()
            if (cartItemsCount == 0) {
                val schedule = scheduleHelper.getScheduleForTheTwoDays(workSchedule, res)
                showPreorderAlert(context, res, schedule)
            } else {
                addItemToCart()
            }
        }

    }

    /**
     * runBlocking holds the calling thread until the repository finishes clearing, which keeps the
     * clear ahead of the following schedule check.
     */
    private fun clearCart() = runBlocking {
        cartRepository.clearCart()
    }

    /**
     * Marks this company as current before inserting, then logs the add with the same count and
     * the stored currency token; a null company adds nothing.
     */
    private fun addItemToCart() = launch {
        companiesRepository.setCurrentCompany(company ?: return@launch)
        val item = itemsInteractor.getItemById(companyId, itemId)
        cartRepository.addItemToCart(modifiers, count, item)
        val token = localStorageService.getCurrencyToken()
        analyticManager.logAddToCart(item, count, token)
    }

    /**
     * Rewrites isSelected on every cached category and publishes a new single-element chip list;
     * an id that matches nothing leaves all chips unselected.
     */
    private fun changeSelectedCategoryFilter(categoryFilterId: String?) {
        val filters = arrayListOf<CategoryFilterModel>()
        this@CompanyDetailViewModel.filters.forEach { category ->
            category.isSelected = category.id == categoryFilterId
            filters.add(CategoryFilterModel(category.id, category.name, category.isSelected))
        }
        val compositeModel = FiltersCompositeModel(filters)
        filtersList.value = listOf(compositeModel)
    }

    /**
     * Rating appears only when reviews are enabled and the rating is positive; time and delivery
     * rows appear only when present; the general info row is always last, titled through the
     * language-adjusted context.
     */
    private fun setInfo(company: Company): List<InfoModel> {

        val context = LanguageHelper.setLanguage(application.applicationContext)
        val info = mutableListOf<InfoModel>()

        if (company.showReviews && company.rating > 0) {
            info.add(InfoModel(
                Constants.BOTTOM_FRAGMENT_TYPE_RATING,
                R.drawable.ic_star,
                company.rating.toString()))
        }

        company.deliveryTime?.let {
            info.add(InfoModel(
                Constants.BOTTOM_FRAGMENT_TYPE_TIME,
                R.drawable.ic_watch,
                it.label))
        }

        company.delivery?.let {
            info.add(InfoModel(
                Constants.BOTTOM_FRAGMENT_TYPE_PRICE,
                R.drawable.ic_bag_small,
                it.label))
        }

        info.add(InfoModel(
            Constants.BOTTOM_FRAGMENT_TYPE_INFO,
            R.drawable.ic_company_info,
            context.getString(R.string.company_bottom_info_title)))

        return info
    }

}
