/*
 * Shows a list of cities and, when one is tapped, stores it as the current city, hands its center
 * coordinates back to the previous screen and pops itself. The view model's view state drives the
 * screen: Data fills the RendererRecyclerViewAdapter, Error shows a dialog, and the progress bar
 * is visible only while Loading. Each row is drawn by a ViewRenderer for CityShortModel using the
 * item_general layout. The toolbar back button and system back both navigate up, but only when the
 * caller passed true under AGR_SHOULD_SHOW_BTN_BACK.
 */
package live.dots.ui.city

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import live.dots.R
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.custom.DotsGeneralToolbar
import live.dots.ui.common.custom.DotsProgressBar
import live.dots.ui.models.city.CityShortModel
import live.dots.utils.extensions.setRoundedCorners

@AndroidEntryPoint(BaseFragment::class)
class CityListFragment : Hilt_CityListFragment(R.layout.fragment_city_list) {

    /**
     * Scoped to this fragment, so the loaded list and latest state outlive view recreation and
     * configuration changes.
     */
    private val viewModel: CityListViewModel by viewModels()

    /**
     * Assigned in onViewCreated before setupObserving runs, so the state collector never sees it
     * uninitialized.
     */
    private lateinit var adapter: RendererRecyclerViewAdapter

    /**
     * The back callback is registered with this fragment as lifecycle owner, so it is removed when
     * the fragment is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // System back is consumed; it only navigates up when the back button is allowed
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (shouldShowButtonBack) {
                        onBackPressed()
                    }
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<CoordinatorLayout>(R.id.container_layout)
            .setBackgroundColor(appThemeHelper.getBackgroundColor())

        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar)
            .setToolbarTitle(res.getString(R.string.city_list_toolbar_title))

        // A new adapter is made for each new view. The renderer must be registered before Data
        // items arrive so CityShortModel items can be bound.
        adapter = RendererRecyclerViewAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter.registerRenderer(createCityListRenderer())

        requireView().findViewById<RecyclerView>(R.id.recycler_view)
            .setBackgroundColor(appThemeHelper.getBackgroundColor())

        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar).apply {
            // Arrow visibility follows the same flag that gates system back in onCreate.
            setIsBtnBackVisible(shouldShowButtonBack)

            setOnBackClick {
                onBackPressed()
            }
        }

        setupObserving()
    }

    private fun onBackPressed() {
        findNavController().navigateUp()
    }

    /**
     * Collection runs in the view lifecycle scope, so it stops when the view is destroyed and
     * requireView inside the collector always has a view. The StateFlow replays its current value
     * to each new view.
     */
    private fun setupObserving() {
        viewModel.getViewState()
            .onEach {
                if (it is ViewState.Data) {
                    // The whole list is replaced and fully rebound on each Data emission.
                    adapter.setItems(it.data)
                    adapter.notifyDataSetChanged()
                } else if (it is ViewState.Error) {
                    showErrorDialog(it.error)
                }

                // Loading shows the bar, while Idle, Data and Error all hide it.
                requireView().findViewById<DotsProgressBar>(R.id.progress).apply {
                    visibility = if (it is ViewState.Loading) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Binds one city row: its name, a themed rounded background, and a click handler that selects
     * that city.
     */
    private fun createCityListRenderer(): ViewRenderer<CityShortModel, ViewFinder> =
        ViewRenderer(R.layout.item_general, CityShortModel::class.java) { model, finder, _ ->
            finder.setText(R.id.text_item_list, model.name)
            finder.find<ConstraintLayout>(live.dots.jacksburders.R.id.container).apply {
                setRoundedCorners(appThemeHelper.getBlockColor())
                setOnClickListener {
                    // The save runs in its own coroutine. The result is sent and the screen popped
                    // without waiting for the save to finish.
                    lifecycleScope.launch {
                        viewModel.saveSelectedCityIdAsCurrent(model.id)
                    }

                    // A listener for the city_center key receives the tapped city's
                    // centerCoordinates under arg_city_center_coordinates.
                    setFragmentResult(
                        "city_center",
                        bundleOf("arg_city_center_coordinates" to model.centerCoordinates)
                    )
                    findNavController().popBackStack()
                }
            }
        }

    /**
     * False when no arguments were passed or the key is absent.
     */
    private val shouldShowButtonBack: Boolean
        get() = arguments?.getBoolean(AGR_SHOULD_SHOW_BTN_BACK) ?: false

    companion object {
        /**
         * Argument key a caller sets to true to allow back navigation from this screen.
         */
        const val AGR_SHOULD_SHOW_BTN_BACK = "should_show_button_back"
    }
}
