/*
 * Builds the company list screen as one list of view models, published through viewState: an
 * optional promotions row, a delivery-filter row, then company cards. Init follows the user state,
 * the current city and the search text. A city change rebuilds promotions and delivery filters,
 * and a search change refetches companies. The selected delivery filter is copied into
 * queryFilter, which getCompaniesByFilters passes to the interactor. The promos, filters and
 * companies lists are changed by several launched coroutines and reused whenever the list is
 * rebuilt.
 */
package live.dots.ui.companies.list

import android.app.Application
import android.content.res.Resources
import androidx.lifecycle.viewModelScope
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import live.dots.R
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.local.LocalStorageService
import live.dots.model.address.UserAddress
import live.dots.model.city.CategoryFilter
import live.dots.model.city.City
import live.dots.model.company.CompanyShort
import live.dots.model.general.DeliveryType
import live.dots.model.profile.UserState
import live.dots.repository.AddressRepository
import live.dots.repository.UserRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.QueryFilter
import live.dots.ui.common.ViewState
import live.dots.ui.companies.CompaniesInteractor
import live.dots.ui.models.company.CompanyShortModel
import live.dots.ui.models.filters.DeliveryFilterModel
import live.dots.ui.models.filters.FiltersCompositeModel
import live.dots.ui.models.promotion.PromotionModel
import live.dots.ui.models.promotion.PromotionsCompositeModel
import live.dots.utils.Constants
import live.dots.utils.helpers.LanguageHelper
import live.dots.utils.helpers.schedulers.CompanyScheduleHelper

@HiltViewModel
class CompanyListViewModel @Inject constructor(
    private val addressRepository: AddressRepository,
    private val companiesInteractor: CompaniesInteractor,
    private val userRepository: UserRepository,
    private val scheduleHelper: CompanyScheduleHelper,
    private val localStorageService: LocalStorageService,
    private val analyticManager: AnalyticManager,
    private val context: Application
) : CoroutineViewModel() {
    /**
     * Starts as Idle. Data always holds, in order, promotions (only if there are any), the filter
     * row, then companies.
     */
    val viewState: MutableStateFlow<ViewState<List<ViewModel>>> = MutableStateFlow(ViewState.Idle)
    var address: MutableStateFlow<UserAddress?> = MutableStateFlow(null)
    val userState: MutableStateFlow<UserState> = MutableStateFlow(UserState())
    val queryFilter = QueryFilter()
    var categoriesFilters = listOf<CategoryFilter>()
    private var companies: MutableList<CompanyShortModel> = mutableListOf()
    private val filters = mutableListOf<DeliveryFilterModel>()
    private val promos = mutableListOf<PromotionModel>()
    /**
     * Only the first updateCompanies call shows Loading. Later refreshes keep the current list on
     * screen.
     */
    private var showLoading = true
    var searchText: MutableStateFlow<String?> = MutableStateFlow(null)

    init {
        // The three collectors run in viewModelScope, so they outlive this launch. searchText
        // first emits its current null, which starts a company fetch straight away.
        launch {
            userRepository.getUserState().onEach { userState.value = it }
                .launchIn(viewModelScope)
            addressRepository.currentCity().onEach { getCityInfo(it) }
                .launchIn(viewModelScope)
            searchText.onEach { getCompaniesByFilters() }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Loads the saved address before rebuilding filters, because addDeliveryTypes reads
     * address.value. It does not publish a new viewState itself.
     */
    fun getUserAddress() = launch {
        address.value = addressRepository.savedUserAddress()
        val city = addressRepository.currentCity().first()
        updateDeliveryFilters(LanguageHelper.setResources(context), city.deliveryTypes)
    }

    /**
     * Does nothing unless Data is shown. Selection is exclusive: each filter's isSelected becomes
     * whether its id matches. If no id matches, all filters are deselected but queryFilter keeps
     * its previous filter.
     */
    fun onDeliveryFilterClicked(id: Int) {
        (viewState.value as? ViewState.Data)?.let { state ->
            val models = state.data.filterIsInstance<FiltersCompositeModel>()
            models.flatMap { it.items }.filterIsInstance<DeliveryFilterModel>()
                .forEach { item ->
                    item.isSelected = item.id == id
                    if (item.isSelected) queryFilter.deliveryFilter = item
                }
            // The fetch runs in its own coroutine. The same list is republished in a new Data
            // before that fetch replaces it.
            getCompaniesByFilters()
            logOnDeliveryFilterClicked(id)
            viewState.value = ViewState.Data(state.data)
        }
    }

    /**
     * Ids outside these five constants log nothing.
     */
    private fun logOnDeliveryFilterClicked(id: Int) {
        when (id) {
            Constants.DELIVERY_TYPE_TO_HOUSE -> analyticManager.logEvent(AnalyticEvent.OnDeliveryToHouseFilterClick)
            Constants.DELIVERY_TYPE_TO_DOOR -> analyticManager.logEvent(AnalyticEvent.OnDeliveryToDoorFilterClick)
            Constants.DELIVERY_TYPE_PICKUP -> analyticManager.logEvent(AnalyticEvent.OnPickupFilterClick)
            Constants.DELIVERY_TYPE_PRE_ORDER -> analyticManager.logEvent(AnalyticEvent.OnPreOrderFilterClick)
            Constants.DELIVERY_TYPE_ALL -> analyticManager.logEvent(AnalyticEvent.OnAllDeliveryTypesFilterClick)
        }
    }

    /**
     * Returns the position of queryFilter's filter in the first filter row, or -1 if no Data is
     * shown or nothing is selected. first() needs a FiltersCompositeModel in the Data, which both
     * list builders add.
     */
    fun getSelectedFilterIndex(): Int {
        (viewState.value as? ViewState.Data)?.let { state ->
            val models = state.data.filterIsInstance<FiltersCompositeModel>().first()
            queryFilter.deliveryFilter?.let { return models.items.indexOf(it) }
        }
        return -1
    }

    /**
     * showLoading is already false when an error is published, so a retry after an Error does not
     * show Loading.
     */
    fun updateCompanies() = launch {
        try {
            if (showLoading) viewState.value = ViewState.Loading
            showLoading = false
            companiesInteractor.updateCompanies()
            getCompaniesByFilters()
        } catch (e: Exception) {
            viewState.value = ViewState.Error(e)
        }
    }

    fun getCompaniesByFilters() = launch {
        getCompanies(companiesInteractor.getCompanies(queryFilter))
    }

    /**
     * Rebuilds companies from scratch on each call. The search is a case-insensitive substring
     * match on the name, so "piz" keeps "Pizza House". A null search keeps every company.
     */
    private fun getCompanies(items: List<CompanyShort>) {
        val promosModle = PromotionsCompositeModel(promos)
        val filtersModel = FiltersCompositeModel(filters)
        companies.clear()
        companies.addAll(items.map { CompanyShortModel(it, scheduleHelper.getScheduleText(it, context)) })
        searchText.value?.let { query ->
            companies = companies.filter { company ->
                company.name.contains(query, true)
            }.toMutableList()
        }
        // The promotions row is added only when promos is not empty, so the filter row's position
        // in the list can change.
        val list = mutableListOf<ViewModel>().apply {
            if (promos.isNotEmpty()) add(promosModle)
            add(filtersModel)
            addAll(companies)
        }
        viewState.value = ViewState.Data(list)
    }

    /**
     * The resources from setResources supply the localized "all" label. Promotions are replaced
     * with this city's promotions.
     */
    private fun getCityInfo(city: City) = launch {
        try {
            val res = LanguageHelper.setResources(context).apply {
                promos.clear()
                promos.addAll(city.promotions.map { PromotionModel(it) })
            }
            val promosModle = PromotionsCompositeModel(promos)
            // join waits for the filter rebuild, so the list below shows the new filters.
            // companies is reused from the last fetch, not fetched again.
            updateDeliveryFilters(res, city.deliveryTypes).join()
            val filtersModel = FiltersCompositeModel(filters)
            val list = mutableListOf<ViewModel>().apply {
                if (promos.isNotEmpty()) add(promosModle)
                add(filtersModel)
                addAll(companies)
            }
            viewState.value = ViewState.Data(list)
        } catch (e: Exception) {
            viewState.value = ViewState.Error(e)
        }
    }

    /**
     * Failures are ignored and the previous categoriesFilters stay in place.
     */
    fun loadCategoriesFilters() = launch {
        try {
            categoriesFilters = companiesInteractor.getCategoriesFilter()
        } catch (e: Exception) {
        }
    }

    private fun updateDeliveryFilters(res: Resources, deliveryTypes: List<DeliveryType>) = launch {
        val types = addDeliveryTypes(res, deliveryTypes)
        filters.clear()
        filters.addAll(types.map(::DeliveryFilterModel))
        // Whichever type addDeliveryTypes marked selected becomes queryFilter's delivery filter.
        queryFilter.deliveryFilter = filters.firstOrNull { it.isSelected }
    }

    /**
     * Puts the "all" entry at index 0, then picks one selected type. If a filter is already
     * selected, the same index is selected in the new list, not the same type. Otherwise the
     * choice depends on zoning and on whether the address can be used.
     */
    private suspend fun addDeliveryTypes(res: Resources, types: List<DeliveryType>): List<DeliveryType> {
        val isApiAvailable = checkIfDeliveryByAddressAvailable()
        // DELIVERY_TYPE_ALL is the synthetic "all delivery types" entry
        val deliveryTypes = types.toMutableList()
            .apply { add(0, DeliveryType(Constants.DELIVERY_TYPE_ALL, res.getString(R.string.filter_delivery_all), false)) }
        // getSelectedFilterIndex reads the filter row still shown in viewState, so the old index
        // carries over. For example, old index 2 with a new list of two entries selects "all".
        if (getSelectedFilterIndex() != -1) {
            if (deliveryTypes.size > getSelectedFilterIndex()) deliveryTypes[getSelectedFilterIndex()].isSelected = true
            else deliveryTypes.first().isSelected = true
        } else {
            // With zoning off, an address outside the city polygon loses the to-house and to-door
            // types, and the first remaining type is selected.
            val isZoningActive = localStorageService.getIsCompaniesZoningActive()
            if (!isZoningActive) {
                address.value?.let {
                    if (!it.inCityPolygon) {
                        deliveryTypes.firstOrNull { it.id == Constants.DELIVERY_TYPE_TO_HOUSE }?.let { deliveryTypes.remove(it) }
                        deliveryTypes.firstOrNull { it.id == Constants.DELIVERY_TYPE_TO_DOOR }?.let { deliveryTypes.remove(it) }
                    }
                }
                deliveryTypes.first().isSelected = true
            } else if (!isApiAvailable) {
                deliveryTypes.firstOrNull{ it.id == Constants.DELIVERY_TYPE_PICKUP }?.let { it.isSelected = true }
                    ?: let { deliveryTypes.first().isSelected = true }
            } else deliveryTypes.first().isSelected = true
        }
        return deliveryTypes
    }

    /**
     * True only when the address is set, has a position and lies inside the city polygon. A null
     * address gives false.
     */
    private fun checkIfDeliveryByAddressAvailable(): Boolean {
        if (address.value?.position != null && address.value?.inCityPolygon == true) {
            return true
        }
        return false
    }
}
