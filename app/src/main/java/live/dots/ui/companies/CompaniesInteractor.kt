/*
 * Builds company lists and filter options for the companies screen from the companies stored in
 * the local company DAO, and refreshes or fetches data through the repository for the current
 * city. getListByFilter narrows the stored companies in three passes (category, then checked
 * company filters, then delivery type) before mapping the survivors to models. The filter options
 * offered depend on the payment settings of the stored companies.
 */
package live.dots.ui.companies

import live.dots.database.dao.CompanyDao
import live.dots.local.LocalStorageService
import live.dots.mapper.toModel
import live.dots.model.city.CategoryFilter
import live.dots.model.company.CompanyShort
import live.dots.repository.CompaniesRepository
import live.dots.ui.common.QueryFilter
import live.dots.ui.models.filters.CompanyFilterModel
import live.dots.utils.Constants
import live.dots.utils.helpers.schedulers.CompanyScheduleHelper

class CompaniesInteractor(
    private val repository: CompaniesRepository,
    private val localStorageService: LocalStorageService,
    private val companyDao: CompanyDao,
    private val scheduleHelper: CompanyScheduleHelper
) {
    suspend fun updateCompanies() {
        // When no current city id is stored, the empty-string fallback is passed on unchanged.
        repository.updateCompanies(localStorageService.getCurrentCityId() ?: "")
    }

    suspend fun getCompanies(queryFilter: QueryFilter) =
        getListByFilter(queryFilter)

    suspend fun getCompaniesFilters(): List<CompanyFilterModel> {
        // FILTER_ONLY_ACTIVE is added first in every call and starts unchecked.
        val list = arrayListOf<CompanyFilterModel>()
        list.add(CompanyFilterModel(Constants.FILTER_ONLY_ACTIVE, false))
        val companies = companyDao.getAll()
        // Filter FILTER_WITH_ONLINE_PAYMENT is offered only when at least one stored company has
        // online or terminal payment.
        if (companies.any { it.isOnlinePaymentActive || it.isTerminalPaymentActive })
            list.add(CompanyFilterModel(Constants.FILTER_WITH_ONLINE_PAYMENT, false))
        return list
    }

    suspend fun getCategoriesFilter(): List<CategoryFilter> =
        repository.getCategoriesFilter(localStorageService.getCurrentCityId() ?: "")

    /**
     * Matches company names case-insensitively by substring and applies none of the category,
     * company or delivery filters.
     */
    suspend fun getCompanyByQuery(query: String) = companyDao.getAll()
        .filter { it.name.contains(query, true) }
        .map { it.toModel() }

    private suspend fun getListByFilter(filter: QueryFilter): List<CompanyShort> {
        var list = companyDao.getAll()
        filter.categoryId?.let {
            // Category ids CATEGORY_ALL and CATEGORY_PROMO leave the list unfiltered; any other id
            // keeps only companies whose specialized categories include it.
            if (it != Constants.CATEGORY_ALL && it != Constants.CATEGORY_PROMO){
                list = list.filter { c -> c.specializedCityCategoryIds.contains(it) }
            }

        }
        filter.companyFilters?.let {
            // Each checked filter narrows the result of the previous one, so two checked filters
            // combine as AND. Unchecked filters and ids matched by no branch change nothing.
            it.forEach { cf ->
                if (cf.isChecked)
                    when (cf.id) {
                        Constants.FILTER_ONLY_ACTIVE -> {
                            // A company with active status whose schedule is closed at this moment
                            // is dropped.
                            list = list.filter { c -> c.status == Constants.COMPANY_STATUS_ACTIVE && scheduleHelper.isWorkingNow(c.schedule) }
                        }
                        Constants.FILTER_WITH_ONLINE_PAYMENT -> {
                            list = list.filter { c -> c.isOnlinePaymentActive || c.isTerminalPaymentActive }
                        }
                    }
            }
        }
        val deliveryFilter = filter.deliveryFilter
        // Delivery filtering is skipped when there is no delivery filter or its id is
        // DELIVERY_TYPE_ALL.
        if (deliveryFilter != null && deliveryFilter.id != Constants.DELIVERY_TYPE_ALL) {
            list = list.filter { c ->
                c.availableDeliveryTypes.contains(deliveryFilter.id)
            }
        }

        // Mapping to models runs only after every filter has been applied.
        return list.map { it.toModel() }
    }
}
