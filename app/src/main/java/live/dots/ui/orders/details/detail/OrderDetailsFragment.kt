/*
 * Shows one finished order: delivery, time, customer, payment and price blocks, plus a list of
 * ordered items followed by a package-price row. The currency, timezone and order arrive in the
 * arguments bundle built by newInstance. onCreate restores them into the lateinit fields, and
 * onViewCreated then fills the views and the adapter from them, so onCreate must run first.
 * setupObserving collects one-shot signals from the view model, such as navigation, cart
 * conflicts, toasts and reorder popups. Each handler writes the flow back to null or false, so the
 * event does not fire again on a later collection.
 */
package live.dots.ui.orders.details.detail

import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder
import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer
import dagger.hilt.android.AndroidEntryPoint
import java.sql.Timestamp
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.databinding.FragmentOrderDetailsBinding
import live.dots.model.order.OrderDetail
import live.dots.model.order.OrderDetailPricesData
import live.dots.model.order.ReorderData
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.createPackageRenderer
import live.dots.ui.common.custom.DotsTextView
import live.dots.ui.companies.bottominfo.item.ItemBottomFragment
import live.dots.ui.models.cart.PackageModel
import live.dots.ui.models.order.OrderDetailOrderItemModel
import live.dots.utils.Constants
import live.dots.utils.detailsOrderDateToString
import live.dots.utils.getDp
import live.dots.utils.getModifiersTextInCartItem
import live.dots.utils.getPrice
import live.dots.utils.extensions.createCartItemTitle
import live.dots.utils.extensions.setRoundedCorners

/**
 * Hilt injects fields such as analyticManager when the fragment attaches, so the field is usable
 * when onCreate logs the view event.
 */
@AndroidEntryPoint(BaseFragment::class)
class OrderDetailsFragment : Hilt_OrderDetailsFragment(R.layout.fragment_order_details) {
    private val viewModel: OrderDetailViewModel by viewModels()
    private lateinit var binding: FragmentOrderDetailsBinding
    /**
     * Holds the order restored from the bundle. It is saved back in onSaveInstanceState and its id
     * is passed to the reorder request.
     */
    lateinit var data: OrderDetail
    lateinit var currency: Pair<String, String>
    lateinit var timezone: String
    /**
     * Set only inside showOrderDetails, so it holds the same order as data once the view is
     * created. The item-click checks read it.
     */
    private lateinit var orderDetail: OrderDetail

    /**
     * Read from the view model again on every view creation, then compared with the order's cityId
     * before the item sheet opens.
     */
    private var currentCityId: String? = null

    @Inject
    lateinit var analyticManager: AnalyticManager

    /**
     * Enabled from construction, so it takes the back press as soon as it is registered and
     * replaces the default handling with navigating up.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            findNavController().navigateUp()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read first, then saved state overwrites the same fields. A recreated
        // fragment therefore uses what onSaveInstanceState wrote.
        arguments?.let { restoreStateFromBundle(it) }
        savedInstanceState?.let { restoreStateFromBundle(it) }
        analyticManager.logEvent(AnalyticEvent.ViewOrderDetail)
    }

    /**
     * Writes the same keys newInstance uses, so restoreStateFromBundle reads both bundles the same
     * way. currency, timezone and data must already be set here, or the lateinit access throws.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        with(outState) {
            putString(CURRENCY_FIRST_KEY, currency.first)
            putString(CURRENCY_LAST_KEY, currency.second)
            putString(TIMEZONE_KEY, timezone)
            putSerializable(DATA_KEY, data)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must exist before setupView, setupObserving and showOrderDetails, because all of
        // them read it.
        binding = FragmentOrderDetailsBinding.bind(view)
        currentCityId = viewModel.getCurrentCityId()

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // The renderers are registered before setupAdapter sets the items. Without them, the
        // adapter has no view type for OrderDetailOrderItemModel or PackageModel rows.
        adapter = RendererRecyclerViewAdapter()
        binding.recyclerView.adapter = adapter
        adapter.registerRenderer(createOrderItemRenderer())
        adapter.registerRenderer(createPackageRenderer(requireContext(), appThemeHelper))

        setupView()
        setupObserving()

        // The click reads data.id when it fires, so it always reorders the order currently held in
        // data.
        binding.button.setOnClick { viewModel.onReorderButtonClick(data.id) }

        // The activity is passed as the lifecycle owner, so the dispatcher keeps the callback
        // until the activity is destroyed or remove is called in onPause.
        activity?.onBackPressedDispatcher?.addCallback(
            requireActivity(),
            backPressCallback
        )

        showOrderDetails(data)
        setupAdapter(data)
    }

    override fun onPause() {
        super.onPause()
        backPressCallback.remove()
    }

    /**
     * Only applies theme colours and localized titles. It sets no order values, so it can run
     * before showOrderDetails.
     */
    private fun setupView() {
        binding.containerLayout.setBackgroundColor(appThemeHelper.backgroundColor)
        binding.recyclerView.setBackgroundColor(appThemeHelper.backgroundColor)

        binding.deliveryContainer.setRoundedCorners(appThemeHelper.blockColor)
        binding.timeContainer.setRoundedCorners(appThemeHelper.blockColor)
        binding.dataContainer.setRoundedCorners(appThemeHelper.blockColor)
        binding.summaryContainer.root.setRoundedCorners(appThemeHelper.blockColor)
        binding.paymentContainer.setRoundedCorners(appThemeHelper.blockColor)
        binding.cashbackContainer.setRoundedCorners(appThemeHelper.blockColor)

        binding.textDeliveryTypeTitle.text = res.getString(R.string.checkout_delivery_type)
        binding.textPaymentMethodTitle.text = res.getString(R.string.checkout_payment_method)
        binding.textDeliveryPriceTitle.text = res.getString(R.string.checkout_text_delivery_price)
        binding.textTimeDeliveryTitle.text = res.getString(R.string.checkout_time_delivery)
        binding.textUserDataTitle.text = res.getString(R.string.checkout_user_data)
        binding.textPaymentTitle.text = res.getString(R.string.checkout_payment)
        binding.textCashbackTitle.text = res.getString(R.string.checkout_cashback)
        binding.summaryContainer.textCheckTitle.text = res.getString(R.string.checkout_check)
        binding.summaryContainer.textPriceDeliveryTitle.text = res.getString(R.string.checkout_price_delivery)
        binding.summaryContainer.textPricePromoTitle.text = res.getString(R.string.checkout_price_promo_code)
        binding.summaryContainer.textPriceCashbackTitle.text = res.getString(R.string.checkout_price_cashback)
        binding.summaryContainer.textTotalPriceTitle.text = res.getString(R.string.checkout_total_price)
        binding.textCashbackWriteOffTitle.text = res.getString(R.string.cashback_write_off_amount)
        binding.textCashbackAccrualAmountTitle.text = res.getString(R.string.cashback_accrual_amount)

        binding.button.text = res.getString(R.string.general_repeat)
    }

    /**
     * All four collectors run in the view lifecycle scope and stop when the view is destroyed. The
     * reset after each event stops a new view from replaying the last one.
     */
    private fun setupObserving() {
        viewModel.destinationFlow
            .onEach { id ->
                id?.let {
                    findNavController().navigate(id)
                    // Clearing the destination after navigating keeps a recreated view from
                    // navigating to the same id again.
                    viewModel.destinationFlow.value = null
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.showCompanyConflict
            .onEach {
                resolveCompanyConflict(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.isItemAddedToCart
            .onEach {
                showItemAddedToCartToast(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.reorderData
            .onEach {
                showReorderPopupData(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * A null value is the cleared state set at the end of this method, so it returns without
     * showing anything.
     */
    private fun showReorderPopupData(reorderData: ReorderData?) {
        reorderData ?: return
        val popupData = reorderData.popupData
        // The message is built from two texts. With mainText "A" and infoText "B" it becomes
        // "A\n\nB". An empty infoText gives just "A", and an empty mainText gives just "B".
        val mainText = if (popupData.infoText.isEmpty()) {
            popupData.mainText
        } else {
            val message = if (popupData.mainText.isEmpty()) "" else "${popupData.mainText}\n\n"
            SpannableString(message + popupData.infoText).toString()
        }
        // With isRedirectToCart the dialog gets a cancel button, and OK starts createReorder.
        // Otherwise the negative title is empty and OK only dismisses.
        BaseDialogFragment(
            cxt = requireContext(),
            title = popupData.title,
            message = mainText,
            positiveButtonTitle = res.getString(R.string.general_ok),
            negativeButtonTitle = if (popupData.isRedirectToCart) res.getString(R.string.general_cancel) else "",
            onPositiveButtonClick = { dialog, _ ->
                if (popupData.isRedirectToCart) {
                    // The dialog closes before the reorder opens the cart.
                    dialog.dismiss()
                    viewModel.createReorder(reorderData)
                } else {
                    dialog.dismiss()
                }
            },
            onNegativeButtonClick = { dialog, _ -> dialog.dismiss() }
        ).show()
        // Reset right after show, so the dialog stays even though the flow no longer holds the
        // reorder data.
        viewModel.reorderData.value = null
    }

    /**
     * False is both the idle value and the reset value, so the toast shows only once for each true
     * emission.
     */
    private fun showItemAddedToCartToast(showToast: Boolean) {
        if (!showToast) return
        Toast.makeText(
            requireContext(),
            res.getString(R.string.order_detail_item_added_to_cart),
            Toast.LENGTH_LONG
        ).apply {
            setGravity(Gravity.BOTTOM, 0, 150)
            show()
        }
        viewModel.isItemAddedToCart.value = false
    }

    /**
     * On yes, the view model clears the cart and adds the pending item. On no, the cart is left as
     * it is. The flag is reset either way, right after the dialog is shown.
     */
    private fun resolveCompanyConflict(shouldShowDialog: Boolean) {
        if (!shouldShowDialog) return
        BaseDialogFragment(
            cxt = requireContext(),
            title = res.getString(R.string.item_alert_resolve_title),
            message = res.getString(R.string.item_alert_resolve_msg),
            positiveButtonTitle = res.getString(R.string.item_alert_resolve_yes),
            negativeButtonTitle = res.getString(R.string.item_alert_resolve_no),
            onPositiveButtonClick = { dialog, _ ->
                dialog.dismiss()
                viewModel.clearCartAndAddItem()
            },
            onNegativeButtonClick = { dialog, _ -> dialog.dismiss() }
        ).show()
        viewModel.showCompanyConflict.value = false
    }

    /**
     * Each order item becomes a row model, and one PackageModel row is always added last with the
     * order's package price in the same currency.
     */
    private fun setupAdapter(data: OrderDetail) {
        val items = data.items.map { item ->
            OrderDetailOrderItemModel(item)
        }
        val packagePrice = PackageModel(data.prices.packagePrice, currency)

        val packageItems = ArrayList<ViewModel>()
        packageItems.addAll(items)
        packageItems.add(packagePrice)

        adapter.setItems(packageItems)
        // A full refresh after setItems, because the whole list is replaced each time the view is
        // created.
        adapter.notifyDataSetChanged()
    }

    /**
     * Stores the order in orderDetail, then fills the delivery, time, user, price and payment
     * blocks in that order.
     */
    private fun showOrderDetails(data: OrderDetail) {
        orderDetail = data
        with(requireView()) {
            binding.textCompanyName.text = orderDetail.companyName
            binding.textFilterDeliveryType.setRoundedCorners(appThemeHelper.primaryColor, radius = 25)
            binding.textFilterDeliveryType.setPadding(16.getDp(), 0, 16.getDp(), 0)
            binding.textFilterDeliveryType.setElementText(data.deliveryData.deliveryTypeText)
            binding.textAddress.text = data.deliveryData.deliveryAddress
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_location)?.apply {
                setTint(appThemeHelper.mainTextColor)
            }.let {
                binding.textAddress.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
            }
            // Flat and floor rows show only for the to-door delivery type. Their text and icons
            // are still set for the other types, even though they stay hidden.
            binding.layoutFlatStage.visibility = if (data.deliveryData.deliveryType == Constants.DELIVERY_TYPE_TO_DOOR) {
                View.VISIBLE
            } else View.GONE
            binding.imgAddressFloor.setImageResource(R.drawable.ic_flat)
            binding.textAddressFloor.text = data.deliveryData.deliveryAddressFlat
            binding.imgAddressStage.setImageResource(R.drawable.ic_stage)
            binding.textAddressStage.text = data.deliveryData.deliveryAddressStage

            binding.textFilterTime.setRoundedCorners(appThemeHelper.primaryColor, radius = 25)
            binding.textFilterTime.setPadding(16.getDp(), 0, 16.getDp(), 0)
            binding.textFilterTime.setElementText(data.deliveryTimeData.title)
            // completedTime is taken as seconds and multiplied by 1000 for Timestamp, which takes
            // milliseconds. For example, 90 becomes 90000 ms, which is then formatted in the saved
            // timezone. A null time hides the row.
            orderDetail.completedTime?.let {
                detailsOrderDateToString(
                    res,
                    Timestamp(it * 1000L),
                    timezone
                ).let {
                    binding.textDeliveryTime.text = it
                }
                binding.textDeliveryTime.visibility = View.VISIBLE
            } ?: kotlin.run {
                binding.textDeliveryTime.visibility = View.GONE
            }
            showUserData(orderDetail)
            showPricesData(orderDetail.prices)
            binding.textFilterPayment.setRoundedCorners(appThemeHelper.primaryColor, radius = 25)
            binding.textFilterPayment.setPadding(16.getDp(), 0, 16.getDp(), 0)
            binding.textFilterPayment.setElementText(data.paymentData.title)
            // The repeat button shows only for orders the server lets the user repeat.
            binding.button.visibility = if (data.showReorderButton) View.VISIBLE else View.GONE
        }
    }

    /**
     * Every amount uses the same currency format: currency.first, the formatted number, then
     * currency.second. The delivery price fills two views, one in the delivery block and one in
     * the summary.
     */
    private fun showPricesData(data: OrderDetailPricesData) {
        with(requireView()) {
            binding.textDeliveryPrice.text =
                getString(R.string.general_currency, currency.first, data.deliveryPrice.getPrice(), currency.second)
            binding.summaryContainer.textCheck.text =
                getString(R.string.general_currency, currency.first, data.checkPrice.getPrice(), currency.second)
            binding.summaryContainer.textPriceDelivery.text =
                getString(R.string.general_currency, currency.first, data.deliveryPrice.getPrice(), currency.second)
            binding.summaryContainer.textPricePromocode.text =
                getString(R.string.general_currency, currency.first, data.promoCodeDiscountAmount.getPrice(), currency.second)
            binding.summaryContainer.textPriceCashback.text =
                getString(R.string.general_currency, currency.first, data.paidByCashbackAmount.getPrice(), currency.second)
            binding.summaryContainer.textTotalPrice.text =
                getString(R.string.general_currency, currency.first, data.fullPrice.getPrice(), currency.second)

            // The cashback block shows if either amount is non-zero, and each row depends on its
            // own amount. For example, receiving 5.0 and paid 0.0 shows the block and the accrual
            // row but hides the write-off row.
            binding.layoutCashback.visibility =
                if (data.receivingCashbackAmount != 0.0 || data.paidByCashbackAmount != 0.0) View.VISIBLE else View.GONE
            binding.containerCashbackAccrualAmount.visibility =
                if (data.receivingCashbackAmount != 0.0) View.VISIBLE else View.GONE
            binding.containerCashbackWriteOffAmount.visibility =
                if (data.paidByCashbackAmount != 0.0) View.VISIBLE else View.GONE

            binding.textCashbackAccrualAmount.text =
                getString(R.string.cashback_plus_amount, data.receivingCashbackAmount.getPrice())
            binding.textCashbackWriteOffAmount.text =
                getString(R.string.cashback_minus_amount, data.paidByCashbackAmount.getPrice())
        }
    }

    private fun showUserData(data: OrderDetail) {
        with(requireView()) {
            binding.textName.text = data.userData.name
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_profile_black)?.apply {
                setTint(appThemeHelper.mainTextColor)
            }.let {
                binding.textName.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
            }
            binding.textPhone.text = data.userData.phone
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_phone_black)?.apply {
                setTint(appThemeHelper.mainTextColor)
            }.let {
                binding.textPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
            }
            // The people count shows only when it is present and above zero. When it is null, the
            // text still becomes "null", but the view stays hidden.
            data.userData.peopleCount?.let {
                binding.textQuantity.visibility = if (it > 0) View.VISIBLE else View.GONE
            } ?: kotlin.run {
                binding.textQuantity.visibility = View.GONE
            }
            binding.textQuantity.text = data.userData.peopleCount.toString()
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_quantity_black)?.apply {
                setTint(appThemeHelper.mainTextColor)
            }.let {
                binding.textQuantity.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
            }
            // The promo code, promotion and note rows each hide when their text is null or empty.
            // Their icons are set either way.
            binding.textPromo.visibility = if (data.promocodeText.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.textPromo.text = data.promocodeText
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_promocode)?.apply {
                setTint(appThemeHelper.mainTextColor)
            }.let {
                binding.textPromo.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
            }
            binding.textSale.visibility = if (data.promotionText.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.textSale.text = data.promotionText
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_sale)?.apply {
                setTint(appThemeHelper.mainTextColor)
            }.let {
                binding.textSale.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
            }
            binding.textNote.visibility = if (data.userData.wishes.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding.textNote.text = data.userData.wishes
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_note_black)?.apply {
                setTint(appThemeHelper.mainTextColor)
            }.let {
                binding.textNote.setCompoundDrawablesRelativeWithIntrinsicBounds(it, null, null, null)
            }
        }
    }

    /**
     * Binds each order row from item_order_detail. It writes the title with the count, both prices
     * and the combined modifier text, then rounds the row container.
     */
    private fun createOrderItemRenderer() =
        ViewRenderer<OrderDetailOrderItemModel, ViewFinder>(
            R.layout.item_order_detail,
            OrderDetailOrderItemModel::class.java
        ) { item, viewFinder, _ ->
            with(viewFinder) {
                (find(live.dots.jacksburders.R.id.text_item_title) as DotsTextView).createCartItemTitle(
                    requireContext(),
                    item.count,
                    item.name,
                    appThemeHelper.primaryColor,
                    appThemeHelper.mainTextColor
                )
                val promoPriceTV = find<DotsTextView>(live.dots.jacksburders.R.id.text_item_promo_price)
                val priceTV = find<DotsTextView>(live.dots.jacksburders.R.id.text_item_price)
                // Line totals are unit price times count. For example, price 2.5 with count 3
                // gives 7.5.
                val price = item.price * item.count
                val priceString = getString(
                    R.string.general_currency,
                    currency.first,
                    price.getPrice(),
                    currency.second
                )

                // A null promo price counts as 0.0, so only a positive promo total shows the
                // discount layout.
                val promoPrice = (item.promoPrice ?: 0.0) * item.count
                val promoPriceString = getString(
                    R.string.general_currency,
                    currency.first,
                    promoPrice.getPrice(),
                    currency.second
                )

                // With a promo, the promo view shows the discounted total and the regular total
                // appears struck through beside it. Without one, the promo view shows the regular
                // total and the price view is hidden.
                if (promoPrice > 0) {
                    priceTV.visibility = View.VISIBLE
                    promoPriceTV.text = promoPriceString
                    priceTV.text = priceString
                    priceTV.paintFlags = priceTV.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    priceTV.visibility = View.GONE
                    promoPriceTV.text = priceString
                }
                val modifiersTV = find<DotsTextView>(R.id.text_item_modifiers)
                // takeIf skips empty group lists, because reduce throws on an empty list. Groups
                // [[a, b], [c]] flatten to [a, b, c] before they are turned into text.
                val allModifiers = item.modifierGroups?.takeIf { it.isNotEmpty() }?.map { it.modifiers }?.reduce { acc, list ->
                    acc + list
                }?.let { allModifiers ->
                    allModifiers.getModifiersTextInCartItem()
                } ?: ""
                // The modifier line hides when the text is empty or exactly "0".
                modifiersTV.visibility = if (allModifiers.isNotEmpty() && allModifiers != "0") View.VISIBLE else View.GONE
                modifiersTV.text = allModifiers
                find<LinearLayout>(live.dots.jacksburders.R.id.container).setRoundedCorners(appThemeHelper.blockColor)
            }
        }

    @Suppress("unused")
    private fun onOrderItemClick(item: OrderDetailOrderItemModel) {
        if (!item.isAvailableToOrder) {
            showItemIsNotAvailableDialog()
            return
        }
        if (!orderDetail.isCompanyActive) {
            showCompanyIsNotActiveDialog()
            return
        }
        if (currentCityId != orderDetail.cityId) {
            return
        }
        val itemId = item.id
        val companyId = orderDetail.companyId
        showItemBottomFragment(itemId, companyId)
    }

    /**
     * The sheet opens for this company and item, and the count and modifiers chosen there are
     * passed to the view model to add to the cart.
     */
    private fun showItemBottomFragment(itemId: String, companyId: String) {
        val itemBottomFragment = ItemBottomFragment(companyId, itemId, 0, onAddItemClick = { count, modifiers ->
            viewModel.addSelectedItemToCart(itemId, companyId, count, modifiers)
        })
        itemBottomFragment.show(parentFragmentManager, itemBottomFragment.tag)
    }

    private fun showCompanyIsNotActiveDialog() {
        BaseDialogFragment(
            cxt = requireContext(),
            title = res.getString(R.string.general_oops),
            message = res.getString(R.string.company_pause_alert_msg),
            positiveButtonTitle = res.getString(R.string.general_ok),
            negativeButtonTitle = null,
            onPositiveButtonClick = { dialog, _ ->
                dialog.dismiss()
            },
            onNegativeButtonClick = null
        ).show()
    }

    private fun showItemIsNotAvailableDialog() {
        BaseDialogFragment(
            cxt = requireContext(),
            title = res.getString(R.string.general_oops),
            message = res.getString(R.string.order_details_dish_unavailable),
            positiveButtonTitle = res.getString(R.string.general_ok),
            negativeButtonTitle = null,
            onPositiveButtonClick = { dialog, _ ->
                dialog.dismiss()
            },
            onNegativeButtonClick = null
        ).show()
    }

    /**
     * Missing currency or timezone strings become empty strings. A missing order makes the cast
     * throw, so the fragment must be built by newInstance.
     */
    private fun restoreStateFromBundle(bundle: Bundle) {
        currency = Pair(
            bundle.getString(CURRENCY_FIRST_KEY) ?: "",
            bundle.getString(CURRENCY_LAST_KEY) ?: ""
        )
        timezone = bundle.getString(TIMEZONE_KEY) ?: ""
        data = bundle.getSerializable(DATA_KEY) as OrderDetail
    }

    /**
     * Created in onViewCreated, so a new view gets a new adapter. setupAdapter must run after that
     * assignment.
     */
    private lateinit var adapter: RendererRecyclerViewAdapter

    companion object {
        private const val CURRENCY_FIRST_KEY = "currency_first_key"
        private const val CURRENCY_LAST_KEY = "currency_last_key"
        private const val TIMEZONE_KEY = "timezone"
        private const val DATA_KEY = "data"

        /**
         * Puts everything the fragment needs into its arguments, which lets the system recreate it
         * with the same state through onCreate.
         */
        fun newInstance(currency: Pair<String, String>, timezone: String, data: OrderDetail): OrderDetailsFragment {
            val fragment = OrderDetailsFragment()
            fragment.arguments = Bundle().apply {
                putString(CURRENCY_FIRST_KEY, currency.first)
                putString(CURRENCY_LAST_KEY, currency.second)
                putString(TIMEZONE_KEY, timezone)
                putSerializable(DATA_KEY, data)
            }
            return fragment
        }
    }
}
