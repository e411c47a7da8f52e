/*
 * Shows archived orders in an endlessly scrolling list, or an empty panel or a not-authorised
 * panel in its place. onViewCreated builds the RecyclerView adapter and its scroll listener,
 * styles the static views and launches two view-model flow collectors, then asks the view model
 * for the auth state. A true auth value loads the first page. Scrolling to the end shows a
 * load-more footer and requests the next page, and a Success state hides the footer again. Each
 * Data state replaces the whole item list, and tapping a row opens the order screen with that
 * order's id.
 */
package live.dots.ui.orders.history

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.vivchar.rendererrecyclerviewadapter.LoadMoreViewRenderer
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.ui.common.EndlessScrollListener
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.custom.DotsAnimationView
import live.dots.ui.common.custom.DotsConfirmButton
import live.dots.ui.common.custom.DotsGeneralToolbar
import live.dots.ui.common.custom.DotsProgressBar
import live.dots.ui.common.custom.DotsTextView
import live.dots.ui.models.order.ArchivedOrderModel
import live.dots.utils.Constants
import live.dots.utils.extensions.setRoundedCorners

@AndroidEntryPoint(BaseFragment::class)
class HistoryOrdersFragment :
    Hilt_HistoryOrdersFragment(R.layout.fragment_orders_history) {

    private val viewModel: HistoryOrdersViewModel by viewModels()
    private lateinit var adapter: RendererRecyclerViewAdapter

    /**
     * Created enabled, so while it is registered it takes every system back press and sends it up
     * the nav graph. It is added to the activity dispatcher in setupListeners and removed in
     * onPause.
     */
    private var backPressCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The footer is hidden before any renderer is registered, so the list starts without a
        // load-more row. Two renderers are registered: one for ArchivedOrderModel rows and one for
        // the load-more footer.
        this.adapter = RendererRecyclerViewAdapter()
        requireView().findViewById<RecyclerView>(R.id.recyclerview).layoutManager =
            LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter
        adapter.hideLoadMore()
        adapter.registerRenderer(createArchivedOrdersRenderer())
        adapter.registerRenderer(object : LoadMoreViewRenderer(R.layout.item_load_more) {})

        requireView().findViewById<RecyclerView>(R.id.recyclerview).addOnScrollListener(
            object :
                EndlessScrollListener() {
                // The page and totalItemsCount arguments are ignored, and paging is left to the
                // view model. The footer shown here stays visible until a ViewState.Success
                // arrives.
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    adapter.showLoadMore()
                    viewModel.loadNextPage(true)
                }
            }
        )

        setupView()
        setupObserving()
        setupListeners()

        // This is called last, after setupObserving has launched its collectors. Its result comes
        // back through the isAuth flow rather than as a return value.
        viewModel.isAuth()
    }

    override fun onPause() {
        super.onPause()
        backPressCallback.remove()
    }

    private fun setupListeners() {
        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar).apply {
            setOnBackClick {
                findNavController().navigateUp()
            }
        }

        requireView().findViewById<DotsConfirmButton>(R.id.btn_to_profile).apply {
            setOnClick {
                findNavController().navigate(R.id.ordersHistoryFragment_toProfileFragment)
            }
        }

        activity?.onBackPressedDispatcher?.addCallback(
            requireActivity(),
            backPressCallback
        )
    }

    private fun setupView() {
        requireView().findViewById<FrameLayout>(R.id.container_layout)
            .setBackgroundColor(
                appThemeHelper.backgroundColor
            )

        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar).apply {
            setToolbarTitle(
                res.getString(R.string.archived_orders_title)
            )
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerview).apply {
            setBackgroundColor(appThemeHelper.backgroundColor)
        }


        requireView().findViewById<ConstraintLayout>(R.id.layout_empty)
            .setBackgroundColor(appThemeHelper.backgroundColor)

        requireView().findViewById<DotsAnimationView>(R.id.img_empty).apply {
            setAnimation(R.raw.orders)
        }

        requireView().findViewById<DotsTextView>(R.id.text_empty_title).apply {
            setText(res.getString(R.string.empty_title))
        }

        requireView().findViewById<DotsTextView>(R.id.text_empty_description).apply {
            setText(res.getString(R.string.archived_orders_empty_description))
        }

        requireView().findViewById<View>(R.id.layout_not_auth)
            .setBackgroundColor(appThemeHelper.backgroundColor)

        requireView().findViewById<DotsTextView>(R.id.text_not_auth_title).apply {
            setText(res.getString(R.string.not_auth_title))
        }

        requireView().findViewById<DotsTextView>(R.id.text_not_auth).apply {
            setText(res.getString(R.string.history_not_auth_description))
        }

        requireView().findViewById<DotsConfirmButton>(R.id.btn_to_profile).apply {
            setText(res.getString(R.string.not_auth_btn))
        }
    }

    /**
     * Both collectors run in the view lifecycle scope, so they stop when the view is destroyed
     * while the fragment may live on.
     */
    private fun setupObserving() {
        viewModel.viewState.onEach {
            when (it) {
                is ViewState.Data -> {
                    // The adapter's items are replaced wholesale rather than appended, so each
                    // Data state must carry every page loaded so far. notifyDataSetChanged then
                    // redraws every row.
                    adapter.setItems(it.data)
                    adapter.notifyDataSetChanged()

                    requireView().findViewById<ConstraintLayout>(R.id.layout_empty)
                        .apply {
                            // The empty layout and the list always get opposite visibilities. An
                            // empty list shows only the empty panel, and any item shows only the
                            // list.
                            visibility = if (it.data.isEmpty()) View.VISIBLE else View.GONE
                        }

                    requireView().findViewById<RecyclerView>(R.id.recyclerview).apply {
                        visibility = if (it.data.isEmpty()) View.GONE else View.VISIBLE
                    }
                }
                is ViewState.Success -> {
                    adapter.hideLoadMore()
                }
                is ViewState.Error -> {
                    showErrorDialog(it.error)
                }
                else -> Unit
            }

            // This runs after every state, including those that fall into the else branch. The
            // spinner is visible only for ViewState.Loading and is hidden by anything else.
            requireView().findViewById<DotsProgressBar>(R.id.progress).apply {
                visibility = if (it is ViewState.Loading) View.VISIBLE else View.GONE
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.isAuth.onEach {
            // Only a true value loads a page. The comparisons are written as == true and == false,
            // so a null value neither loads data nor shows the not-authorised panel.
            if (it == true) {
                viewModel.loadNextPage()
            }

            requireView().findViewById<View>(R.id.layout_not_auth).apply {
                visibility = if (it == false) View.VISIBLE else View.GONE
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Each row binds an ArchivedOrderModel into item_general: it sets the title, applies or clears
     * a strike-through depending on status, colours the container, and navigates on tap.
     */
    private fun createArchivedOrdersRenderer() =
        ViewRenderer<ArchivedOrderModel, ViewFinder>(
            R.layout.item_general,
            ArchivedOrderModel::class.java
        ) { model, finder, _ ->
            finder.find<DotsTextView>(R.id.text_item_list).apply {
                setText(model.title)

                // Titles of orders with status 9 or 8 are struck through
                if (model.status == Constants.ORDER_STATUS_DECLINED || model.status == Constants.ORDER_STATUS_FAILED) {
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    // RecyclerView reuses row views, so the flag has to be cleared explicitly
                    // here. Otherwise a recycled row that once showed a struck-through order would
                    // keep the line.
                    paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
            }

            finder.find<ConstraintLayout>(live.dots.jacksburders.R.id.container).apply {
                setRoundedCorners(
                    appThemeHelper.blockColor
                )
                // The listener is set again on every bind, so a reused row always navigates with
                // its current model's id under the arg_order_id key.
                setOnClickListener {
                    findNavController().navigate(
                        R.id.ordersHistoryFragment_toOrderFragment,
                        bundleOf("arg_order_id" to model.id)
                    )
                }
            }

        }
}
