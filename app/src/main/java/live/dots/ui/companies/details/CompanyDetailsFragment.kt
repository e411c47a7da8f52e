/*
 * Shows one company's page: a header list (name, info chips, promotions carousel), a horizontal
 * strip of category filters, a two-column grid of items grouped by category, a cart button with
 * prices, and an in-page product search. Data flows in from CompanyDetailViewModel through the
 * collectors set up in setObserving, and setData splits each ViewState.Data list across the
 * header, grid and filter adapters. Scrolling the grid reports the visible category to the view
 * model, and positionOfSelectedCategory scrolls the grid back to a category, so the two feed each
 * other. Whether onClick was passed selects mono-company mode, which changes navigation targets,
 * back handling and connectivity checks. isLayoutManagerSet is cleared by onPause and before each
 * navigation away, which makes the next setData rebuild the grid adapter.
 */
package live.dots.ui.companies.details

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.github.vivchar.rendererrecyclerviewadapter.CompositeViewRenderer
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer
import com.google.android.material.appbar.AppBarLayout
import com.idapgroup.keyboardktx.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import live.dots.R
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.databinding.FragmentCompanyDetailBinding
import live.dots.model.company.Company
import live.dots.model.general.NoticeMessage
import live.dots.ui.common.SnapCompositeViewRenderer
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.custom.DotsFilter
import live.dots.ui.common.custom.DotsTextView
import live.dots.ui.companies.bottominfo.DetailsBottomFragment
import live.dots.ui.companies.bottominfo.InfoBottomFragment
import live.dots.ui.companies.bottominfo.PromotionBottomFragment
import live.dots.ui.companies.bottominfo.item.ItemBottomFragment
import live.dots.ui.companies.bottominfo.rating.RatingBottomFragment
import live.dots.ui.models.company.CategoryItemModel
import live.dots.ui.models.company.CategoryTitleModel
import live.dots.ui.models.company.CompanyNameModel
import live.dots.ui.models.company.InfoCompositeModel
import live.dots.ui.models.company.InfoModel
import live.dots.ui.models.filters.CategoryFilterModel
import live.dots.ui.models.filters.FiltersCompositeModel
import live.dots.ui.models.item.BaseItemModel
import live.dots.ui.models.item.GridItemModel
import live.dots.ui.models.item.ItemModel
import live.dots.ui.models.promotion.PromotionModel
import live.dots.ui.models.promotion.PromotionsCompositeModel
import live.dots.utils.CirclePagerDecoration
import live.dots.utils.Constants
import live.dots.utils.getAddressFormattedName
import live.dots.utils.getDistanceBetweenViews
import live.dots.utils.emptyAttributeSet
import live.dots.utils.getPrice
import live.dots.utils.isNetworkConnected
import live.dots.utils.extensions.clickWithThrottle
import live.dots.utils.extensions.setRoundedBottomCorners
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.extensions.setRoundedTopCorners
import live.dots.utils.extensions.smoothSnapToPosition
import live.dots.utils.helpers.ImageHelper
import live.dots.utils.helpers.KeyboardUtils
import live.dots.utils.helpers.TextHelper

/**
 * A non-null onClick puts the fragment in mono-company mode; the toolbar back button invokes it
 * while online. enableDrawerMenuSwipe is called with false when search opens and with true when it
 * is cancelled, and only in mono-company mode.
 */
@AndroidEntryPoint(BaseFragment::class)
class CompanyDetailsFragment(
    private val onClick: (() -> Unit?)? = null,
    private val enableDrawerMenuSwipe: ((Boolean) -> Unit?)? = null
) : Hilt_CompanyDetailsFragment(R.layout.fragment_company_detail) {

    /**
     * Injected by Hilt and used only inside the renderer binders, to load item and promotion
     * images.
     */
    @Inject
    lateinit var imageHelper: ImageHelper

    /**
     * Logs analytics events for search, promotion, info chip and address clicks.
     */
    @Inject
    lateinit var analyticManager: AnalyticManager

    /**
     * Assigned in onViewCreated, so any callback that runs before then would throw, as with any
     * unassigned lateinit property.
     */
    private lateinit var binding: FragmentCompanyDetailBinding
    /**
     * The grid adapter is created lazily in setData rather than in onViewCreated, which is why the
     * search listeners check isInitialized first. The scroll listener reads it without that check
     * because it first tests layoutManager, and the two are only ever assigned together.
     */
    private lateinit var adapter: RendererRecyclerViewAdapter
    /**
     * Holds the FiltersCompositeModel list; the nested child renderer draws each filter chip
     * inside it.
     */
    private lateinit var filtersAdapter: RendererRecyclerViewAdapter
    /**
     * Holds the header rows in a fixed order: company name, info composite, promotions.
     */
    private lateinit var infoAdapter: RendererRecyclerViewAdapter

    /**
     * Stays null until the first setData and is replaced whenever setData rebuilds the grid;
     * scrollToPosition and the scroll listener do nothing while it is null.
     */
    private var layoutManager: GridLayoutManager? = null
    /**
     * False makes the next setData create a fresh adapter and layout manager. It is cleared by
     * onPause, the cart button, the address click and navigateToCompanyMapFragment.
     */
    private var isLayoutManagerSet = false
    /**
     * Pixels of app bar collapse past which appBarIsExpanded turns false. It starts at 500 and
     * drops to 200 once data arrives with no promotions, and nothing raises it again.
     */
    private val LARGE_APP_BAR_OFFSET = 500
    private val SMALL_APP_BAR_OFFSET = 200
    /**
     * Example: at verticalOffset -300 the bar still counts as expanded with 500 (-300 < -500 is
     * false), but counts as collapsed with 200.
     */
    private var APP_BAR_OFFSET = LARGE_APP_BAR_OFFSET

    /**
     * Time the shouldShowCartLayout collector suspends after starting the slide-in, before it
     * makes the button visible and clears the animation flag.
     */
    private val CART_BUTTON_ANIMATION_DURATION = 800L

    /**
     * Scoped to this fragment, so its state outlives view recreation while the fragment stays on
     * the back stack.
     */
    private val viewModel: CompanyDetailViewModel by viewModels()

    /**
     * Read from arguments on each view creation; in mono-company mode getCompanyInfo is called
     * with null instead.
     */
    private var companyId: String? = null
    /**
     * Prefix and suffix placed around the price in R.string.general_currency. It is set by the
     * currency collector, and both item renderers read it during binding.
     */
    private lateinit var currency: Pair<String, String>
    /**
     * Set before every navigation away; onResume then resets the category filters and scrolls to
     * the top, and clears it.
     */
    private var isFromCart = false

    /**
     * Fixed at construction; every mode-dependent branch reads this instead of testing onClick
     * again.
     */
    private val isMonoCompany = onClick != null
    /**
     * The first data or error cross-fades from the skeleton over 500 ms; later ones switch
     * instantly.
     */
    private var needToAnimateLayout = true
    /**
     * Written only by checkInternetConnecting, so outside mono-company mode it stays true and the
     * online-only branches always pass.
     */
    private var isNetworkConnected = true
    /**
     * Lets a non-mono fragment that returns from the back stack with a new view skip a second
     * getCompanyInfo, because the fragment and its view model persist.
     */
    private var isFirstLaunch = true
    /**
     * True means the next time the cart button is shown it slides in; it is set back to true
     * whenever the button is hidden.
     */
    private var shouldAnimateCartButton = true

    /**
     * Copied from viewModel.company at the end of each setData; onInfoClick does nothing while it
     * is null.
     */
    private var company: Company? = null

    /**
     * With the search toolbar open, back cancels search. Otherwise, in mono-company mode it
     * finishes the activity, and in other modes it navigates up. Removed in onPause and added
     * with the activity as owner in setupListeners and again in onResume.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        // If the search toolbar view is null, back does nothing.
        override fun handleOnBackPressed() {
            if (binding.layoutData.toolbarProductsSearch != null) {
                if (binding.layoutData.toolbarProductsSearch.isVisible) {
                    // Going through btnCancel's listener makes back and the cancel button run the
                    // same cancelSearch path.
                    binding.layoutData.btnCancel.performClick()
                } else {
                    if (isMonoCompany) {
                        activity?.finish()
                    } else {
                        findNavController().navigateUp()
                    }
                }
            }
        }
    }

    /**
     * Builds a new animation each call that moves the view from one parent width to the right back
     * to its place over 300 ms, speeding up as it goes.
     */
    private fun inFromRightAnimation(): Animation {
        val inFromRight = TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
        )
        inFromRight.duration = 300
        inFromRight.interpolator = AccelerateInterpolator()
        return inFromRight
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs each time the view is created, including on return from the back stack, before
        // onViewCreated starts collecting shouldShowCartLayout.
        viewModel.updateShouldShowCartButtonState()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout is already inflated, so the binding is attached to the existing view instead
        // of inflating a new one.
        binding = FragmentCompanyDetailBinding.bind(view)

        // Horizontal list of category filters
        binding.layoutData.recyclerViewCategories.layoutManager =
            object : LinearLayoutManager(requireContext(), HORIZONTAL, false) {}
        // The filter strip uses a composite renderer: one FiltersCompositeModel row hosts a nested
        // RecyclerView, and the child renderer draws each CategoryFilterModel in it.
        filtersAdapter = RendererRecyclerViewAdapter()
        binding.layoutData.recyclerViewCategories.adapter = filtersAdapter
        filtersAdapter.registerRenderer(
            createCategoryFiltersParentRenderer().registerRenderer(
                createCategoryFiltersRenderer()
            )
        )

        // The header list is vertical; setData always fills it with name, info and promotions in
        // that order.
        binding.layoutData.recyclerViewInfo.layoutManager = LinearLayoutManager(requireContext())
        infoAdapter = RendererRecyclerViewAdapter()
        binding.layoutData.recyclerViewInfo.adapter = infoAdapter
        infoAdapter.registerRenderer(createCompanyNameRenderer())
        // Promotions are a nested, snapping carousel; each PromotionModel inside is drawn by the
        // child renderer.
        infoAdapter.registerRenderer(
            createPromotionsParentRenderer().registerRenderer(
                createPromotionsRenderer()
            )
        )
        // The info composite nests InfoModel chips in the same way.
        infoAdapter.registerRenderer(
            createInfoParentRenderer().registerRenderer(
                createInfoCompanyRenderer()
            )
        )

        // The same key is used by navigateToCompanyMapFragment when it builds arguments for the
        // company map.
        companyId = arguments?.getString("arg_company_id")

        // Mono-company mode checks connectivity and reloads on every view creation. The other mode
        // loads only once per fragment instance, using the id from the arguments.
        if (isMonoCompany) {
            checkInternetConnecting()
        } else {
            if (isFirstLaunch) {
                isFirstLaunch = false
                viewModel.getCompanyInfo(companyId)
            }
        }
        // Requested on every view creation; the result arrives through the address collector in
        // setObserving.
        viewModel.getUserAddress()

        // filtersAdapter and infoAdapter above must exist before setObserving, because setData and
        // the filters collector write into them as soon as a flow emits.
        setupView()
        setObserving()
        setupListeners()
    }

    /**
     * A one-off connectivity check. The company is loaded only when online; offline, the cart
     * button is disabled and the dialog offers a retry that runs this method again.
     */
    private fun checkInternetConnecting() {
        if (requireContext().isNetworkConnected()) {
            isNetworkConnected = true
            viewModel.getCompanyInfo(null)
            binding.button.setButtonEnabled(true)
        } else {
            isNetworkConnected = false
            showNoInternetDialog()
            binding.button.setButtonEnabled(false)
        }
    }

    /**
     * Repeat dismisses the dialog after re-running the check, so a failed retry opens a new
     * dialog. OK only dismisses the dialog.
     */
    private fun showNoInternetDialog() {
        BaseDialogFragment(
            cxt = requireContext(),
            title = res.getString(R.string.no_internet_title),
            message = res.getString(R.string.no_internet_message),
            positiveButtonTitle = res.getString(R.string.general_repeat),
            negativeButtonTitle = res.getString(R.string.general_ok),
            onPositiveButtonClick = { dialog, _ ->
                checkInternetConnecting()
                dialog.dismiss()
            },
            onNegativeButtonClick = { dialog, _ ->
                dialog.dismiss()
            }
        ).show()
    }

    private fun setupView() {
        binding.layoutData.appBarDetails.setBackgroundColor(appThemeHelper.backgroundColor)
        // verticalOffset is 0 when fully expanded and grows more negative as the bar collapses.
        // Any collapse shows the collapsing title, and the address toolbar moves down with the
        // collapse, capped at the info block's height. Example: info height 300 gives translationY
        // 120 at offset -120, and 300 at offset -450.
        binding.layoutData.appBarDetails.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            binding.layoutData.collapsingToolbarLayout.isTitleEnabled = verticalOffset < 0

            // Skipped while search is open, because opening search collapses the bar, which would
            // otherwise move the address toolbar and flip appBarIsExpanded.
            if (binding.layoutData.toolbarProductsSearch.isVisible.not()) {
                binding.layoutData.addressToolbar.translationY = min(
                    binding.layoutData.linearLayoutInfo.height.toFloat(),
                    -verticalOffset.toFloat()
                )
                // Drives the appBarIsExpanded collector, which shows the company name in the
                // address toolbar once the bar is collapsed past the threshold.
                viewModel.appBarIsExpanded.value = !((verticalOffset < -APP_BAR_OFFSET))
            }
        })

        binding.layoutData.recyclerViewInfo.setBackgroundColor(appThemeHelper.backgroundColor)
        binding.layoutData.recyclerViewCategories.setBackgroundColor(appThemeHelper.backgroundColor)
        binding.layoutData.recyclerview.setBackgroundColor(appThemeHelper.backgroundColor)
        binding.layoutSkeleton.root.setBackgroundColor(appThemeHelper.backgroundColor)

        // The details button is the entry point to product search; its click handler is set in
        // setupListeners.
        binding.layoutData.addressToolbar.setIsBtnDetailsVisible(true)

        binding.layoutData.imgEmptyProducts.setAnimation(R.raw.search)
        binding.layoutData.toolbarProductsSearch.setBackgroundColor(appThemeHelper.backgroundColor)
        binding.layoutData.inputProductsSearch.setHint(
            res.getString(R.string.search_products_hint)
        )
        binding.layoutData.inputProductsSearch.setImage(R.drawable.ic_search)
        binding.layoutData.inputProductsSearch.hideDividerView()
        binding.layoutData.searchDividerView.setBackgroundColor(appThemeHelper.lightGreyColor)
        // Texts for the empty-search state that the search listeners show when no items match.
        binding.layoutData.textEmptyProducts.text =
            res.getString(R.string.search_companies_not_found_title)
        binding.layoutData.textEmptyProductsDescription.text =
            res.getString(R.string.search_products_not_found_description)
        binding.layoutData.textEmptyProductsDescription.isVisible = true
        binding.layoutData.layoutEmptyProducts.setBackgroundColor(appThemeHelper.backgroundColor)
        binding.button.setButtonTitle(res.getString(R.string.cart_toolbar_title))

        // The window draws its own status bar background only with this flag set, and without it
        // the status bar color set next has no effect.
        activity?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        )
        activity?.window?.statusBarColor = appThemeHelper.statusBarBackgroundColor
    }

    private fun setupListeners() {
        // The back action is chosen from the connection state at click time. Offline mono-company
        // mode shows the no-internet dialog instead of invoking onClick.
        if (isMonoCompany) {
            // onClick is non-null here because isMonoCompany is defined as onClick != null.
            binding.layoutData.addressToolbar.setOnBackClick {
                if (isNetworkConnected) {
                    onClick!!.invoke()
                } else {
                    showNoInternetDialog()
                }
            }
        } else {
            binding.layoutData.addressToolbar.setBackImage(R.drawable.ic_back)
            binding.layoutData.addressToolbar.setOnBackClick {
                findNavController().navigateUp()
            }
        }

        // Search opens only when online, the grid adapter exists and it has rows. The app bar is
        // collapsed without animation and nested scrolling is turned off so the grid cannot expand
        // the bar again. The toolbar then slides in and the input takes focus. cancelSearch
        // reverses each of these steps.
        binding.layoutData.addressToolbar.setOnDetailsClick {
            if (isNetworkConnected) {
                if (this::adapter.isInitialized) {
                    if (adapter.itemCount != 0) {
                        binding.layoutData.appBarDetails.setExpanded(false, false)
                        binding.layoutData.inputProductsSearch.showSearch()
                        binding.layoutData.recyclerview.isNestedScrollingEnabled = false
                        binding.layoutData.toolbarProductsSearch.isVisible = true
                        binding.layoutData.toolbarProductsSearch.startAnimation(inFromRightAnimation())
                        binding.layoutData.inputProductsSearch.requestFocusAndShowKeyboard()
                        if (isMonoCompany) {
                            enableDrawerMenuSwipe?.invoke(false)
                        }
                        analyticManager.logEvent(AnalyticEvent.SearchByItems)
                    }
                }
            } else {
                showNoInternetDialog()
            }
        }

        binding.layoutData.btnCancel.setOnClickListener { cancelSearch() }

        // Each change is written to searchText, which makes the view model re-emit viewState. The
        // empty view is set here from the current row count, which may still be the previous
        // result, and the Data branch in setObserving sets it again when the new rows arrive.
        binding.layoutData.inputProductsSearch.setAddTextChangedListener { text ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.searchText.value = text
            }
            if (this::adapter.isInitialized) {
                binding.layoutData.layoutEmptyProducts.isVisible = adapter.itemCount == 0 && text.isNotEmpty()
            }
        }

        // Reports to switchCategory the category of the row just below the first visible one. When
        // the last row is fully visible, the last row decides instead, because the final category
        // may never reach the top of the list.
        binding.layoutData.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                layoutManager?.also {
                    // Example: first visible 4 gives position 5. With 20 rows and last fully
                    // visible index 19, itemPosition is 20, which equals itemCount, so row 19 is
                    // used.
                    val position = it.findFirstVisibleItemPosition() + 1
                    val itemPosition = it.findLastCompletelyVisibleItemPosition() + 1
                    if (adapter.itemCount == 0) return
                    // The +1 can step past the end on short lists; stop then rather than read a
                    // missing row.
                    if (position >= adapter.itemCount) return
                    val item = adapter.getItem<ViewModel>(position)
                    if (itemPosition == adapter.itemCount) {
                        try {
                            (adapter.getItem<ViewModel>(itemPosition - 1) as BaseItemModel).apply {
                                viewModel.switchCategory(id)
                            }
                        } catch (e: Exception) {
                        }
                    } else {
                        // Rows that are not BaseItemModel leave the current category unchanged.
                        if (item is BaseItemModel) {
                            viewModel.switchCategory(item.id)
                        }
                    }
                }
            }
        })

        // Clearing isLayoutManagerSet and setting isFromCart means that on return the grid is
        // rebuilt, the filters are reset and the list jumps to the top.
        binding.button.setOnClick {
            isFromCart = true
            isLayoutManagerSet = false
            if (isMonoCompany) {
                findNavController().navigate(R.id.mainCompanyFragment_toCartFragment)
            } else {
                if (isMonoCompany.not()) {
                    findNavController().navigate(R.id.companyDetailsFragment_toCartFragment)
                }
            }
        }

        // Mono-company mode needs a connection to open the map; the other mode navigates without
        // checking. Both pass arg_is_from_companies_list=true.
        binding.layoutData.addressToolbar.setOnAddressClick {
            analyticManager.logEvent(AnalyticEvent.ViewLocationWithLastSavedAddress)
            val bundle = bundleOf(
                "arg_is_from_companies_list" to true,
            )
            if (isMonoCompany) {
                if (isNetworkConnected) {
                    isFromCart = true
                    isLayoutManagerSet = false
                    findNavController().navigate(R.id.mainCompanyFragment_toMapFragment, bundle)
                } else {
                    showNoInternetDialog()
                }
            } else {
                isFromCart = true
                isLayoutManagerSet = false
                findNavController().navigate(R.id.companyDetailsFragment_toMapFragment, bundle)
            }
        }

        (binding.layoutData.appBarDetails.layoutParams as CoordinatorLayout.LayoutParams).behavior =
            FixedAppBarLayoutBehavior(
                requireContext(),
                emptyAttributeSet
            )

        activity?.onBackPressedDispatcher?.addCallback(requireActivity(), backPressCallback)

        // While the cart layout should be shown, the cart button fades out and is hidden while the
        // keyboard is up, and comes back when the keyboard closes. Visibility changes at once, so
        // the alpha animation mostly affects the return.
        KeyboardUtils.addKeyboardToggleListener(requireActivity(), object :
            KeyboardUtils.SoftKeyboardToggleListener {
            override fun onToggleSoftKeyboard(isVisible: Boolean) {
                if (binding.button == null) return
                binding.button.apply {
                    if (viewModel.shouldShowCartLayout.value == true) {
                        animate().alpha(
                            if (isVisible) {
                                0F
                            } else {
                                1F
                            }
                        )
                        visibility = if (isVisible) View.GONE else View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * searchText is cleared before the input text so the view model can restore the full list. The
     * app bar expands without animation and nested scrolling is turned back on, undoing what the
     * details click did.
     */
    private fun cancelSearch() {
        viewModel.searchText.value = null
        binding.layoutData.inputProductsSearch.setText(null)
        binding.layoutData.inputProductsSearch.hideKeyboard()
        binding.layoutData.inputProductsSearch.clearFocus()
        binding.layoutData.toolbarProductsSearch.isVisible = false
        binding.layoutData.appBarDetails.setExpanded(true, false)
        binding.layoutData.recyclerview.isNestedScrollingEnabled = true
        binding.layoutData.layoutEmptyProducts.isVisible = false
        binding.layoutData.recyclerview.isVisible = true
        if (isMonoCompany) {
            enableDrawerMenuSwipe?.invoke(true)
        }
    }

    /**
     * Every collector is bound to the view lifecycle, so all of them stop with the view and start
     * again on each onViewCreated.
     */
    private fun setObserving() {
        viewModel.viewState.onEach { state ->
            when (state) {
                is ViewState.Data -> {
                    setData(state.data)
                    if (state.data.none { it is PromotionsCompositeModel }) {
                        // Without promotions the header is shorter, so a smaller collapse already
                        // counts as collapsed.
                        APP_BAR_OFFSET = SMALL_APP_BAR_OFFSET
                    }
                    if (binding.layoutData.toolbarProductsSearch.isVisible) {
                        // While search is open, the empty view shows exactly when the filtered
                        // grid has no rows.
                        binding.layoutData.layoutEmptyProducts.isVisible = !(adapter.itemCount != 0)
                    }
                }
                is ViewState.Error -> {
                    // Reveals the data layout on error so the skeleton does not stay on screen
                    // behind the dialog.
                    animateLayoutVisibility()
                    showErrorDialog(state.error)
                }
                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A null address still goes through getAddressFormattedName with null street and house.
        viewModel.address.onEach { address ->
            val addressFormatted = getAddressFormattedName(res, address?.street, address?.house)
            binding.layoutData.addressToolbar.setAddressText(addressFormatted)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A null value scrolls to the top, -1 is ignored, and any other value scrolls to that grid
        // position.
        viewModel.positionOfSelectedCategory.onEach { categoryPos ->
            scrollToPosition(categoryPos)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.filtersList.onEach { filtersList ->
            if (filtersList != null) {
                // Replaces whatever setData last put into filtersAdapter; a null list leaves it
                // unchanged.
                filtersAdapter.setItems(filtersList)
                val executor: ExecutorService = Executors.newSingleThreadExecutor()
                executor.execute {
                    requireActivity().runOnUiThread { filtersAdapter.notifyDataSetChanged() }
                }
                executor.shutdown()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Hiding resets the animation flag, so the next show slides in again. While the slide-in
        // runs, delay suspends this collector, so later emissions wait until it has made the
        // button visible.
        viewModel.shouldShowCartLayout.onEach { show ->
            if (show != true) {
                binding.button.isVisible = false
                shouldAnimateCartButton = true
            } else {
                if (shouldAnimateCartButton) {
                    val animation = AnimationUtils.loadAnimation(context, R.anim.slide_from_bottom)
                    binding.button.startAnimation(animation)
                    delay(CART_BUTTON_ANIMATION_DURATION)
                    shouldAnimateCartButton = false
                }
                binding.button.isVisible = true
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.currency.onEach { item ->
            currency = item
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // When the first value is exactly 0.0, only the second is passed to setPrices; otherwise
        // both are.
        viewModel.prices.onEach { prices ->
            if (prices == null) return@onEach
            if (prices.first == 0.0) {
                binding.button.setPrices(prices.second)
            } else {
                binding.button.setPrices(prices.first, prices.second)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.shouldShowNoticeMessage.onEach { showMessage ->
            showNoticeMessage(showMessage)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The badge shows when unread notifications plus active orders is above zero; for example,
        // 0 + 2 shows it. Outside mono-company mode the badge is not updated.
        viewModel.userState.onEach { user ->
            if (isMonoCompany) {
                val activeOrdersCount = user.unreadNotificationsCount + user.activeOrdersCount
                val showNotificationsIcon = isMonoCompany && activeOrdersCount > 0
                binding.layoutData.addressToolbar.updateMenuNotificationIcon(showNotificationsIcon)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The name appears in the address toolbar only when collapsed, and is empty until the
        // company has loaded.
        viewModel.appBarIsExpanded.onEach { expanded ->
            binding.layoutData.addressToolbar.setCompanyNameVisible(
                isVisible = expanded.not(),
                name = viewModel.company?.name ?: ""
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Cross-fades the data layout in and the skeleton out. Only the first call animates over 500
     * ms; later calls set the same alphas with zero duration.
     */
    private fun animateLayoutVisibility() {
        if (needToAnimateLayout) {
            binding.layoutData.root.animate().alpha(1f).setDuration(500)
                .start()
            binding.layoutSkeleton.root.animate().alpha(0f).setDuration(500)
                .start()
            needToAnimateLayout = false
        } else {
            binding.layoutData.root.animate().alpha(1f).setDuration(0)
                .start()
            binding.layoutSkeleton.root.animate().alpha(0f).setDuration(0)
                .start()
        }
    }

    /**
     * A dialog opens only when the pair's flag is true. Missing title or message become empty
     * strings, and the only button closes the dialog.
     */
    private fun showNoticeMessage(showMessage: Pair<Boolean, NoticeMessage>?) {
        showMessage?.let {
            if (it.first) {
                it.second.apply {
                    BaseDialogFragment(
                        cxt = requireContext(),
                        title = title ?: "",
                        message = message ?: "",
                        positiveButtonTitle = res.getString(R.string.general_close),
                        negativeButtonTitle = null,
                        onPositiveButtonClick = { dialog, _ ->
                            dialog.dismiss()
                        },
                        onNegativeButtonClick = null
                    ).show()
                }
            }
        }
    }

    /**
     * Splits one flat list across three adapters. Header rows are regrouped as name, info,
     * promotions whatever their order in data, and every call replaces all three adapters'
     * contents.
     */
    private fun setData(data: List<ViewModel>) {
        val companyName = data.filterIsInstance<CompanyNameModel>()
        val companyInfo = data.filterIsInstance<InfoCompositeModel>()
        val promotions = data.filterIsInstance<PromotionsCompositeModel>()
        val infoList = mutableListOf<ViewModel>()
        infoList.addAll(companyName)
        infoList.addAll(companyInfo)
        infoList.addAll(promotions)

        infoAdapter.setItems(infoList)
        infoAdapter.notifyDataSetChanged()

        // Rebuilds when the flag was cleared or the grid lost its adapter. A fresh adapter and
        // layout manager are created and the three renderers registered again.
        if (isLayoutManagerSet.not() || binding.layoutData.recyclerview.adapter == null) {
            adapter = RendererRecyclerViewAdapter()
            binding.layoutData.recyclerview.adapter = adapter

            layoutManager = GridLayoutManager(requireContext(), 2)
            // With 2 spans, CategoryTitleModel and ItemModel rows take the full width and any
            // other row takes half. Example: title, grid item, grid item, ItemModel gives three
            // lines: the title, the two grid items side by side, then the item.
            layoutManager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (adapter.getItem<ViewModel>(position) is CategoryTitleModel) 2 else if (adapter.getItem<ViewModel>(position) is ItemModel) 2 else 1
                }
            }

            binding.layoutData.recyclerview.layoutManager = layoutManager
            adapter.registerRenderer(createItemsRenderer())
            adapter.registerRenderer(createCategoryTitleRenderer())
            adapter.registerRenderer(createSmallItemRenderer())

            isLayoutManagerSet = true
        }

        val items = mutableListOf<ViewModel>()

        // A title row goes before every category except the first. Example: categories A with 3
        // items and B with 2 give A1 A2 A3, title B, B1 B2, six rows in all.
        val categories = data.filterIsInstance<CategoryItemModel>()
        for ((pos, item) in categories.withIndex()) {
            if (pos != 0) {
                items.add(
                    CategoryTitleModel(
                        title = item.name,
                    )
                )
            }
            items.addAll(item.items)
        }

        adapter.setItems(items)
        adapter.notifyDataSetChanged()
        // Stored so the info chip clicks can open sheets without going back to the view model.
        company = viewModel.company

        // Overwritten again whenever filtersList emits a non-null list.
        val filters = data.filterIsInstance<FiltersCompositeModel>()
        filtersAdapter.setItems(filters)
        filtersAdapter.notifyDataSetChanged()

        animateLayoutVisibility()
    }

    /**
     * -1 means no scroll. Null expands the bar at once and jumps to row 0. Any other value
     * collapses the bar with animation and puts that row 80 px below the top of the grid.
     */
    private fun scrollToPosition(categoryPos: Int?) {
        if (categoryPos != -1) {
            if (categoryPos == null) {
                binding.layoutData.appBarDetails.setExpanded(true, false)
                layoutManager?.scrollToPositionWithOffset(0, 0)
            } else {
                binding.layoutData.appBarDetails.setExpanded(false, true)
                layoutManager?.scrollToPositionWithOffset(categoryPos, 80)
            }
        }
    }

    /**
     * Pages snap one at a time, and a dot indicator in the active and inactive carousel colors
     * shows the current page.
     */
    private fun createPromotionsParentRenderer() =
        SnapCompositeViewRenderer<PromotionsCompositeModel, ViewFinder>(
            R.layout.item_composite,
            R.id.recycler_view,
            PromotionsCompositeModel::class.java,
            ::PagerSnapHelper,
            listOf(
                CirclePagerDecoration(
                    colorActive = ContextCompat.getColor(
                        requireContext(),
                        R.color.carousel_active_indicator
                    ),
                    colorInactive = ContextCompat.getColor(
                        requireContext(),
                        R.color.carousel_inactive_indicator
                    )
                )
            )
        )

    private fun createPromotionsRenderer() =
        ViewRenderer<PromotionModel, ViewFinder>(
            R.layout.item_promotion_carousel,
            PromotionModel::class.java,
        ) { promotion, views, _ ->
            val image = views.find<ImageView>(R.id.img_promotion)
            val textPromoView = views.find<DotsTextView>(R.id.img_text_promo)
            textPromoView.setElementText(promotion.title)
            imageHelper.loadPromotionImage(
                target = image,
                imageUrl = promotion.image,
                promoText = textPromoView
            )
            // The sheet is shown in the parent fragment manager with an empty callback.
            image.setOnClickListener {
                analyticManager.logEvent(AnalyticEvent.OnCompanyPromotionSliderClick)
                PromotionBottomFragment(promotion) {}.apply {
                    show(this@CompanyDetailsFragment.parentFragmentManager, tag)
                }
            }
        }

    /**
     * On each bind the nested strip scrolls to the selected filter; a selected position of -1
     * means the first chip.
     */
    private fun createCategoryFiltersParentRenderer(): CompositeViewRenderer<FiltersCompositeModel, ViewFinder> =
        CompositeViewRenderer(
            R.layout.item_filters,
            R.id.recycler_view,
            FiltersCompositeModel::class.java
        ) { _, views, _ ->
            val recyclerView = views.find<RecyclerView>(R.id.recycler_view)
            recyclerView.smoothSnapToPosition(
                requireContext(),
                if (viewModel.filtersIsSelectedPosition == -1) 0 else viewModel.filtersIsSelectedPosition
            )
        }

    /**
     * Reuses the filters layout and has no bind action of its own; its children are drawn by the
     * InfoModel renderer.
     */
    private fun createInfoParentRenderer(): CompositeViewRenderer<InfoCompositeModel, ViewFinder> =
        CompositeViewRenderer(
            R.layout.item_filters,
            R.id.recycler_view,
            InfoCompositeModel::class.java
        )

    /**
     * Selection is drawn from the model's isSelected. A click only tells the view model, which
     * then emits new filters and category position.
     */
    private fun createCategoryFiltersRenderer() =
        ViewRenderer<CategoryFilterModel, ViewFinder>(
            R.layout.item_filter,
            CategoryFilterModel::class.java,
        ) { filter, views, _ ->
            val filterView = views.find<DotsFilter>(R.id.filter)
            filterView.setText(filter.name)

            if (filter.isSelected) {
                filterView.setSelectedFilter()
            } else {
                filterView.setUnselectedFilter()
            }

            filterView.setOnClickListener {
                viewModel.onCategoryFilterClicked(filter.id)
            }
        }

    /**
     * Full-width card. Unavailable items use the grey text color. Without an image the whole info
     * block is rounded; with one, the image background gets the top corners and the info block the
     * bottom ones.
     */
    private fun createItemsRenderer() =
        ViewRenderer<ItemModel, ViewFinder>(
            R.layout.item_dish,
            ItemModel::class.java,
        ) { item, views, _ ->
            val textColor =
                if (item.isAvailableToOrder) appThemeHelper.mainTextColor else appThemeHelper.greyTextColor
            val animationBottomLayout = views.find<LinearLayout>(R.id.layout_bottom_info)
            val imageBackgroundView = views.find<View>(R.id.img_background_view)
            if (item.imgUrl.isNullOrEmpty()) {
                animationBottomLayout.setRoundedCorners(appThemeHelper.blockColor)
            } else {
                imageBackgroundView.setRoundedTopCorners(appThemeHelper.blockColor)
                animationBottomLayout.setRoundedBottomCorners(appThemeHelper.blockColor)
            }

            views.find<TextView>(R.id.text_item_name).apply {
                text = item.name
                setTextColor(textColor)
            }

            imageHelper.loadImage(
                target = views.find(R.id.img_item),
                imageUrl = item.imgUrl,
                context = requireContext(),
                imgBackgroundView = imageBackgroundView
            )

            val promoPrice = views.find<TextView>(R.id.text_item_promo_price)
            val price = views.find<TextView>(R.id.text_item_price)
            // Both prices are formatted up front; general_currency places them between
            // currency.first and currency.second.
            val itemPrice = item.price.getPrice()
            val itemPromoPrice = item.promoPrice.getPrice()
            val priceWithCurrency =
                getString(
                    R.string.general_currency,
                    currency.first,
                    itemPrice,
                    currency.second
                )
            val promoPriceWithCurrency =
                getString(
                    R.string.general_currency,
                    currency.first,
                    itemPromoPrice,
                    currency.second
                )

            // With a positive promo price, the main view shows the promo price and the regular
            // price is struck through next to it; for example, price 100 and promo 80 show 80 with
            // a struck 100. Otherwise the main view shows the regular price and the second view is
            // hidden.
            if (item.promoPrice != null && item.promoPrice > 0) {
                price.isVisible = true
                promoPrice.text = promoPriceWithCurrency
                price.text = priceWithCurrency
                price.paintFlags = price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                price.isVisible = false
                promoPrice.text = priceWithCurrency
            }
            promoPrice.setTextColor(textColor)
            price.setTextColor(textColor)

            views.find<TextView>(R.id.text_item_measure).apply {
                isVisible = item.isAvailableToOrder
                text = item.measureText
                setTextColor(textColor)
            }

            // The count badge sits in the text area when there is no image and on the image when
            // there is one, so at most one of the two shows.
            views.find<TextView>(R.id.text_item_count).apply {
                isVisible = item.imgUrl.isNullOrEmpty() && item.count > 0
                text = item.count.toString()
                setTextColor(appThemeHelper.elementTextColor)
                setRoundedCorners(appThemeHelper.accentColor)
            }

            views.find<TextView>(R.id.img_item_count).apply {
                isVisible = !item.imgUrl.isNullOrEmpty() && item.count > 0
                text = item.count.toString()
                setTextColor(appThemeHelper.elementTextColor)
                setRoundedCorners(appThemeHelper.accentColor)
            }

            // The description shows only on cards without an image.
            views.find<TextView>(R.id.text_item_description).apply {
                isVisible = item.description.isNullOrEmpty().not() && item.imgUrl.isNullOrEmpty()
                text = item.description
                setTextColor(textColor)
            }

            // The promo label is placed the same way: over the image when there is one, otherwise
            // in the text area.
            views.find<TextView>(R.id.text_promo_img).apply {
                isVisible = item.promoLabelText.isNullOrEmpty().not() &&
                        item.imgUrl.isNullOrEmpty().not()
                text = item.promoLabelText
                setTextColor(appThemeHelper.elementTextColor)
                setRoundedCorners(appThemeHelper.accentColor)
            }

            views.find<TextView>(R.id.text_promo_item).apply {
                isVisible = item.promoLabelText.isNullOrEmpty().not() &&
                        item.imgUrl.isNullOrEmpty()
                text = item.promoLabelText
                setTextColor(appThemeHelper.elementTextColor)
                setRoundedCorners(appThemeHelper.accentColor)
            }

            views.find<TextView>(R.id.text_item_not_available).apply {
                text = res.getString(R.string.item_not_available)
                isVisible = item.isAvailableToOrder.not()
                setTextColor(textColor)
            }

            // Throttled, so fast repeated taps open one sheet.
            views.find<View>(R.id.layout_container_item).clickWithThrottle(action = {
                showItemBottomSheetFragment(item.id, item.count)
            })
        }

    /**
     * Half-width tile. With no image URL the image container is hidden and the data block fully
     * rounded. A failed load takes the same path through errorBlock, so tiles whose image fails
     * look like tiles without one.
     */
    private fun createSmallItemRenderer() =
        ViewRenderer<GridItemModel, ViewFinder>(
            R.layout.item_dish_small,
            GridItemModel::class.java,
        ) { item, views, _ ->
            val textColor =
                if (item.isAvailableToOrder) appThemeHelper.mainTextColor else appThemeHelper.greyTextColor
            val layoutItemData = views.find<ConstraintLayout>(R.id.layout_item_data)
            val imageBackgroundView = views.find<View>(R.id.view_background_image)
            val layoutImage = views.find<FrameLayout>(R.id.image_container)
            layoutImage.isVisible = !item.imgUrl.isNullOrEmpty()
            if (item.imgUrl.isNullOrEmpty()) {
                layoutItemData.setRoundedCorners(appThemeHelper.blockColor)
            } else {
                imageBackgroundView.setRoundedTopCorners(appThemeHelper.blockColor)
                layoutItemData.setRoundedBottomCorners(appThemeHelper.blockColor)
            }

            views.find<TextView>(R.id.text_item_name).apply {
                text = item.name
                setTextColor(textColor)

                // Tiles without an image give the name an extra line.
                maxLines = if (item.imgUrl.isNullOrEmpty()) {
                    3
                } else {
                    2
                }
            }

            imageHelper.loadImage(
                target = views.find(R.id.img_item),
                imageUrl = item.imgUrl,
                context = requireContext(),
                imgBackgroundView = imageBackgroundView,
                errorBlock = {
                    layoutImage.isVisible = false
                    layoutItemData.setRoundedCorners(appThemeHelper.blockColor)
                }
            )

            val promoPrice = views.find<TextView>(R.id.text_item_promo_price)
            val price = views.find<TextView>(R.id.text_item_price)
            val itemPrice = item.price.getPrice()
            val itemPromoPrice = item.promoPrice.getPrice()
            val priceWithCurrency =
                getString(
                    R.string.general_currency,
                    currency.first,
                    itemPrice,
                    currency.second
                )
            val promoPriceWithCurrency =
                getString(
                    R.string.general_currency,
                    currency.first,
                    itemPromoPrice,
                    currency.second
                )

            if (item.promoPrice != null && item.promoPrice > 0) {
                price.isVisible = true
                promoPrice.text = promoPriceWithCurrency
                price.text = priceWithCurrency
                price.paintFlags = price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                price.isVisible = false
                promoPrice.text = priceWithCurrency
            }
            promoPrice.setTextColor(textColor)
            price.setTextColor(textColor)

            views.find<TextView>(R.id.text_item_measure).apply {
                isVisible = item.isAvailableToOrder
                setTextColor(textColor)
            }

            views.find<TextView>(R.id.text_item_count).apply {
                isVisible = item.imgUrl.isNullOrEmpty() && item.count > 0
                text = item.count.toString()
                setTextColor(appThemeHelper.elementTextColor)
                setRoundedCorners(appThemeHelper.accentColor)
            }

            views.find<TextView>(R.id.img_item_count).apply {
                isVisible = !item.imgUrl.isNullOrEmpty() && item.count > 0
                text = item.count.toString()
                setTextColor(appThemeHelper.elementTextColor)
                setRoundedCorners(appThemeHelper.accentColor)
            }

            // INVISIBLE rather than GONE keeps the description's space, so tiles keep their layout
            // whether or not the text shows.
            views.find<TextView>(R.id.text_item_description).apply {
                setTextColor(textColor)
                if (item.description.isNullOrEmpty().not()) {
                    if (item.imgUrl.isNullOrEmpty()) {
                        isVisible = true
                        text = item.description
                    } else {
                        visibility = View.INVISIBLE
                        text = null
                    }
                } else {
                    visibility = View.INVISIBLE
                    text = null
                }
            }

            views.find<TextView>(R.id.text_promo_img).apply {
                isVisible = item.promoLabelText.isNullOrEmpty().not() &&
                        item.imgUrl.isNullOrEmpty().not()
                text = item.promoLabelText
                setTextColor(appThemeHelper.elementTextColor)
                setRoundedCorners(appThemeHelper.accentColor)
            }

            views.find<TextView>(R.id.text_promo).apply {
                isVisible = item.promoLabelText.isNullOrEmpty().not() && item.imgUrl.isNullOrEmpty()
                text = item.promoLabelText
                setTextColor(appThemeHelper.elementTextColor)
                setRoundedCorners(appThemeHelper.accentColor)
            }

            // An unavailable item keeps the price block's space but hides it, and shows the
            // not-available text in its place.
            views.find<CoordinatorLayout>(R.id.layout_prices).also { layoutPrices ->
                layoutPrices.visibility =
                    if (item.isAvailableToOrder) View.VISIBLE else View.INVISIBLE
                views.find<TextView>(R.id.text_item_not_available).apply {
                    isVisible = item.isAvailableToOrder.not()
                }
                if (item.isAvailableToOrder) {
                    // Posted so the block has been measured and measuredWidth is real when the
                    // fitting check reads it.
                    layoutPrices.post {
                        if (item.promoPrice != null && item.promoPrice > 0) {
                            // isFitWidth - проверка текста в блоке с ценой и количеством по ширине
                            val isFitWidth = TextHelper().viewsFitsWidth(
                                views = sequenceOf(promoPrice, price, views.find(R.id.text_item_measure)),
                                texts = sequenceOf(promoPriceWithCurrency, priceWithCurrency, item.measureText ?: ""),
                                viewWidth = layoutPrices.measuredWidth,
                                marginsHorizontal = 48f
                            )
                            // If promo price, struck price and measure do not fit in the width
                            // minus 48, the measure is dropped first. If the two prices alone
                            // still do not fit, the struck price is hidden as well.
                            if (isFitWidth.not()) {
                                val isFitWidthPromoPrice = TextHelper().viewsFitsWidth(
                                    views = sequenceOf(promoPrice, price),
                                    texts = sequenceOf(promoPriceWithCurrency, priceWithCurrency),
                                    viewWidth = layoutPrices.measuredWidth,
                                    marginsHorizontal = 48f
                                )
                                views.find<TextView>(R.id.text_item_measure).text = null
                                if (isFitWidthPromoPrice.not()) {
                                    price.isVisible = false
                                }
                            } else {
                                views.find<TextView>(R.id.text_item_measure).text = item.measureText
                            }
                        } else {
                            // Without a promo, the bind already showed the regular price alone; it
                            // is set again here and the measure text is restored.
                            price.isVisible = false
                            promoPrice.text = priceWithCurrency
                            views.find<TextView>(R.id.text_item_measure).text = item.measureText
                        }
                        val promoItemText = views.find<TextView>(R.id.text_promo)
                        // Posted again so the positions are final after the text changes above.
                        promoItemText.post {
                            // proximity - расстояние между описанием и блоком с акцией
                            val proximity = getDistanceBetweenViews(
                                views.find(R.id.text_item_description),
                                promoItemText
                            )
                            // A null distance skips the check. Under 10 px, with a name longer
                            // than two lines, the description is allowed up to three lines.
                            proximity?.let { distance ->
                                val pixelsMargin = 10
                                if (distance < pixelsMargin) {
                                    if (views.find<TextView>(R.id.text_item_name).lineCount > 2) {
                                        views.find<TextView>(R.id.text_item_description).maxLines = 3
                                    }
                                }
                            }
                        }
                    }
                } else {
                    views.find<TextView>(R.id.text_item_not_available).apply {
                        text = res.getString(R.string.item_not_available)
                        setTextColor(textColor)
                    }
                }
            }

            views.find<ConstraintLayout>(R.id.container).clickWithThrottle(action = {
                showItemBottomSheetFragment(item.id, item.count)
            })
        }

    private fun createCompanyNameRenderer() =
        ViewRenderer<CompanyNameModel, ViewFinder>(
            R.layout.item_company_name,
            CompanyNameModel::class.java,
        ) { company, views, _ ->
            views.setText(R.id.text_company_name, company.companyName)
        }

    private fun createCategoryTitleRenderer(): ViewRenderer<CategoryTitleModel, ViewFinder> {
        return ViewRenderer(
            R.layout.item_category_title,
            CategoryTitleModel::class.java
        ) { item, views, _ ->
            views.setText(R.id.text_category_title, item.title)
        }
    }

    /**
     * The icon drawable is asserted non-null and tinted with the main text color. The chip gets a
     * stroked background with radius 25, and a click goes to onInfoClick with the item id.
     */
    private fun createInfoCompanyRenderer() =
        ViewRenderer<InfoModel, ViewFinder>(
            R.layout.item_company_information,
            InfoModel::class.java,
        ) { item, views, _ ->
            val icon =
                ContextCompat.getDrawable(requireContext(), item.drawable)!!.apply {
                    setTint(appThemeHelper.mainTextColor)
                }
            views.find<TextView>(R.id.text_company_info).apply {
                text = item.title
                setTextColor(appThemeHelper.mainTextColor)
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    icon, null, null, null
                )
                setRoundedCorners(
                    backgroundColor = appThemeHelper.blockColor,
                    strokeColor = appThemeHelper.strokeColor,
                    radius = 25
                )
                setOnClickListener { onInfoClick(item.id) }
            }
        }

    /**
     * Ids BOTTOM_FRAGMENT_TYPE_RATING, _TIME, _PRICE and _INFO open the rating, delivery time,
     * delivery price and info sheets. Any other id is ignored.
     */
    private fun onInfoClick(id: Int) {
        // Ignored until setData has stored a company.
        val currentCompany = company ?: return
        when (id) {
            Constants.BOTTOM_FRAGMENT_TYPE_RATING -> {
                analyticManager.logEvent(AnalyticEvent.OnRatingTabClick)
                RatingBottomFragment(currentCompany).apply {
                    show(this@CompanyDetailsFragment.parentFragmentManager, tag)
                }
            }
            Constants.BOTTOM_FRAGMENT_TYPE_TIME -> {
                analyticManager.logEvent(AnalyticEvent.OnDeliveryTimeTabClick)
                DetailsBottomFragment(
                    title = currentCompany.deliveryTime?.title ?: "",
                    description = currentCompany.deliveryTime?.description ?: ""
                ).apply {
                    show(this@CompanyDetailsFragment.parentFragmentManager, tag)
                }
            }
            Constants.BOTTOM_FRAGMENT_TYPE_PRICE -> {
                analyticManager.logEvent(AnalyticEvent.OnDeliveryPriceTabClick)
                DetailsBottomFragment(
                    title = currentCompany.delivery?.title ?: "",
                    description = currentCompany.delivery?.description ?: ""
                ).apply {
                    show(this@CompanyDetailsFragment.parentFragmentManager, tag)
                }
            }
            Constants.BOTTOM_FRAGMENT_TYPE_INFO -> {
                analyticManager.logEvent(AnalyticEvent.OnInfoTabClick)
                // Picking an address in the info sheet logs an event and opens the company map at
                // that address.
                InfoBottomFragment
                    .newInstance(currentCompany) { selectedAddressId ->
                        analyticManager.logEvent(AnalyticEvent.OnAddressOnInfoTabClick)
                        navigateToCompanyMapFragment(currentCompany.id, selectedAddressId)
                    }
                    .apply { show(this@CompanyDetailsFragment.parentFragmentManager, tag) }
            }
        }
    }

    /**
     * Sets the same flags as the other navigations so the grid is rebuilt and reset on return. The
     * route depends on the mode.
     */
    private fun navigateToCompanyMapFragment(companyId: String, addressId: String) {
        isFromCart = true
        isLayoutManagerSet = false
        val args = Bundle().apply {
            putString("arg_company_id", companyId)
            putString("arg_address_id", addressId)
        }
        if (isMonoCompany) {
            findNavController().navigate(R.id.mainCompanyFragment_toCompanyMapFragment, args)
        } else {
            findNavController().navigate(R.id.companyDetailsFragment_toCompanyMapFragment, args)
        }
    }

    /**
     * Adding to the cart goes through the view model with the count and options chosen in the
     * sheet. Focus is cleared and the keyboard closed before the sheet is shown.
     */
    internal fun showItemBottomSheetFragment(itemId: String, itemCount: Int) {
        ItemBottomFragment(
            companyId = viewModel.companyId,
            itemId = itemId,
            count = itemCount
        ) { count, options ->
            viewModel.addSelectedItemToCart(itemId, count, options, requireContext(), res)
        }.also {
            binding.layoutData.inputProductsSearch.clearFocus()
            KeyboardUtils.forceCloseKeyboard(binding.layoutData.inputProductsSearch)
            it.show(parentFragmentManager, it.tag)
        }
    }

    /**
     * After any navigation that set isFromCart, the filters are reset and a null position makes
     * scrollToPosition expand the bar and jump to the top. The callback is removed before it is
     * added so it is never registered twice.
     */
    override fun onResume() {
        super.onResume()
        if (isFromCart) {
            viewModel.resetCategoryFilters()
            viewModel.positionOfSelectedCategory.value = null
            isFromCart = false
        }
        backPressCallback.remove()
        activity?.onBackPressedDispatcher?.addCallback(requireActivity(), backPressCallback)
    }

    override fun onPause() {
        super.onPause()
        binding.layoutData.inputProductsSearch.clearFocus()
        // Any setData that arrives after the pause rebuilds the grid adapter and layout manager.
        isLayoutManagerSet = false
        backPressCallback.remove()
    }
}
