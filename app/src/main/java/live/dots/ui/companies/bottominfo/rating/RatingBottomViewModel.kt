/*
 * Loads a company's reviews page by page and publishes the growing list through viewState.
 * loadInitialPage records the company id that loadReviewsNextPage reuses later, so it has to run
 * first. Both methods turn each page into CompanyReviewModel items, append them to one list and
 * advance the same offset.
 */
package live.dots.ui.companies.bottominfo.rating

import android.util.Log
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.dots.repository.CompaniesRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState
import live.dots.ui.models.company.CompanyReviewModel

@HiltViewModel
class RatingBottomViewModel @Inject constructor(
  private val repository: CompaniesRepository
) : CoroutineViewModel() {

  val viewState = MutableStateFlow<ViewState<List<ViewModel>>>(ViewState.Idle)

  /**
   * Number of reviews received so far, sent as the next request's offset. Pages of 20 and 15 items
   * make it 35.
   */
  private var offset = 0
  private var isAllFetched = false

  private val list = mutableListOf<ViewModel>()

  private var companyId: String = ""

  fun loadInitialPage(id: String): Job = launch {
    try {
      viewState.value = ViewState.Loading
      companyId = id
      val response = repository.getCompanyReviews(id, offset)

      isAllFetched = !response.hasNext

      offset += response.items.size

      list.addAll(response.items.map { CompanyReviewModel(it) })

      viewState.value = ViewState.Data(list)
    } catch (e: Exception) {
      Log.i("yyy", e.message.toString())
      viewState.value = ViewState.Error(e)
    }
  }

  fun loadReviewsNextPage(): Job = launch {
    // Once a response has reported hasNext as false, later calls skip the repository and emit
    // Success instead of Data.
    if (isAllFetched) {
      viewState.value = ViewState.Success
      return@launch
    }

    try {
      val response = repository.getCompanyReviews(companyId, offset)

      isAllFetched = !response.hasNext

      offset += response.items.size

      list.addAll(response.items.map { CompanyReviewModel(it) })

      viewState.value = ViewState.Data(list)
    } catch (e: Exception) {
      viewState.value = ViewState.Error(e)
    }
  }

}
