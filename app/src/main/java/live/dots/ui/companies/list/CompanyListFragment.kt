/*
 * Shows a company list with a promotions carousel, a row of delivery filters and a slide-in search
 * toolbar, all fed by flows from CompanyListViewModel. onViewCreated starts the address, company
 * and category-filter loads, then wires three RendererRecyclerViewAdapters. setupObserving sends
 * each ViewState.Data list through setData, which splits it by model type into those adapters.
 * updateCompanies checks connectivity and caches the result in isNetworkConnected; most click
 * handlers read that flag and open the no-internet dialog instead of acting. Search mode is
 * entered from the toolbar's details click and left through cancelSearch, which the cancel button,
 * the back callback and company navigation all lead to.
 */
package live.dots.ui.companies.list

import android.animation.Animator
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.activity.OnBackPressedCallback
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.github.vivchar.rendererrecyclerviewadapter.CompositeViewRenderer
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.idapgroup.keyboardktx.hideKeyboard
import com.idapgroup.keyboardktx.onKeyboardShowChanged

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlin.math.abs
import kotlin.math.min

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import live.dots.R
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.ui.common.QueryFilter
import live.dots.ui.common.SnapCompositeViewRenderer
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.createCompaniesRenderer
import live.dots.ui.common.custom.DotsAddressToolbar
import live.dots.ui.common.custom.DotsAnimationView
import live.dots.ui.common.custom.DotsEditText
import live.dots.ui.common.custom.DotsFilter
import live.dots.ui.common.custom.DotsImageView
import live.dots.ui.common.custom.DotsProgressBar
import live.dots.ui.common.custom.DotsTextView
import live.dots.ui.companies.bottominfo.PromotionBottomFragment
import live.dots.ui.companies.bottominfo.filters.FiltersBottomFragment
import live.dots.ui.companies.details.FixedAppBarLayoutBehavior
import live.dots.ui.models.company.CompanyShortModel
import live.dots.ui.models.filters.DeliveryFilterModel
import live.dots.ui.models.filters.FiltersCompositeModel
import live.dots.ui.models.promotion.PromotionModel
import live.dots.ui.models.promotion.PromotionsCompositeModel
import live.dots.utils.CirclePagerDecoration
import live.dots.utils.extensions.smoothSnapToPosition
import live.dots.utils.getAddressFormattedName
import live.dots.utils.emptyAttributeSet
import live.dots.utils.helpers.ImageHelper
import live.dots.utils.helpers.KeyboardUtils
import live.dots.utils.isNetworkConnected

/**
 * The three constructor lambdas are how the fragment talks back to its host: onClick runs on the
 * toolbar back click, showCartButton receives whether the cart button should be visible, and
 * enableDrawerMenuSwipe is set to false while search is open and to true again in cancelSearch.
 */
@AndroidEntryPoint(BaseFragment::class)
class CompanyListFragment(
    private val onClick: () -> Unit,
    private val showCartButton: (Boolean) -> Unit,
    private val enableDrawerMenuSwipe: (Boolean) -> Unit
) : Hilt_CompanyListFragment(R.layout.fragment_company_list), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Cached result of the last connectivity check made in updateCompanies; it starts false. The
     * property shares its name with the imported top-level function, and the call that takes a
     * context resolves to the function.
     */
    private var isNetworkConnected = false
    private val viewModel: CompanyListViewModel by viewModels()

    @Inject
    lateinit var imageHelper: ImageHelper

    @Inject
    lateinit var analyticManager: AnalyticManager

    /**
     * Holds only CompanyShortModel items, so every itemCount check for empty states counts
     * companies alone.
     */
    private lateinit var adapter: RendererRecyclerViewAdapter
    /**
     * Holds the PromotionsCompositeModel items for the carousel at the top.
     */
    private lateinit var infoAdapter: RendererRecyclerViewAdapter
    /**
     * Holds the FiltersCompositeModel items. All three adapters are lateinit and assigned in
     * onViewCreated, so setData must not run before that.
     */
    private lateinit var filtersAdapter: RendererRecyclerViewAdapter
    /**
     * Updated by the keyboard listener and read when the skeleton fade ends, so the cart button is
     * not shown while the keyboard is up.
     */
    private var isKeyboardShown = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<CoordinatorLayout>(R.id.container_layout)
            .setBackgroundColor(appThemeHelper.getBackgroundColor())
        // The address, the companies and the category filters are requested here. Only the
        // category filters are read later, by the filters sheet through
        // viewModel.categoriesFilters.
        viewModel.getUserAddress()
        // Must run before any click can happen, because it is what sets isNetworkConnected; until
        // then every guarded click behaves as if the device were offline.
        updateCompanies()
        viewModel.loadCategoriesFilters()


        requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh)
            .setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh)
            .setProgressBackgroundColorSchemeColor(appThemeHelper.getBackgroundColor())
        requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh)
            .setColorSchemeColors(appThemeHelper.getPrimaryColor())

        requireView().findViewById<RecyclerView>(R.id.main_recyclerview).layoutManager =
            LinearLayoutManager(requireContext())
        adapter =
            RendererRecyclerViewAdapter()
        requireView().findViewById<RecyclerView>(R.id.main_recyclerview)
            .adapter = adapter
        // Company taps open details only when the cached network flag is true; otherwise the
        // no-internet dialog opens.
        adapter.registerRenderer(
            createCompaniesRenderer(
                requireActivity(),
                requireContext(),
                appThemeHelper,
                imageHelper
            ) { companyId ->
                if (isNetworkConnected.not()) showNoInternetDialog()
                else navigateToCompanyDetailsFragment(companyId)
            }
        )

        // Vertical scrolling is switched off for this outer list, which holds the filters row; the
        // inner horizontal list inside the composite still scrolls.
        requireView().findViewById<RecyclerView>(R.id.recycler_view_filters).layoutManager =
            object : LinearLayoutManager(requireContext()) {
                override fun canScrollVertically(): Boolean = false
            }

        filtersAdapter =
            RendererRecyclerViewAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view_filters)
            .adapter = filtersAdapter

        // The parent renderer draws the filters row layout, and the child renderer binds each
        // DeliveryFilterModel inside the composite's inner recycler_view.
        filtersAdapter.registerRenderer(
            createDeliveryFiltersParentRenderer()
                .registerRenderer(createDeliveryFiltersRenderer())
        )

        requireView().findViewById<RecyclerView>(R.id.recycler_view_info).layoutManager =
            LinearLayoutManager(requireContext())

        infoAdapter =
            RendererRecyclerViewAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view_info)
            .adapter = infoAdapter

        // Same composite pattern for promotions: the parent draws the carousel container and the
        // child binds each PromotionModel page.
        infoAdapter.registerRenderer(
            createPromotionsParentRenderer()
                .registerRenderer(createPromotionsRenderer())
        )

        // Collection starts only after the adapters exist, because the first Data state goes
        // straight into setData.
        setupObserving()
        setupToolbar()
        setupView()
        setupListeners()
    }


    /**
     * Navigates only when the nav controller's current destination is the mainCompanyFragment
     * node; in any other destination the method does nothing. findNode returning null throws, so
     * the graph must contain that id.
     */
    private fun navigateToCompanyDetailsFragment(companyId: String) {
        val navController = findNavController()
        val currentDestination = navController.currentDestination
        val targetDestinationId = R.id.mainCompanyFragment
        val targetDestination = navController.graph.findNode(targetDestinationId)
            ?: throw IllegalArgumentException("No destination for $targetDestinationId was found in ${navController.graph}")

        if (currentDestination == targetDestination) {
            // With search open, search is closed first and the app bar is expanded without
            // animation before navigating. The completion runs inside cancelSearch, before
            // cancelSearch updates the unavailable-delivery layout.
            if (requireView().findViewById<LinearLayout>(R.id.toolbar_companies_search).visibility == View.VISIBLE) {
                cancelSearch {
                    requireView().findViewById<AppBarLayout>(R.id.app_bar)
                        .setExpanded(true, false)
                    val bundle = bundleOf(ARG_COMPANY_ID to companyId)
                    navController.navigate(
                        R.id.companyListFragment_toCompanyDetailsFragment,
                        bundle
                    )
                }
            } else {
                val bundle = bundleOf(ARG_COMPANY_ID to companyId)
                navController.navigate(
                    R.id.companyListFragment_toCompanyDetailsFragment,
                    bundle
                )
            }
        }
    }

    private fun setupView() {
        requireView().findViewById<AppBarLayout>(R.id.app_bar)
            .setBackgroundColor(appThemeHelper.getBackgroundColor())

        // verticalOffset runs from 0 when fully expanded down to -totalScrollRange when fully
        // collapsed. The address toolbar is collapsed only at the full range and expanded at every
        // other offset.
        requireView().findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
                requireView().findViewById<DotsAddressToolbar>(R.id.address_toolbar)
                    .setExpanded(false)
            } else if (verticalOffset == 0) {
                requireView().findViewById<DotsAddressToolbar>(R.id.address_toolbar)
                    .setExpanded(true)
            } else {
                requireView().findViewById<DotsAddressToolbar>(R.id.address_toolbar)
                    .setExpanded(true)
            }
            // While not searching, the address toolbar moves down by the collapsed amount, capped
            // at the info block's height. For example, with height 300 and offset -120 the
            // translation is min(300, 120) = 120; at offset -400 it stays at 300.
            if (requireView().findViewById<LinearLayout>(R.id.toolbar_companies_search).visibility != View.VISIBLE) {
                requireView().findViewById<DotsAddressToolbar>(R.id.address_toolbar)
                    .translationY =
                    min(
                        requireView().findViewById<LinearLayout>(R.id.linear_layout_info).height.toFloat(),
                        -verticalOffset.toFloat()
                    )
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view_info)
            .setBackgroundColor(appThemeHelper.getBackgroundColor())

        requireView().findViewById<RecyclerView>(R.id.recycler_view_filters)
            .setBackgroundColor(appThemeHelper.getBackgroundColor())

        // The window needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS for the statusBarColor set on the
        // next line to be drawn.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity?.window?.statusBarColor = appThemeHelper.getStatusBarBackgroundColor()

        requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing_toolbar_layout)
            .setBackgroundColor(appThemeHelper.getBackgroundColor())

        requireView().findViewById<RecyclerView>(R.id.main_recyclerview)
            .setBackgroundColor(appThemeHelper.getBackgroundColor())

        requireView().findViewById<View>(R.id.skeleton_view)
            .setBackgroundColor(appThemeHelper.getBackgroundColor())

        // The empty-search state and the unavailable-delivery state each get their own animation
        // and texts here; setupObserving and cancelSearch decide which of them is visible.
        requireView().findViewById<DotsAnimationView>(R.id.img_empty_companies)
            .setAnimation(R.raw.search)

        requireView().findViewById<LinearLayout>(R.id.toolbar_companies_search)
            .setBackgroundColor(appThemeHelper.getBackgroundColor())
        requireView().findViewById<DotsEditText>(R.id.input_companies_search)
            .setHint(res.getString(R.string.search_hint))
        requireView().findViewById<DotsEditText>(R.id.input_companies_search)
            .setImage(R.drawable.ic_search)
        requireView().findViewById<DotsEditText>(R.id.input_companies_search).hideDividerView()
        requireView().findViewById<View>(R.id.search_divider_view)
            .setBackgroundColor(appThemeHelper.getLightGreyColor())

        requireView().findViewById<DotsTextView>(R.id.text_empty_companies)
            .text = res.getString(R.string.search_companies_not_found_title)
        requireView().findViewById<DotsTextView>(R.id.text_empty_companies_description)
            .text = res.getString(R.string.search_companies_not_found_description)
        // The description is made visible here and is not hidden again anywhere in this class.
        requireView().findViewById<DotsTextView>(R.id.text_empty_companies_description)
            .visibility = View.VISIBLE

        requireView().findViewById<LinearLayout>(R.id.layout_empty_companies)
            .setBackgroundColor(appThemeHelper.getBackgroundColor())

        requireView().findViewById<DotsAnimationView>(R.id.img_unavailable_delivery)
            .setAnimation(R.raw.unavailable_delivery)
        requireView().findViewById<DotsTextView>(R.id.text_unavailable_delivery)
            .text = res.getString(R.string.unavailable_delivery_by_address_title)
        requireView().findViewById<DotsTextView>(R.id.text_unavailable_delivery_description)
            .text = res.getString(R.string.unavailable_delivery_by_address_description)
        requireView().findViewById<LinearLayout>(R.id.layout_unavailable_delivery_by_address)
            .setBackgroundColor(appThemeHelper.getBackgroundColor())
    }

    /**
     * Also the swipe-to-refresh handler, so the refresh spinner is stopped first on every path.
     * Both branches set the cached flag, so showCartButton always gets the result of this check.
     */
    private fun updateCompanies() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh)
            ?.let { it.isRefreshing = false }
        if (isNetworkConnected(requireContext())) {
            isNetworkConnected = true
            viewModel.updateCompanies()
        } else {
            isNetworkConnected = false
            showNoInternetDialog()
        }
        showCartButton(isNetworkConnected)
    }

    /**
     * The repeat button calls updateCompanies again, which opens another copy of this dialog if
     * the device is still offline. The OK button only closes the dialog.
     */
    private fun showNoInternetDialog() {
        BaseDialogFragment(
            requireContext(),
            res.getString(R.string.no_internet_title),
            res.getString(R.string.no_internet_message),
            res.getString(R.string.general_repeat),
            res.getString(R.string.general_ok),
            { dialog, _ ->
                updateCompanies()
                // Runs after updateCompanies, so any new dialog is already shown by the time this
                // one is dismissed.
                dialog.dismiss()
            },
            { dialog, _ ->
                dialog.dismiss()
            }
        ).show()
    }

    /**
     * All three flows are collected in the view lifecycle scope and stop when the view is
     * destroyed. onEach suspends, so the delay in the Data branch holds back the next view state
     * for 300 ms.
     */
    private fun setupObserving() {
        viewModel.viewState.onEach { viewState ->
            when (viewState) {
                is ViewState.Error -> {
                    // On error the list area is made visible and the spinner hidden before the
                    // error dialog is shown.
                    requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh)
                        .visibility = View.VISIBLE
                    requireView().findViewById<DotsProgressBar>(R.id.progress).visibility =
                        View.GONE
                    showErrorDialog(viewState.error)
                }

                is ViewState.Data -> {
                    // setData runs first so that the itemCount checks below see the new company
                    // list.
                    setData(viewState.data)
                    // The empty-search layout is updated only while search is open; when search is
                    // closed it is left as cancelSearch set it.
                    if (requireView().findViewById<LinearLayout>(R.id.toolbar_companies_search).isVisible) {
                        requireView().findViewById<LinearLayout>(R.id.layout_empty_companies).isVisible =
                            adapter.itemCount == 0
                    }
                    // The unavailable-delivery layout shows only when search is closed and no
                    // companies came back. With search open it is hidden, even for an empty
                    // result, so the two empty states never show together.
                    requireView().findViewById<LinearLayout>(R.id.layout_unavailable_delivery_by_address).isVisible =
                        requireView().findViewById<LinearLayout>(R.id.toolbar_companies_search).isVisible.not() && adapter.itemCount == 0

                    // The first data fades in over 500 ms; later updates swap the layouts with
                    // duration 0.
                    if (isFirstUpdate) {
                        isFirstUpdate = false
                        animateLayoutVisibility(500)
                    } else {
                        animateLayoutVisibility(0)
                    }
                    // The spinner shown by a delivery filter click stays up for 300 ms after the
                    // new data arrives.
                    delay(300)
                    requireView().findViewById<DotsProgressBar>(R.id.progress).visibility =
                        View.GONE
                }

                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A null address is skipped, so the toolbar keeps its last text; otherwise street and
        // house are formatted into one string.
        viewModel.address.onEach { address ->
            address ?: return@onEach
            val street = getAddressFormattedName(res, address.street, address.house)
            requireView().findViewById<DotsAddressToolbar>(R.id.address_toolbar)
                .setAddressText(street)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The badge shows when unread notifications plus active orders is above zero; for example
        // 0 unread and 2 active orders gives 2, so the badge shows.
        viewModel.userState.onEach { userState ->
            val showBadge = userState.unreadNotificationsCount + userState.activeOrdersCount > 0
            requireView().findViewById<DotsAddressToolbar>(R.id.address_toolbar)
                .updateMenuNotificationIcon(showBadge)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The keyboard listener and the back callback are registered here, and the app bar's behavior
     * is replaced with FixedAppBarLayoutBehavior.
     */
    private fun setupListeners() {
        requireView().findViewById<DotsImageView>(R.id.btn_cancel)
            .setOnClickListener {
                cancelSearch {
                    requireView().findViewById<AppBarLayout>(R.id.app_bar)
                        .setExpanded(true, true)
                }
            }

        // Each text change is written to viewModel.searchText from a coroutine. The empty layout
        // here uses the companies the adapter holds at that moment; the Data branch in
        // setupObserving re-checks it when new results arrive.
        requireView().findViewById<DotsEditText>(R.id.input_companies_search)
            .setAddTextChangedListener { text ->
                viewLifecycleOwner.lifecycleScope.launch { viewModel.searchText.value = text }
                val layoutEmpty =
                    requireView().findViewById<LinearLayout>(R.id.layout_empty_companies)
                // Text without content always hides the empty layout, even when no companies are
                // listed.
                if (adapter.itemCount == 0 && text.isNotEmpty()) {
                    layoutEmpty.visibility = View.VISIBLE
                } else {
                    layoutEmpty.visibility = View.GONE
                }
            }


        // The callback is tied to the activity's lifecycle, removed in onPause and added again in onResume.
        activity?.onBackPressedDispatcher?.addCallback(requireActivity(), onBackPressCallback)

        // The cart button is hidden while the keyboard is up and shown again when it closes.
        activity?.onKeyboardShowChanged { isShown, _ ->
            isKeyboardShown = isShown
            showCartButton(isShown.not())
        }

        (requireView().findViewById<AppBarLayout>(R.id.app_bar)
            .layoutParams as CoordinatorLayout.LayoutParams).behavior =
            FixedAppBarLayoutBehavior(requireContext(), emptyAttributeSet)
    }

    /**
     * Leaves search mode in a fixed order: keyboard and focus go first, then the text is cleared
     * and the search toolbar hidden. Nested scrolling comes back on after being turned off on
     * entry, the view model's search text is set to null and drawer swipe is re-enabled. The
     * optional completion runs before the unavailable-delivery layout is shown for an empty
     * company list.
     */
    private fun cancelSearch(completion: (() -> Unit)? = null) {
        requireView().findViewById<DotsEditText>(R.id.input_companies_search)
            .hideKeyboard()
        requireView().findViewById<DotsEditText>(R.id.input_companies_search)
            .clearFocus()
        requireView().findViewById<DotsEditText>(R.id.input_companies_search)
            .setText(null)
        requireView().findViewById<LinearLayout>(R.id.toolbar_companies_search).visibility =
            View.GONE
        requireView().findViewById<RecyclerView>(R.id.main_recyclerview)
            .isNestedScrollingEnabled = true
        viewModel.searchText.value = null
        requireView().findViewById<LinearLayout>(R.id.layout_empty_companies).visibility =
            View.GONE
        requireView().findViewById<RecyclerView>(R.id.main_recyclerview).visibility =
            View.VISIBLE
        enableDrawerMenuSwipe(true)
        completion?.invoke()
        requireView().findViewById<LinearLayout>(R.id.layout_unavailable_delivery_by_address).visibility =
            if (adapter.itemCount == 0) View.VISIBLE else View.GONE
    }

    /**
     * Enabled from creation. With search open, a back press clicks the cancel button so it follows
     * the same cancelSearch path, including the animated app bar expansion; otherwise it finishes
     * the activity.
     */
    private val onBackPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (requireView().findViewById<LinearLayout>(R.id.toolbar_companies_search) != null) {
                if (requireView().findViewById<LinearLayout>(R.id.toolbar_companies_search).visibility == View.VISIBLE) {
                    requireView().findViewById<DotsImageView>(R.id.btn_cancel).performClick()
                    return
                }
            }
            // The activity is finished directly; no back-stack pop happens here.
            activity?.finish()
        }
    }

    /**
     * Slides a view in from one full own width to the right (a fromXDelta of +1.0 relative to
     * itself) to its resting spot over 300 ms, speeding up as it goes.
     */
    private fun inFromRightAnimation(): Animation {
        val inFromRight: Animation = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, +1.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f
        )
        inFromRight.duration = 300
        inFromRight.interpolator = AccelerateInterpolator()
        return inFromRight
    }

    /**
     * Read and cleared in setupObserving, so only the first Data state gets the long fade.
     */
    private var isFirstUpdate = true
    /**
     * Fades the refresh layout in and the skeleton out over the given time. When the skeleton fade
     * ends, the cart button is shown only when the device is online and the keyboard is hidden.
     * The end callback also fires when the duration is 0.
     */
    private fun animateLayoutVisibility(duration: Long) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.layoutRefresh)
            .animate()
            .alpha(1.0f)
            .setDuration(duration)
            .start()

        requireView().findViewById<View>(R.id.skeleton_view)
            .animate()
            .alpha(0.0f)
            .setDuration(duration)
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    showCartButton(isNetworkConnected && isKeyboardShown.not())
                }
            })
            .start()
    }

    /**
     * The carousel container is built with the PagerSnapHelper constructor as a snap-helper
     * factory and a circle-indicator decoration colored from the carousel color resources.
     */
    private fun createPromotionsParentRenderer(): CompositeViewRenderer<PromotionsCompositeModel, ViewFinder> =
        SnapCompositeViewRenderer(
            R.layout.item_composite_city,
            R.id.recycler_view,
            PromotionsCompositeModel::class.java,
            ::PagerSnapHelper,
            listOf(
                CirclePagerDecoration(
                    colorActive = ContextCompat.getColor(requireContext(), R.color.carousel_active_indicator),
                    colorInactive = ContextCompat.getColor(requireContext(), R.color.carousel_inactive_indicator)
                )
            )
        )


    /**
     * The title text view is passed to the image loader together with the image view. A tap opens
     * the dialog when offline, does nothing when the promotion id is null or empty, and otherwise
     * logs the event and opens the promotion sheet.
     */
    private fun createPromotionsRenderer() =
        ViewRenderer<PromotionModel, ViewFinder>(
            R.layout.item_promotion_carousel,
            PromotionModel::class.java
        ) { model, finder, _ ->
            finder.find<ImageView>(R.id.img_promotion).apply {
                imageHelper.loadPromotionImage(
                    this,
                    model.image,
                    finder.find<DotsTextView>(R.id.img_text_promo).apply {
                        setElementText(model.title)
                    })
                setOnClickListener {
                    if (isNetworkConnected.not()) showNoInternetDialog()
                    else if (model.id.isNullOrEmpty()) {
                        return@setOnClickListener
                    } else {
                        analyticManager.logEvent(AnalyticEvent.OnCityPromotionSliderClick)
                        with(
                            PromotionBottomFragment(
                                model,
                                onButtonClick = {}
                            )
                        ) {
                            // The sheet is shown in this fragment's parent fragment manager and
                            // uses the sheet's own tag.
                            show(this@CompanyListFragment.parentFragmentManager, this.tag)
                        }
                    }
                }
            }
        }

    /**
     * The main filter chip shows whether the view model's main filter is enabled. A tap builds a
     * new QueryFilter from the view model's current fields and hands it to the sheet; the view
     * model's filter fields are reassigned only when the sheet calls handleFiltersClicked.
     */
    private fun createDeliveryFiltersParentRenderer() =
        CompositeViewRenderer<FiltersCompositeModel, ViewFinder>(
            R.layout.item_filters_companies_list,
            R.id.recycler_view,
            FiltersCompositeModel::class.java
        ) { _, finder, _ ->
            finder.find<DotsFilter>(R.id.filter_categories).apply {
                setMainFilter(viewModel.queryFilter.isMainFilterEnabled())
                setOnClickListener {
                    if (isNetworkConnected.not()) showNoInternetDialog()
                    else {
                        val queryFilter = QueryFilter(
                            companyFilters = viewModel.queryFilter.companyFilters,
                            categoryId = viewModel.queryFilter.categoryId,
                            deliveryFilter = viewModel.queryFilter.deliveryFilter
                        )
                        with(
                            FiltersBottomFragment(
                                queryFilter = queryFilter,
                                onButtonClick = { handleFiltersClicked(it) },
                                items = viewModel.categoriesFilters
                            )
                        ) {
                            // Search focus is cleared and the keyboard forced closed before the
                            // sheet appears over the list.
                            this@CompanyListFragment.requireView()
                                .findViewById<DotsEditText>(R.id.input_companies_search)
                                .clearFocus()
                            KeyboardUtils.forceCloseKeyboard(
                                this@CompanyListFragment.requireView().findViewById<DotsEditText>(
                                    R.id.input_companies_search
                                )
                            )
                            this.show(this@CompanyListFragment.parentFragmentManager, this.tag)
                            this@CompanyListFragment.analyticManager.logEvent(AnalyticEvent.OnMainFilterClick)
                        }
                    }
                }
            }
            // -1 means no filter is selected. Otherwise, each bind of the row smooth-scrolls its
            // inner list to the selected index, which is looked up twice.
            if (viewModel.getSelectedFilterIndex() != -1) {
                finder.find<RecyclerView>(R.id.recycler_view).smoothSnapToPosition(
                    requireContext(),
                    position = viewModel.getSelectedFilterIndex()
                )
            }
        }

    /**
     * Each chip's style follows model.isSelected. A tap while online shows the spinner, which
     * setupObserving hides 300 ms after the next Data state, and passes the filter id to the view
     * model.
     */
    private fun createDeliveryFiltersRenderer() =
        ViewRenderer<DeliveryFilterModel, ViewFinder>(
            R.layout.item_filter,
            DeliveryFilterModel::class.java
        ) { model, finder, _ ->
            finder.find<DotsFilter>(R.id.filter).apply {
                setText(model.title)
                if (model.isSelected) setSelectedFilter()
                else setUnselectedFilter()
                setOnClickListener {
                    if (isNetworkConnected.not()) showNoInternetDialog()
                    else {
                        requireView().findViewById<DotsProgressBar>(R.id.progress).visibility =
                            View.VISIBLE
                        viewModel.onDeliveryFilterClicked(model.id)
                    }
                }
            }
        }

    /**
     * Called from the filters sheet's button. It copies the category, company filters and delivery
     * filter into the view model's QueryFilter before asking for the filtered companies, so the
     * reload sees all three values.
     */
    internal fun handleFiltersClicked(queryFilter: QueryFilter) {
        viewModel.queryFilter.apply {
            categoryId = queryFilter.categoryId
            companyFilters = queryFilter.companyFilters
            deliveryFilter = queryFilter.deliveryFilter
        }
        viewModel.getCompaniesByFilters()
    }

    /**
     * The address opens the map with the from-companies-list flag set to true, the back icon calls
     * the host's onClick, and the details icon, set to a search image here, enters search mode.
     * All three are blocked while offline.
     */
    private fun setupToolbar() {
        requireView().findViewById<DotsAddressToolbar>(R.id.address_toolbar).let {
            it.setDetailsImage(R.drawable.ic_search)
            it.setOnAddressClick {
                if (isNetworkConnected) {
                    analyticManager.logEvent(AnalyticEvent.ViewLocationWithLastSavedAddress)
                    val bundle = bundleOf("arg_is_from_companies_list" to true)
                    findNavController().navigate(
                        R.id.mainCompanyFragment_toMapFragment,
                        bundle
                    )
                } else showNoInternetDialog()
            }

            it.setOnBackClick {
                if (isNetworkConnected) onClick()
                else showNoInternetDialog()
            }

            it.setOnDetailsClick {
                if (isNetworkConnected) {
                    // The app bar is collapsed at once, without animation, before the search
                    // toolbar slides in.
                    requireView().findViewById<AppBarLayout>(R.id.app_bar)
                        .setExpanded(false, false)

                    with(requireView().findViewById<DotsEditText>(R.id.input_companies_search)) {
                        this.showSearch()
                        // With nested scrolling off, scrolling the list no longer drives the
                        // collapsing app bar; cancelSearch turns it back on.
                        this@CompanyListFragment.requireView()
                            .findViewById<RecyclerView>(R.id.main_recyclerview)
                            .isNestedScrollingEnabled = false


                        this@CompanyListFragment.requireView()
                            .findViewById<LinearLayout>(R.id.toolbar_companies_search).apply {
                                visibility = View.VISIBLE
                            }.also { searchToolbar ->
                                searchToolbar.startAnimation(inFromRightAnimation())
                            }

                        // Drawer swipe stays off until cancelSearch turns it on again.
                        enableDrawerMenuSwipe(false)

                        this.requestFocusAndShowKeyboard()
                        analyticManager.logEvent(AnalyticEvent.SearchByCompanies)
                    }
                } else showNoInternetDialog()
            }
        }
    }

    /**
     * One mixed list is split by type. For example, [filters row, promotions row, company A,
     * company B] gives filtersAdapter 1 item, infoAdapter 1 and adapter 2. Each adapter is fully
     * replaced and rebound, even when its part of the list is empty.
     */
    private fun setData(data: List<ViewModel>) {
        data.filterIsInstance<PromotionsCompositeModel>().let {
            infoAdapter.setItems(it)
            infoAdapter.notifyDataSetChanged()
        }
        data.filterIsInstance<CompanyShortModel>().let {
            adapter.setItems(it)
            adapter.notifyDataSetChanged()
        }
        data.filterIsInstance<FiltersCompositeModel>().let {
            filtersAdapter.setItems(it)
            filtersAdapter.notifyDataSetChanged()
        }

    }

    /**
     * Pull-to-refresh runs the same connectivity check and reload as the first load.
     */
    override fun onRefresh() {
        updateCompanies()
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen restores the back handling dropped in onPause.
        onBackPressCallback.remove()
        // remove() first keeps this callback registered only once, because setupListeners has
        // already added it before the first onResume.
        activity?.onBackPressedDispatcher?.addCallback(requireActivity(), onBackPressCallback)
    }

    /**
     * Removing the callback here means this fragment handles back presses only between onResume
     * and onPause. The keyboard is closed only when the view still exists.
     */
    override fun onPause() {
        super.onPause()
        onBackPressCallback.remove()
        view?.let { KeyboardUtils.forceCloseKeyboard(it) }
    }


    /**
     * ARG_COMPANY_ID is the bundle key under which the company id is passed to the details screen.
     */
    companion object {
        const val ARG_COMPANY_ID = "arg_company_id"
    }
}
