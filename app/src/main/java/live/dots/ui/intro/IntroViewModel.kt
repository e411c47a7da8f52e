/*
 * Loads the welcome texts from the repository as soon as the view model is created and publishes
 * them through viewState as one composite of three intro pages. A failed load still publishes the
 * pages, just without texts. Clicking the button stores that the first launch is over and then
 * sets the state to Success.
 */
package live.dots.ui.intro

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.dots.local.LocalStorageService
import live.dots.model.settings.WelcomeData
import live.dots.repository.AppRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState
import live.dots.ui.models.intro.IntroCompositeModel
import live.dots.ui.models.intro.IntroModel

@HiltViewModel
class IntroViewModel @Inject constructor(
    private val appRepository: AppRepository,
    private val localStorageService: LocalStorageService
) : CoroutineViewModel() {

    /**
     * Holds adapter view models from the renderer library: Idle until the load finishes, then Data
     * with one composite, and Success after onBtnClick.
     */
    val viewState = MutableStateFlow<ViewState<List<ViewModel>>>(ViewState.Idle)

    init {
        getWelcomeData()
    }

    fun onBtnClick() = launch {
        // The flag is written before Success is emitted, so it is stored by the time observers
        // react.
        localStorageService.setIsFirstAppLaunch(false)
        viewState.value = ViewState.Success
    }

    private fun getWelcomeData() = launch {
        try {
            val welcomeData = appRepository.getWelcomeData()
            viewState.value = ViewState.Data(createIntroCompositeModel(welcomeData))
        } catch (e: Exception) {
            // Any exception falls back to pages with null title and description, so the intro can
            // still be shown.
            viewState.value = ViewState.Data(createIntroCompositeModel(null))
        }
    }

    /**
     * Always builds pages 1 to 3 in one composite; each screen missing from welcomeData leaves
     * that page's texts null.
     */
    private fun createIntroCompositeModel(welcomeData: WelcomeData?): List<IntroCompositeModel> {
        val models = listOf(
            IntroModel(1, welcomeData?.firstScreen?.title, welcomeData?.firstScreen?.description),
            IntroModel(2, welcomeData?.secondScreen?.title, welcomeData?.secondScreen?.description),
            IntroModel(3, welcomeData?.thirdScreen?.title, welcomeData?.thirdScreen?.description)
        )
        return listOf(IntroCompositeModel(models))
    }
}
