/*
 * Drives the companies filter sheet. getFilters seeds a private copy of the caller's query and its
 * categories, and each click edits that copy and calls updateFilters. updateFilters republishes
 * both chip lists and asks the interactor how many companies the edited query matches. getFilters
 * must run first, because clicks before it edit an empty query.
 */
package live.dots.ui.companies.bottominfo.filters

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.model.city.CategoryFilter
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.QueryFilter
import live.dots.ui.common.ViewState
import live.dots.ui.companies.CompaniesInteractor
import live.dots.ui.models.filters.CategoryFilterModel
import live.dots.ui.models.filters.CompanyFilterModel

/**
 * Works on its own copy of the caller's filter, so the choices reach the companies list only when
 * the sheet hands queryFilter back.
 */
@HiltViewModel
class FiltersBottomViewModel @Inject constructor(
    private val companiesInteractor: CompaniesInteractor,
    analyticManager: AnalyticManager
) : CoroutineViewModel() {

    var queryFilter = QueryFilter()
        private set
    private var categories = listOf<CategoryFilter>()
    private val companiesFilters = MutableStateFlow<ViewState<List<CompanyFilterModel>>>(ViewState.Idle)
    private val categoriesFilters = MutableStateFlow<ViewState<List<CategoryFilterModel>>>(ViewState.Idle)
    private val companiesCount = MutableStateFlow<Int?>(null)
    private var countRequest = 0

    init {
        analyticManager.logEvent(AnalyticEvent.ViewFilters)
    }

    fun getCompaniesFilters(): Flow<ViewState<List<CompanyFilterModel>>> = companiesFilters

    fun getCategoriesFilters(): Flow<ViewState<List<CategoryFilterModel>>> = categoriesFilters

    /**
     * How many companies the current choices leave; null until first counted.
     */
    fun getCompaniesCount(): Flow<Int?> = companiesCount

    fun getFilters(queryFilter: QueryFilter, items: List<CategoryFilter>) = launch {
        // Building a new QueryFilter from the caller's three fields keeps field assignments here
        // from touching the caller's object, though the company filter list is shared until it is
        // replaced below.
        this@FiltersBottomViewModel.queryFilter =
            QueryFilter(queryFilter.companyFilters, queryFilter.categoryId, queryFilter.deliveryFilter)
        categories = items
        try {
            // The offered company filters come from the interactor; those checked before stay checked.
            val checkedIds = queryFilter.companyFilters.orEmpty().filter { it.isChecked }.map { it.id }
            this@FiltersBottomViewModel.queryFilter.companyFilters = companiesInteractor.getCompaniesFilters()
                .map { CompanyFilterModel(it.id, it.id in checkedIds) }
            updateFilters()
        } catch (e: Exception) {
            // Also reached when the count request in updateFilters throws, and then it replaces
            // the company chips already published.
            companiesFilters.value = ViewState.Error(e)
        }
    }

    fun onCategoriesFilterClick(id: String) = launch {
        queryFilter.categoryId = id
        updateFilters()
    }

    fun onCompaniesFilterClick(id: String) = launch {
        queryFilter.companyFilters = queryFilter.companyFilters?.map {
            // Rebuilds the list with the clicked entry toggled; a null list stays null.
            if (it.id == id) CompanyFilterModel(it.id, !it.isChecked) else it
        }
        updateFilters()
    }

    private suspend fun updateFilters() {
        companiesFilters.value = ViewState.Data(queryFilter.companyFilters.orEmpty())
        // Without a chosen category the list keeps the selection it came with (the "-1" entry).
        val categoryId = queryFilter.categoryId
        categoriesFilters.value = ViewState.Data(categories.map {
            CategoryFilterModel(it.id, it.name, if (categoryId.isNullOrEmpty()) it.isSelected else it.id == categoryId)
        })
        // Each count takes a ticket, and a count finished after a newer request started is
        // discarded. If tickets 3 and 4 finish in the order 4, 3, only 4's result is kept.
        val request = ++countRequest
        val count = companiesInteractor.getCompanies(queryFilter).size
        if (request == countRequest) companiesCount.value = count
    }
}
