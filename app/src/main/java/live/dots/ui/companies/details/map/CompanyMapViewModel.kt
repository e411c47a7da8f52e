/*
 * Loads a company by id and exposes its address list as a ViewState flow that starts at Idle and
 * is collected by the map screen. Each call launches a coroutine in the view model's scope that
 * sets Data with the company's addresses, or Error with the caught exception. No loading state is
 * emitted. An analytics event is logged once, when the view model is created.
 */
package live.dots.ui.companies.details.map

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.model.company.CompanyAddress
import live.dots.repository.CompaniesRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState

@HiltViewModel
class CompanyMapViewModel @Inject constructor(
        private val companiesRepository: CompaniesRepository,
        analyticManager: AnalyticManager
) : CoroutineViewModel() {

    val viewState = MutableStateFlow<ViewState<List<CompanyAddress>>>(ViewState.Idle)

    init {
        analyticManager.logEvent(AnalyticEvent.ViewCompanyDeliveryArea)
    }

    /**
     * Each call starts a new load, and the state holds whichever result was set last. The returned
     * Job lets a caller cancel or await it.
     */
    fun getCompanyAddresses(companyId: String): Job = launch {
        try {
            val company = companiesRepository.getCompanyById(companyId)
            viewState.value = ViewState.Data(company.addresses)

        } catch (exception: Exception) {
            viewState.value = ViewState.Error(exception)
        }
    }
}
