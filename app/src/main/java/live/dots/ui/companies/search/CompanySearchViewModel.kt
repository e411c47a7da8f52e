/*
 * Searches companies by a text query and publishes either the resulting list of rows or the
 * failure through a state flow. The interactor supplies matching companies, and the schedule
 * helper adds a schedule text to each one using the application context. Screens observe
 * viewState, and each view model instance logs one view event when it is created.
 */
package live.dots.ui.companies.search

import android.app.Application
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState
import live.dots.ui.companies.CompaniesInteractor
import live.dots.ui.models.company.CompanyShortModel
import live.dots.utils.helpers.schedulers.CompanyScheduleHelper

@HiltViewModel
class CompanySearchViewModel @Inject constructor(
    private val companiesInteractor: CompaniesInteractor,
    private val scheduleHelper: CompanyScheduleHelper,
    private val context: Application,
    analyticManager: AnalyticManager
) : CoroutineViewModel() {

    /**
     * Starts as data with an empty list, so observers see an empty result before any search runs.
     */
    val viewState = MutableStateFlow<ViewState<List<ViewModel>>>(value = ViewState.Data(emptyList()))
    init {
        analyticManager.logEvent(AnalyticEvent.ViewCompanySearch)
    }

    /**
     * Blank or null queries skip the interactor and show an empty list, while other queries are
     * trimmed first. Each call starts its own coroutine, and the returned Job lets the caller
     * cancel an earlier search.
     */
    fun getCompanyByQuery(query: String?): Job = launch {
        try {
            val data = if (!query.isNullOrBlank()) {
                val companies = companiesInteractor.getCompanyByQuery(query = query.trim())
                companies.map { CompanyShortModel(company = it, scheduleText = scheduleHelper.getScheduleText(company = it, context = context)) }
            } else {
                emptyList()
            }
            viewState.value = ViewState.Data(data)
        } catch (e: CancellationException) {
            // Rethrowing keeps a cancelled earlier search from landing in the generic catch below
            // and being shown as an error.
            throw e
        } catch (e: Exception) {
            // Any other failure from the interactor or the schedule helper replaces the list with
            // an error state.
            viewState.value = ViewState.Error(e)
        }
    }
}
