/*
 * Shows one order: on view creation it paints the containers in the theme background colour, asks
 * the view model to load the order whose id arrived as an argument, and collects the view model's
 * state while the view exists. While loading, the skeleton stays in place. On data, it sets the
 * toolbar title, builds a pager of a details page plus an optional review page, and fades the data
 * layout in over the skeleton. On error, the same fade runs and an error dialog follows.
 */
package live.dots.ui.orders.details

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.model.order.OrderDetail
import live.dots.ui.common.ViewPagerAdapter
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.custom.DotsGeneralToolbar
import live.dots.ui.common.custom.DotsTabLayout
import live.dots.ui.orders.details.detail.OrderDetailViewModel
import live.dots.ui.orders.details.detail.OrderDetailsFragment
import live.dots.ui.orders.details.review.OrderDetailsOrderReviewFragment

@AndroidEntryPoint(BaseFragment::class)
class OrderFragment : Hilt_OrderFragment(R.layout.fragment_orders) {

    companion object {
        const val ARG_ORDER_ID = "arg_order_id"
    }

    private val viewModel by viewModels<OrderDetailViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<LinearLayout>(R.id.container_layout)
            .setBackgroundColor(appThemeHelper.backgroundColor)
        requireView().findViewById<ViewPager2>(R.id.view_pager)
            .setBackgroundColor(appThemeHelper.backgroundColor)
        requireView().findViewById<View>(R.id.layout_skeleton)
            .setBackgroundColor(appThemeHelper.backgroundColor)

        // If the argument is missing, no load is requested here.
        arguments?.getString(ARG_ORDER_ID)?.let {
            viewModel.getOrderInfo(it)
        }

        setupObserving()
        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar).setOnBackClick {
            findNavController().navigateUp()
        }
    }

    private fun setupObserving() {
        // Collecting in the view lifecycle scope stops collection when the view is destroyed, so
        // the requireView calls in the handlers never run without a view.
        viewModel.viewState.onEach { viewState ->
            when (viewState) {
                is ViewState.Data -> {
                    // The pager is filled before the fade starts, so the data layout appears with
                    // its content. A later Data emission rebuilds the pager and reruns the fade.
                    setupView(viewState.data)
                    animateLayoutVisibility()
                }
                is ViewState.Error -> {
                    // The fade runs before the dialog, so the skeleton does not stay animated
                    // behind the error.
                    animateLayoutVisibility()
                    showErrorDialog(viewState.error)
                }
                else -> {
                    /* Nothing to do here, the skeleton stays visible */
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun animateLayoutVisibility() {
        // Both 500 ms alpha animations start together and form a cross-fade. Only opacity changes;
        // visibility is not touched.
        requireView().findViewById<LinearLayout>(R.id.layout_data).animate().alpha(1f).setDuration(500).start()
        requireView().findViewById<View>(R.id.layout_skeleton).animate().alpha(0f).setDuration(500).start()
    }

    private fun setupView(data: OrderDetail) {
        val toolbar = requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar)
        val title = res.getString(R.string.order_number_toolbar_title, data.number)
        toolbar.setToolbarTitle(title)

        setupViewPager(data)
    }

    private fun setupViewPager(order: OrderDetail) {
        val tabLayout = requireView().findViewById<DotsTabLayout>(R.id.tab_layout)
        // Tabs are only shown when the order has a review
        tabLayout.isVisible = order.reviewData?.id != null

        // Page 0 is always the details page. Page 1 exists only when the review has an id, which
        // is the same test that shows the tabs.
        val fragmentsList = mutableListOf<Fragment>().apply {
            add(
                OrderDetailsFragment.newInstance(
                    viewModel.currency,
                    viewModel.timezone,
                    order
                )
            )
            if (order.reviewData?.id != null) {
                add(
                    OrderDetailsOrderReviewFragment().apply {
                        arguments = bundleOf(
                            "arg_order_details_review" to
                                    order.reviewData,
                            "arg_company_name" to
                                    order.companyName,
                            "arg_order_number" to
                                    order.number
                        )
                    }
                )
            }
        }
        val adapter = ViewPagerAdapter(fragmentsList, requireActivity())
        requireView().findViewById<ViewPager2>(R.id.view_pager).adapter = adapter

        // The tab labels depend only on position. Position 0 gets the details title and any other
        // position gets the review title. With no review there is one tab, but the tab layout is
        // hidden.
        TabLayoutMediator(tabLayout, requireView().findViewById(R.id.view_pager)) { tab, position ->
            tab.text = if (position == 0) {
                res.getString(R.string.order_details_tab_title)
            } else {
                res.getString(R.string.order_review_tab_title)
            }
        }.attach()
    }
}
