/*
 * The screen is driven by two flows from the view model. The isAuth flow gates loading:
 * checkIsAuth fills it, true starts getActiveOrders, and false shows the sign-in prompt. The
 * viewState flow drives the list, skeleton, empty placeholder, progress bar and error dialog. A
 * local broadcast and a pull-to-refresh both reload with isRefreshing set. A single renderer binds
 * each row: it sets the visibility of six action buttons from the model and, when a company review
 * is available, a stars-only rating form. Saving that form sends a review, and the sentReview flow
 * then opens the review complete screen.
 */
package live.dots.ui.orders.active

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.databinding.FragmentActiveOrdersBinding
import live.dots.databinding.ItemActiveOrderBinding
import live.dots.model.order.OrderReviewData
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.custom.DotsDetailsButton
import live.dots.ui.models.order.ActiveOrderModel
import live.dots.utils.Constants
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.getPrice

/**
 * The user's orders in progress: status, time left and what can be done with each order, and a
 * rating form for orders that can be reviewed.
 */
@AndroidEntryPoint(BaseFragment::class)
class ActiveOrdersFragment : Hilt_ActiveOrdersFragment(R.layout.fragment_active_orders) {

    /**
     * Scoped to this fragment through viewModels(), so it is not shared with other screens.
     */
    private val viewModel: ActiveOrdersViewModel by viewModels()
    /**
     * Bound again in each onViewCreated; reading it before then throws, because it is lateinit.
     */
    private lateinit var binding: FragmentActiveOrdersBinding
    /**
     * Created in onViewCreated with the single active order renderer; each Data state replaces its
     * items wholesale.
     */
    private lateinit var adapter: RendererRecyclerViewAdapter

    /**
     * A push about the user's orders reloads the list. It only calls the view model.
     */
    private val messageReceiver = object : BroadcastReceiver() {
        // Passing isRefreshing = true skips the Loading state, so the progress bar does not cover
        // the list during a push-triggered reload.
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.getActiveOrders(isRefreshing = true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so pushes still reach the fragment
        // while its view is gone. The receiver touches only the view model, never the binding,
        // which may not exist at that moment. context?.let skips registration when there is no
        // context.
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(messageReceiver, IntentFilter(Constants.ACTION_REFRESH_ORDERS))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentActiveOrdersBinding.bind(view)

        // A new adapter is built for each view. Its renderer closes over this fragment, so row
        // buttons navigate with this fragment's NavController.
        adapter = RendererRecyclerViewAdapter()
        adapter.registerRenderer(createActiveOrderRenderer())
        binding.recyclerview.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerview.adapter = adapter

        // setupView fills texts and colours before any collector can reveal one of the layouts.
        setupView()
        setupObserving()
        setupListeners()
        // The auth check runs after the collectors are attached in setupObserving.
        viewModel.checkIsAuth()
    }

    /**
     * Applies theme colours and fixed texts to the toolbar, list, refresh layout, skeleton, empty
     * placeholder and sign-in prompt, without reading any order data.
     */
    private fun setupView() {
        binding.containerLayout.setBackgroundColor(appThemeHelper.backgroundColor)
        binding.toolbar.setToolbarTitle(res.getString(R.string.menu_orders))
        binding.recyclerview.setBackgroundColor(appThemeHelper.backgroundColor)
        binding.layoutRefresh.setProgressBackgroundColorSchemeColor(appThemeHelper.backgroundColor)
        binding.layoutRefresh.setColorSchemeColors(appThemeHelper.primaryColor)
        binding.layoutSkeleton.root.setBackgroundColor(appThemeHelper.backgroundColor)

        binding.layoutEmpty.root.setBackgroundColor(appThemeHelper.backgroundColor)
        binding.layoutEmpty.imgEmpty.setAnimation(R.raw.orders)
        binding.layoutEmpty.textEmptyTitle.text = res.getString(R.string.empty_title)
        binding.layoutEmpty.textEmptyDescription.text =
            res.getString(R.string.archived_orders_empty_description)

        binding.layoutNotAuth.root.setBackgroundColor(appThemeHelper.backgroundColor)
        binding.layoutNotAuth.textNotAuthTitle.text = res.getString(R.string.not_auth_title)
        binding.layoutNotAuth.textNotAuth.text = res.getString(R.string.history_not_auth_description)
        binding.layoutNotAuth.btnToProfile.text = res.getString(R.string.not_auth_btn)
    }

    private fun setupListeners() {
        binding.toolbar.setOnBackClick {
            findNavController().navigateUp()
        }
        // A pull reloads in refresh mode, so the current list stays visible and only the pull
        // spinner shows.
        binding.layoutRefresh.setOnRefreshListener {
            viewModel.getActiveOrders(isRefreshing = true)
        }
        // Signed-out users go to the profile screen from the prompt.
        binding.layoutNotAuth.btnToProfile.setOnClick {
            findNavController().navigate(R.id.activeOrdersFragment_toProfileFragment)
        }
    }

    private fun setupObserving() {
        // Collected only while the view exists, since launchIn uses the view lifecycle scope. Data
        // and Error both stop the pull spinner and hide the skeleton; any other state changes only
        // the progress bar.
        viewModel.viewState.onEach { state ->
            when (state) {
                is ViewState.Data -> {
                    // setItems replaces the whole list and notifyDataSetChanged rebinds every row,
                    // so the renderer runs again with each fresh model.
                    adapter.setItems(state.data)
                    adapter.notifyDataSetChanged()
                    binding.layoutRefresh.isRefreshing = false
                    binding.layoutSkeleton.root.isVisible = false
                    // Exactly one of the empty placeholder and the list is visible.
                    binding.layoutEmpty.root.isVisible = state.data.isEmpty()
                    binding.recyclerview.isVisible = state.data.isNotEmpty()
                }
                is ViewState.Error -> {
                    binding.layoutRefresh.isRefreshing = false
                    binding.layoutSkeleton.root.isVisible = false
                    // An error leaves the adapter untouched, so the previous list stays on screen
                    // under the dialog.
                    showErrorDialog(state.error)
                }
                else -> Unit
            }
            // The progress bar shows only in Loading, which getActiveOrders sets only for a
            // non-refresh load.
            binding.progressBar.isVisible = state is ViewState.Loading
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The flow's starting null value matches neither branch, so nothing loads until
        // checkIsAuth finishes. As a StateFlow, it hands its current value to each new view's
        // collector, so a recreated view with true cached loads the orders again.
        viewModel.isAuth.onEach {
            // Only true loads the orders and only false shows the sign-in prompt.
            if (it == true) viewModel.getActiveOrders()
            binding.layoutNotAuth.root.isVisible = it == false
            // A signed-out user never triggers a load, and only Data or Error would hide the
            // skeleton, so it is hidden here.
            if (it == false) binding.layoutSkeleton.root.isVisible = false
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Fires after sendReview succeeds. The review goes to the review complete screen along
        // with a flag saying the user came from active orders.
        viewModel.sentReview.onEach { review ->
            review ?: return@onEach
            // Cleared first, so returning to this screen does not open the next one again.
            viewModel.sentReview.value = null
            findNavController().navigate(
                R.id.activeOrdersFragment_toReviewCompleteFragment,
                bundleOf(
                    "arg_order_review_complete_data" to review,
                    "arg_from_active_orders" to true
                )
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Builds the renderer for one ActiveOrderModel row. It runs on every bind, so every visibility
     * is set explicitly either way and every click handler is replaced. This keeps a recycled view
     * from showing another order's state.
     */
    private fun createActiveOrderRenderer() =
        ViewRenderer<ActiveOrderModel, ViewFinder>(
            R.layout.item_active_order,
            ActiveOrderModel::class.java
        ) { model, finder, _ ->
            val row = ItemActiveOrderBinding.bind(finder.getRootView())
            // Read at bind time; getActiveOrders stores the currency before publishing Data, so
            // rows never see the initial empty pair.
            val currency = viewModel.currency
            row.container.setRoundedCorners(appThemeHelper.blockColor)
            row.textCompanyName.text = model.companyName
            row.textOrderNumber.text = res.getString(R.string.order_number, model.number)
            // general_currency takes the prefix from the currency pair, the price text from
            // getPrice, and the suffix.
            row.textOrderPrice.text = res.getString(
                R.string.general_currency,
                currency.first,
                getPrice(model.fullPrice),
                currency.second
            )
            row.textOrderStatus.text = model.paymentText
            // The payment text is hidden when it is null or empty.
            row.textOrderStatus.isVisible = !model.paymentText.isNullOrEmpty()
            row.textStatus.text = model.statusText
            // A positive timeLeft shows timeLeftText. Zero or a negative value, for example 0,
            // shows timeRunOutText instead.
            row.textTimeLeft.text = if (model.timeLeft > 0) model.timeLeftText else model.timeRunOutText
            row.textExpectedTime.text = model.expirationTimeText
            row.textExpectedTime.isVisible = !model.expirationTimeText.isNullOrEmpty()

            // A finished order shows the done marks in place of the running animation.
            val isFinished = model.statusId == Constants.ORDER_STATUS_FINISHED
            row.image.isVisible = !isFinished
            row.imgDone.isVisible = isFinished
            row.imgDone1.isVisible = isFinished
            // Only unfinished orders load and start the animation.
            if (!isFinished) {
                row.image.setAnimation(R.raw.orders)
                row.image.playAnimation()
            }

            // Details and support are always shown; every other button depends on the model.
            setupButton(row.buttonDetails, R.string.notification_btn_details, R.drawable.ic_details, true) {
                findNavController().navigate(
                    R.id.activeOrdersFragment_toOrderFragment,
                    bundleOf("arg_order_id" to model.id)
                )
            }
            // An order can be cancelled until it is handed on, while it is new or confirmed.
            setupButton(
                row.buttonCancelOrder,
                R.string.general_cancel,
                R.drawable.ic_delete,
                model.statusId <= Constants.ORDER_STATUS_CONFIRMED
            ) {
                // Cancel shows for any status id up to and including ORDER_STATUS_CONFIRMED. The
                // cancel screen receives both the order id and its number.
                findNavController().navigate(
                    R.id.activeOrdersFragment_toCancelOrderFragment,
                    bundleOf(
                        "arg_cancel_order_id" to model.id,
                        "arg_cancel_order_number" to model.number
                    )
                )
            }
            // Courier tracking shows only when the model has showCourierRoute set.
            setupButton(
                row.buttonCourierOnMap,
                R.string.tracking_toolbar_title,
                R.drawable.ic_geo,
                model.showCourierRoute
            ) {
                findNavController().navigate(
                    R.id.activeOrdersFragment_toCourierTrackingFragment,
                    bundleOf("agr_courier_order_id" to model.id)
                )
            }
            // Payment data comes only with an order still waiting for its online payment.
            setupButton(
                row.buttonOnlinePayment,
                R.string.pay_btn,
                R.drawable.ic_cashback,
                model.paymentData != null
            ) {
                // The payment screen receives the order's payment data and a flag marking that it
                // was opened from active orders.
                findNavController().navigate(
                    R.id.activeOrdersFragment_toPaymentMethodFragment,
                    bundleOf(
                        "payment_data" to model.paymentData,
                        "arg_is_from_active_orders" to true
                    )
                )
            }
            // Support opens the general support screen, without any order data.
            setupButton(row.buttonSupport, R.string.menu_support, R.drawable.ic_support_menu, true) {
                findNavController().navigate(R.id.activeOrdersFragment_toSupportFragment)
            }
            // The comment button follows the same flag as the rating form. It passes the order's
            // id, company name, number, and whether a courier review is allowed.
            setupButton(
                row.buttonAddCommentToOrder,
                R.string.rating_comment,
                R.drawable.ic_comment,
                model.isCompanyReviewAvailable
            ) {
                findNavController().navigate(
                    R.id.activeOrdersFragment_toOrderReviewFragment,
                    bundleOf(
                        "arg_order_review_data" to OrderReviewData(
                            model.id,
                            model.companyName,
                            model.number,
                            model.isCourierReviewAvailable
                        )
                    )
                )
            }
            // Always called, so a recycled row either rebuilds or hides its rating form.
            setupRating(row, model)
        }

    /**
     * Sets the button's visibility, text and icon, and replaces its click handler, so a recycled
     * button never keeps another order's action. Text and icon are set even when the button is
     * hidden.
     */
    private fun setupButton(
        button: DotsDetailsButton,
        text: Int,
        image: Int,
        isVisible: Boolean,
        onClick: () -> Unit
    ) {
        button.isVisible = isVisible
        button.setupButton(res.getString(text), image)
        button.onClick = onClick
    }

    /**
     * The row's rating form holds only the stars; comments are written on the review screen.
     */
    private fun setupRating(row: ItemActiveOrderBinding, model: ActiveOrderModel) {
        val rating = row.layoutRating
        // Visibility is set before the early return, so a recycled row that had a form hides it.
        rating.root.isVisible = model.isCompanyReviewAvailable
        if (!model.isCompanyReviewAvailable) return
        rating.root.setRoundedCorners(appThemeHelper.blockColor)
        rating.layoutInfo.isVisible = false
        rating.layoutInputCompany.isVisible = false
        rating.layoutInputCourier.isVisible = false
        // The courier stars appear only when a courier review is allowed.
        rating.layoutCourier.isVisible = model.isCourierReviewAvailable
        rating.textCompanyRating.text = res.getString(R.string.rating_company)
        rating.textCourierRating.text = res.getString(R.string.rating_courier)
        rating.ratingBarCompany.setStarBackgroundColor(appThemeHelper.lightGreyColor)
        rating.ratingBarCompany.fillColor = appThemeHelper.accentColor
        rating.ratingBarCourier.setStarBackgroundColor(appThemeHelper.lightGreyColor)
        rating.ratingBarCourier.fillColor = appThemeHelper.accentColor
        // The listeners below write the chosen stars back into the model, so a rebound or recycled
        // row restores them from here.
        rating.ratingBarCompany.rating = model.companyRating.toFloat()
        rating.ratingBarCourier.rating = model.courierRating.toFloat()
        // A user may not set a rating below one star.
        rating.ratingBarCompany.setOnRatingBarChangeListener { ratingBar, value, fromUser ->
            if (fromUser) {
                // Only user changes are handled. A zero is bumped to one star, and toInt drops any
                // fraction, so a value such as 3.5 becomes 3.
                if (value == 0f) ratingBar.rating = 1f
                model.companyRating = ratingBar.rating.toInt()
                // The Save button depends only on the company rating.
                rating.btnSave.isEnabled = model.companyRating > 0
            }
        }
        rating.ratingBarCourier.setOnRatingBarChangeListener { ratingBar, value, fromUser ->
            if (fromUser) {
                if (value == 0f) ratingBar.rating = 1f
                // The courier rating gets the same one-star floor, but it never changes the Save
                // button's state, so it may stay at zero.
                model.courierRating = ratingBar.rating.toInt()
            }
        }
        rating.btnSave.text = res.getString(R.string.general_save)
        rating.btnSave.setBackgroundColor(appThemeHelper.primaryColor)
        rating.btnSave.setTextColor(appThemeHelper.elementTextColor)
        // A row bound with a zero company rating starts with Save disabled until a star is chosen.
        rating.btnSave.isEnabled = model.companyRating > 0
        rating.btnSave.setOnClickListener {
            // Sends the model with its current star values. Success flows through sentReview to
            // navigation; failure becomes an Error state that shows the dialog.
            viewModel.sendReview(model)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the registration in onCreate, so the receiver stops calling the view model once
        // the fragment is destroyed.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(messageReceiver) }
    }
}
