/*
 * Drives the checkout screen. On view creation it asks CheckoutViewModel for checkout info,
 * collects the view model's flows, and renders each CheckoutViewState into the delivery, time and
 * payment lists, the address pickers, the user fields, the cashback and promo blocks and the price
 * summary. User input goes straight back to the view model, and each flow result becomes a dialog,
 * a bottom sheet or a navigation. The fields state, transitionStarted,
 * destinationId/destinationBundle and shouldTrackTextUpdates are shared across callbacks. They
 * gate the order button, the system back press, pending navigation replayed in onResume, and
 * whether text watchers report edits.
 */
package live.dots.ui.orders.checkout

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bartoszlipinski.viewpropertyobjectanimator.ViewPropertyObjectAnimator
import com.github.vivchar.rendererrecyclerviewadapter.CompositeViewRenderer
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer
import com.idapgroup.keyboardktx.hideKeyboard
import com.redmadrobot.inputmask.MaskedTextChangedListener
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import live.dots.R
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.databinding.FragmentCheckoutBinding
import live.dots.databinding.LayoutSummaryBinding
import live.dots.model.address.UserAddress
import live.dots.model.checkout.CheckoutCompanyAddress
import live.dots.model.checkout.CheckoutPopupData
import live.dots.model.checkout.OnlinePaymentData
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.custom.DotsDividerView
import live.dots.ui.common.custom.DotsEditText
import live.dots.ui.common.custom.DotsFilter
import live.dots.ui.common.custom.DotsImageView
import live.dots.ui.common.custom.DotsTextView
import live.dots.ui.companies.bottominfo.DetailsBottomFragment
import live.dots.ui.models.filters.DeliveryTimeModel
import live.dots.ui.models.filters.DeliveryTypeModel
import live.dots.ui.models.filters.FiltersCompositeModel
import live.dots.ui.models.filters.PaymentTypeModel
import live.dots.ui.orders.checkout.helpers.CashbackViewState
import live.dots.ui.orders.checkout.helpers.CheckoutErrorModel
import live.dots.ui.orders.checkout.helpers.CheckoutPicker
import live.dots.ui.orders.checkout.helpers.CheckoutViewState
import live.dots.ui.orders.checkout.helpers.DeliveryTimeViewState
import live.dots.ui.orders.checkout.helpers.DeliveryViewState
import live.dots.ui.orders.checkout.helpers.FieldsData
import live.dots.ui.orders.checkout.helpers.PaymentViewState
import live.dots.ui.orders.checkout.helpers.PricesViewState
import live.dots.ui.profile.confirm.PhoneConfirmBottomFragment
import live.dots.utils.Constants
import live.dots.utils.convertDoubleToStringWithPoint
import live.dots.utils.formatPhoneMask
import live.dots.utils.getAddressFormattedName
import live.dots.utils.getPrice
import live.dots.utils.removeExtraCharsFromPhone
import live.dots.utils.runAfterDelay
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.extensions.smoothSnapToPosition
import live.dots.utils.helpers.KeyboardUtils

/**
 * Hilt injects analyticManager into this fragment, and the view model comes from the viewModels
 * delegate. Layout binding and all listeners are set up in onViewCreated, so the fields below are
 * ready only after that call.
 */
@AndroidEntryPoint(BaseFragment::class)
class CheckoutFragment : Hilt_CheckoutFragment(R.layout.fragment_checkout) {

    internal val viewModel: CheckoutViewModel by viewModels()

    private lateinit var binding: FragmentCheckoutBinding
    private lateinit var summaryBinding: LayoutSummaryBinding

    @Inject
    lateinit var analyticManager: AnalyticManager

    private lateinit var deliveryTypesAdapter: RendererRecyclerViewAdapter
    private lateinit var deliveryTimeAdapter: RendererRecyclerViewAdapter
    private lateinit var paymentTypeAdapter: RendererRecyclerViewAdapter

    /**
     * Chooses the fade length in setData: 500 ms for the first data that arrives, then 0 ms for
     * every later update.
     */
    private var isFirstScreenLaunch = true

    /**
     * While true, the back callback from onCreate ignores presses. It is set when the order button
     * animation starts and cleared on an error, on the info popup, and inside transitionTo.
     */
    private var transitionStarted = false
    /**
     * Holds the pending navigation target and its arguments from the time transitionTo is called
     * until the navigate call has run. onResume replays any target still set here, without
     * animation.
     */
    var destinationId: Int? = null
    var destinationBundle: Bundle? = null

    /**
     * Holds the latest state received in setData. The order button click and
     * setCashbackApplyBtnColor read it, so both must cope with it not being initialized before the
     * first data arrives.
     */
    private lateinit var state: CheckoutViewState

    /**
     * When false, the text watchers on the name, note, people count, stage, flat, room, table and
     * phone fields stop forwarding edits to the view model. It is cleared when the user address
     * picker opens, and set again by the picker's last callback or by the new address result.
     */
    var shouldTrackTextUpdates = true

    /**
     * Registers the back handler with the fragment as lifecycle owner, so the dispatcher drops the
     * callback when the fragment is destroyed. Until then, back presses go through this callback
     * instead of the default handling.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // A press during the checkout transition is swallowed, so navigateUp cannot
                    // race the delayed navigate started by transitionTo.
                    if (transitionStarted) return
                    findNavController().navigateUp()
                }
            }
        )
    }

    /**
     * The two bindings must exist before the setup calls, since every later method reads them. The
     * checkout info request is sent first, and its results only reach the screen through the flows
     * collected in setupObserving.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCheckoutBinding.bind(view)
        summaryBinding = LayoutSummaryBinding.bind(view.findViewById(R.id.layout_summary_info))
        viewModel.getCheckoutInfo()
        setupView()
        setupRecyclerViews()
        setupObserving()
        setupListeners()
    }

    /**
     * Applies theme colours, titles, hints, icons and length limits to the static parts of the
     * layout; no view model data is read here.
     */
    private fun setupView() {
        with(requireView()) {
            // The transition view stays invisible until transitionTo shows it and scales it over
            // the screen.
            binding.transitionView.apply {
                setBackgroundColor(appThemeHelper.primaryColor)
                visibility = View.INVISIBLE
            }
            binding.containerLayout.setBackgroundColor(appThemeHelper.backgroundColor)
            binding.toolbar.setToolbarTitle(res.getString(R.string.checkout_title_toolbar))
            binding.checkoutLayout.root.setBackgroundColor(appThemeHelper.backgroundColor)
            binding.layoutSkeleton.root.setBackgroundColor(appThemeHelper.backgroundColor)
            binding.layoutSkeleton.buttonViewSkeleton.setBackgroundColor(appThemeHelper.backgroundColor)
            binding.button.setButtonTitle(res.getString(R.string.checkout_btn))
            binding.checkoutLayout.layoutDelivery.setRoundedCorners(appThemeHelper.blockColor)
            binding.checkoutLayout.layoutTimeDelivery.setRoundedCorners(appThemeHelper.blockColor)
            binding.checkoutLayout.layoutUserInfo.root.setRoundedCorners(appThemeHelper.blockColor)
            binding.checkoutLayout.layoutPromo.setRoundedCorners(appThemeHelper.blockColor)
            binding.checkoutLayout.layoutCashbackInfo.setRoundedCorners(appThemeHelper.blockColor)
            binding.checkoutLayout.layoutPayment.setRoundedCorners(appThemeHelper.blockColor)
            summaryBinding.layoutSummaryInfo.setRoundedCorners(appThemeHelper.blockColor)

            // The flat, stage, room and table inputs come from an included layout and are looked
            // up by id each time, both here and in the other methods.
            requireView().findViewById<DotsEditText>(R.id.input_flat).setImage(R.drawable.ic_flat)
            requireView().findViewById<DotsEditText>(R.id.input_flat).setHint(res.getString(R.string.address_edit_flat))
            requireView().findViewById<DotsEditText>(R.id.input_flat).setMaxTextLength(10)
            requireView().findViewById<DotsEditText>(R.id.input_stage).setImage(R.drawable.ic_stage)
            requireView().findViewById<DotsEditText>(R.id.input_stage).setHint(res.getString(R.string.address_edit_stage))
            requireView().findViewById<DotsEditText>(R.id.input_stage).setMaxTextLength(10)
            requireView().findViewById<DotsEditText>(R.id.input_room).setImage(R.drawable.ic_flat)
            requireView().findViewById<DotsEditText>(R.id.input_room).setHint(res.getString(R.string.address_edit_room))
            requireView().findViewById<DotsEditText>(R.id.input_room).setMaxTextLength(10)
            requireView().findViewById<DotsEditText>(R.id.input_table).setImage(R.drawable.ic_table)
            requireView().findViewById<DotsEditText>(R.id.input_table).setHint(res.getString(R.string.address_edit_table))
            requireView().findViewById<DotsEditText>(R.id.input_table).setMaxTextLength(10)

            val calendarDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_calendar)?.apply {
                setTint(appThemeHelper.mainTextColor)
            }
            binding.checkoutLayout.textOrderDate.setCompoundDrawablesRelativeWithIntrinsicBounds(calendarDrawable, null, null, null)

            val timeDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_time)?.apply {
                setTint(appThemeHelper.mainTextColor)
            }
            binding.checkoutLayout.textOrderTime.setCompoundDrawablesRelativeWithIntrinsicBounds(timeDrawable, null, null, null)

            binding.checkoutLayout.layoutUserInfo.inputName.setHint(res.getString(R.string.edit_text_hint_name))
            binding.checkoutLayout.layoutUserInfo.inputName.setImage(R.drawable.ic_profile)
            binding.checkoutLayout.layoutUserInfo.inputName.setMaxTextLength(100)
            binding.checkoutLayout.layoutUserInfo.inputPhone.setHint(res.getString(R.string.edit_text_hint_phone))
            binding.checkoutLayout.layoutUserInfo.inputPhone.setImage(R.drawable.ic_phone)
            binding.checkoutLayout.layoutUserInfo.inputQuantity.setHint(res.getString(R.string.edit_text_hint_people_count))
            binding.checkoutLayout.layoutUserInfo.inputQuantity.setImage(R.drawable.ic_quantity)
            binding.checkoutLayout.layoutUserInfo.inputQuantity.setMaxTextLength(5)
            binding.checkoutLayout.layoutUserInfo.inputNote.setHint(res.getString(R.string.edit_text_hint_note))
            binding.checkoutLayout.layoutUserInfo.inputNote.setImage(R.drawable.ic_note)
            binding.checkoutLayout.layoutUserInfo.inputNote.setSingleLine(false)
            binding.checkoutLayout.layoutUserInfo.inputNote.setMaxTextLength(255)

            binding.checkoutLayout.textDeliveryType.text = res.getString(R.string.checkout_delivery_type)
            binding.checkoutLayout.textDeliveryPriceTitle.text = res.getString(R.string.checkout_text_delivery_price)
            binding.checkoutLayout.textTimeDelivery.text = res.getString(R.string.checkout_time_delivery)
            binding.checkoutLayout.textUserData.text = res.getString(R.string.checkout_user_data)
            binding.checkoutLayout.textPromoCode.text = res.getString(R.string.checkout_promo_code)
            binding.checkoutLayout.textPromocodeApply.text = res.getString(R.string.general_apply)
            binding.checkoutLayout.textPromocodeCancel.text = res.getString(R.string.general_cancel)
            binding.checkoutLayout.textPromocodeApply.setTextColor(appThemeHelper.primaryColor)
            binding.checkoutLayout.textPromocodeCancel.setTextColor(appThemeHelper.primaryColor)
            binding.checkoutLayout.inputPromoCode.setHint(res.getString(R.string.edit_text_hint_promo_code))
            binding.checkoutLayout.inputPromoCode.setImage(R.drawable.ic_promocode)
            binding.checkoutLayout.inputPromoCode.hideDividerView()
            binding.checkoutLayout.inputPromoCode.setMaxTextLength(100)
            binding.checkoutLayout.inputPromoCodeApplied.setImage(R.drawable.ic_promocode)
            binding.checkoutLayout.inputPromoCodeApplied.setText(res.getString(R.string.promocode_applied))
            binding.checkoutLayout.inputPromoCodeApplied.hideDividerView()
            binding.checkoutLayout.inputPromoCodeApplied.setEditTextEnabled(false)
            binding.checkoutLayout.textCashbackTitle.text = res.getString(R.string.checkout_cashback)
            binding.checkoutLayout.textCashbackApply.text = res.getString(R.string.general_apply)
            binding.checkoutLayout.textCashbackCancel.text = res.getString(R.string.general_cancel)
            binding.checkoutLayout.textCashbackApply.setTextColor(appThemeHelper.primaryColor)
            binding.checkoutLayout.textCashbackCancel.setTextColor(appThemeHelper.primaryColor)
            binding.checkoutLayout.inputCashback.setHint(res.getString(R.string.edit_text_hint_cashback))
            binding.checkoutLayout.textPaymentMethod.text = res.getString(R.string.checkout_payment_method)
            binding.checkoutLayout.textPayment.text = res.getString(R.string.checkout_payment)
            summaryBinding.textCheckTitle.text = res.getString(R.string.checkout_check)
            summaryBinding.textPriceDeliveryTitle.text = res.getString(R.string.checkout_price_delivery)
            summaryBinding.textPricePromoTitle.text = res.getString(R.string.checkout_price_promo_code)
            summaryBinding.textPriceCashbackTitle.text = res.getString(R.string.checkout_price_cashback)
            summaryBinding.textTotalPriceTitle.text = res.getString(R.string.checkout_total_price)
            // While visible, the overlay consumes every touch, because the listener returns true,
            // so nothing underneath reacts during the order button animation. It starts hidden.
            binding.loadingOverlay.apply {
                setOnTouchListener { view, _ ->
                    view.performClick()
                    true
                }
                visibility = View.GONE
            }
        }

        // Colours the status bar for the checkout screen. The transition animation's end handler
        // later switches it to the primary colour.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity?.window?.statusBarColor = appThemeHelper.statusBarBackgroundColor
    }

    /**
     * Each of the three lists gets its own adapter. Each adapter has a composite renderer for the
     * FiltersCompositeModel row, which holds an inner list of filter items, and that renderer in
     * turn has the item renderer registered. Items of the matching model class are drawn with
     * item_filter.
     */
    private fun setupRecyclerViews() {
        deliveryTypesAdapter = RendererRecyclerViewAdapter()
        deliveryTimeAdapter = RendererRecyclerViewAdapter()
        paymentTypeAdapter = RendererRecyclerViewAdapter()

        with(requireView()) {
            binding.checkoutLayout.deliveryRecyclerview.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = deliveryTypesAdapter
            }

            binding.checkoutLayout.timeRecyclerview.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = deliveryTimeAdapter
            }

            binding.checkoutLayout.paymentRecyclerview.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = paymentTypeAdapter
            }
        }

        deliveryTypesAdapter.registerRenderer(
            createParentDeliveryTypesRenderer().registerRenderer(
                createDeliveryTypesRenderer()
            )
        )
        deliveryTimeAdapter.registerRenderer(
            createParentDeliveryTimesRenderer().registerRenderer(
                createDeliveryTimeTypesRenderer()
            )
        )
        paymentTypeAdapter.registerRenderer(
            createParentPaymentTypesRenderer().registerRenderer(
                createPaymentTypesRenderer()
            )
        )
    }

    /**
     * Wires every input and click on the screen to the view model. It also registers fragment
     * result listeners for the phone confirmation and the new address screens, plus the keyboard
     * toggle that hides the order button.
     */
    private fun setupListeners() {
        binding.toolbar.setOnBackClick {
            findNavController().navigateUp()
        }

        // Every promo code edit is sent to the view model, and the Apply action is shown only when
        // the text is not blank.
        binding.checkoutLayout.inputPromoCode.setAddTextChangedListener { promocode ->
            viewModel.onPromocodeChanged(promocode)
            binding.checkoutLayout.textPromocodeApply.isVisible = promocode.isNotBlank()
        }

        binding.checkoutLayout.textPromocodeApply.setOnClickListener {
            viewModel.onApplyPromocodeClicked(binding.checkoutLayout.inputPromoCode.text)
            binding.checkoutLayout.inputPromoCode.hideKeyboard()
            binding.checkoutLayout.inputPromoCode.clearFocus()
        }

        binding.checkoutLayout.textPromocodeCancel.setOnClickListener {
            viewModel.onUndoPromocodeClicked()
            binding.checkoutLayout.inputPromoCode.clear()
            binding.checkoutLayout.inputPromoCode.hideKeyboard()
            binding.checkoutLayout.inputPromoCode.clearFocus()
        }

        // The Apply action appears for any non-blank text, but its colour and enabled state also
        // depend on the current cashback limits (see setCashbackApplyBtnColor).
        binding.checkoutLayout.inputCashback.setAddTextChangedListener { cashback ->
            binding.checkoutLayout.textCashbackApply.isVisible = cashback.isNotBlank()
            setCashbackApplyBtnColor(cashback)
        }

        // The input is cleared right after the amount is sent. The applied state then shows
        // through the hint that setCashbackData sets.
        binding.checkoutLayout.textCashbackApply.setOnClickListener {
            val cashbackAmount = binding.checkoutLayout.inputCashback.text.toDouble()
            viewModel.onApplyCashbackClicked(cashbackAmount)
            binding.checkoutLayout.inputCashback.clear()
            binding.checkoutLayout.inputCashback.hideKeyboard()
            binding.checkoutLayout.inputCashback.clearFocus()
        }

        binding.checkoutLayout.textCashbackCancel.setOnClickListener {
            viewModel.onUndoCashbackClicked()
            binding.checkoutLayout.inputCashback.clear()
            binding.checkoutLayout.inputCashback.hideKeyboard()
            binding.checkoutLayout.inputCashback.clearFocus()
        }

        // These watchers forward each edit only while shouldTrackTextUpdates is true. Text that
        // code sets while the user address picker is open, such as the flat and stage filled in
        // handleUserAddressPickerChoice, is therefore not reported as a user edit.
        binding.checkoutLayout.layoutUserInfo.inputName.setAddTextChangedListener { name ->
            if (shouldTrackTextUpdates) viewModel.onUsernameTextChanged(name)
        }

        binding.checkoutLayout.layoutUserInfo.inputNote.setAddTextChangedListener { note ->
            if (shouldTrackTextUpdates) viewModel.onNoteChanged(note)
        }

        binding.checkoutLayout.layoutUserInfo.inputQuantity.setAddTextChangedListener { amount ->
            if (shouldTrackTextUpdates) viewModel.onPeopleCountChanged(amount)
        }

        requireView().findViewById<DotsEditText>(R.id.input_stage).setAddTextChangedListener { stage ->
            if (shouldTrackTextUpdates) viewModel.onStageTextChanged(stage)
        }

        requireView().findViewById<DotsEditText>(R.id.input_flat).setAddTextChangedListener { flat ->
            if (shouldTrackTextUpdates) viewModel.onFlatTextChanged(flat)
        }

        requireView().findViewById<DotsEditText>(R.id.input_room).setAddTextChangedListener { room ->
            if (shouldTrackTextUpdates) viewModel.onRoomNumberTextChanged(room)
        }

        requireView().findViewById<DotsEditText>(R.id.input_table).setAddTextChangedListener { table ->
            if (shouldTrackTextUpdates) viewModel.onTableNumberTextChanged(table)
        }

        binding.checkoutLayout.layoutUserInfo.inputPhone.setAddTextChangedListener { phone ->
            if (shouldTrackTextUpdates) {
                // The phone is sent with extra characters removed, and an empty string replaces
                // null. The full number also reaches the view model separately through the mask
                // listener in setPhoneMask.
                viewModel.onPhoneChanged(phone.removeExtraCharsFromPhone().orEmpty())
            }
        }

        binding.checkoutLayout.imgCashback.setOnClickListener {
            viewModel.onCashbackInfoClicked()
        }

        // Ignored until the first data has set state. When weighted items need a warning, the
        // order is confirmed only from the popup's confirm button.
        binding.button.setOnClick {
            if (!this@CheckoutFragment::state.isInitialized) return@setOnClick
            if (state.detailsState.shouldShowWeightItemPopup) {
                showWeightItemPopup(state.paymentState.isOnlinePaymentSelected)
            } else {
                viewModel.onConfirmOrderClicked()
            }
        }

        // Receives the phone confirmation result; only a true value under "data_key" marks the
        // phone as confirmed. The sending screen must use the same request and data keys.
        setFragmentResultListener("request_key_confirm") { _, bundle ->
            val isChanged = bundle.getBoolean("data_key")
            if (isChanged) viewModel.phoneConfirmed()
        }

        // Receives the address created on the new address screen and turns text tracking back on,
        // since the address picker had turned it off. A missing or null address is ignored.
        setFragmentResultListener("request_key_adress") { _, bundle ->
            shouldTrackTextUpdates = true
            val address = bundle.getSerializable("data_key_address") as UserAddress?
            address?.let { viewModel.newAddressCreated(it) }
        }

        // Hides the order button while the soft keyboard is shown and brings it back when the
        // keyboard closes.
        KeyboardUtils.addKeyboardToggleListener(
            requireActivity(),
            object : KeyboardUtils.SoftKeyboardToggleListener {
                override fun onToggleSoftKeyboard(isVisible: Boolean) {
                    binding.button?.apply {
                        animate().alpha(if (isVisible) 0f else 1f)
                        visibility = if (isVisible) View.GONE else View.VISIBLE
                    } ?: return
                }
            }
        )
    }

    /**
     * Warns about weighted items before the order is placed. Confirming dismisses the dialog and
     * places the order; cancelling only dismisses it.
     */
    private fun showWeightItemPopup(isOnlinePaymentSelected: Boolean) {
        var description = res.getString(R.string.order_alert_weight_msg)
        // Online payment adds a second paragraph to the message, separated by a blank line.
        if (isOnlinePaymentSelected) {
            description += "\n\n" + res.getString(R.string.order_alert_weight_msg_more)
        }
        BaseDialogFragment(
            requireContext(),
            res.getString(R.string.order_alert_weight_title),
            description,
            res.getString(R.string.general_confirm),
            res.getString(R.string.general_cancel),
            { dialog, _ ->
                dialog.dismiss()
                viewModel.onConfirmOrderClicked()
            },
            { dialog, _ ->
                dialog.dismiss()
            }
        ).show()
    }

    /**
     * Enables Apply only when cashback can be debited and the typed amount reaches the minimum.
     * For example, with a minimum of 50, "30" leaves it grey and disabled while "50" turns it to
     * the primary colour and enables it. Any exception, such as state not yet being set or text
     * that is not a number, leaves the button as it was.
     */
    private fun setCashbackApplyBtnColor(cashback: String) {
        try {
            val (color, isEnabled) = when {
                !state.cashbackState.isCashbackAvailableToDebit -> appThemeHelper.lightGreyColor to false
                cashback.isEmpty() -> appThemeHelper.lightGreyColor to false
                cashback.toDouble() >= state.cashbackState.minCashbackAmount -> appThemeHelper.primaryColor to true
                else -> appThemeHelper.lightGreyColor to false
            }
            binding.checkoutLayout.textCashbackApply.setTextColor(color)
            binding.checkoutLayout.textCashbackApply.isEnabled = isEnabled
        } catch (ignore: Exception) {}
    }

    /**
     * Collects the view model flows for the life of the view. Each collection runs in the view
     * lifecycle scope and is cancelled when the view is destroyed.
     */
    private fun setupObserving() {
        viewModel.viewState.onEach { viewState ->
            when (viewState) {
                is ViewState.Error -> {
                    // An error still reveals the layout and hides the skeleton. It also frees the
                    // back press, because no transition will follow.
                    animateLayoutVisibility(500L)
                    transitionStarted = false
                    showErrorDialog(viewState.error)
                }
                is ViewState.Data -> setData(viewState.data)
                else -> Unit
            }
            // Runs for every state: the progress layout is shown and the order button disabled
            // only while the state is Loading.
            binding.progressLayout.visibility = if (viewState is ViewState.Loading) View.VISIBLE else View.GONE
            binding.button.setButtonEnabled(viewState !is ViewState.Loading)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // After the popup is shown, its value is reset to null. showPopup returns early on that
        // null, so each popup appears once.
        viewModel.popupData.onEach { popupData ->
            showPopup(popupData)
            viewModel.popupData.value = null
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Only true shows the alert. showCheckoutInfoErrorAlert resets the flag to false
        // afterwards.
        viewModel.showInfoPopup.onEach { shouldShow ->
            if (shouldShow) {
                transitionStarted = false
                showCheckoutInfoErrorAlert()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.errorsList.onEach { errorList ->
            showError(errorList)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.fieldsData.onEach { fieldsData ->
            fillFields(fieldsData)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A non-null pair from the order response picks the next screen in resolveNavigation.
        viewModel.orderResponseData.onEach { data ->
            resolveNavigation(data)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Opens phone confirmation only for a non-empty number. The sheet's callback leads to
        // resolveSupportNavigation, which opens the dialer or the support screen.
        viewModel.confirmPhone.onEach { phone ->
            if (phone.isNullOrEmpty().not()) {
                PhoneConfirmBottomFragment(phone!!, { resolveSupportNavigation(it) }).apply {
                    show(this@CheckoutFragment.parentFragmentManager, this.tag)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The pair holds the cashback amount first and the detail text second. A null value shows
        // nothing and logs no analytics event.
        viewModel.cashbackInfo.onEach { data ->
            data?.let {
                analyticManager.logEvent(AnalyticEvent.OnCashbackInfoOnCheckoutClick)
                val cashbackAmount = convertDoubleToStringWithPoint(data.first)
                DetailsBottomFragment(
                    res.getString(R.string.cashback_info_amount, cashbackAmount),
                    data.second
                ).apply {
                    show(this@CheckoutFragment.parentFragmentManager, this.tag)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // true starts the button animation, blocks back presses and puts the touch-blocking
        // overlay over the screen; false stops the animation and removes the overlay.
        viewModel.startCheckoutButtonAnimation.onEach { shouldStartAnimation ->
            binding.button.animateButton(shouldStartAnimation)
            if (shouldStartAnimation) {
                transitionStarted = true
                binding.loadingOverlay.visibility = View.VISIBLE
            } else {
                binding.loadingOverlay.visibility = View.GONE
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * With no phone number it navigates to the support screen without animation; otherwise it
     * opens the dialer with the number filled in through a tel: URI. ACTION_DIAL only prepares the
     * call and does not place it.
     */
    internal fun resolveSupportNavigation(phone: String?) {
        if (phone.isNullOrEmpty()) {
            transitionTo(R.id.checkoutFragment_toSupportFragment, false)
        } else {
            val callIntent = Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$phone")
            }
            startActivity(callIntent)
        }
    }

    /**
     * Tells the user the checkout info is invalid, and OK leaves the screen with navigateUp. The
     * flag is reset as soon as the dialog is shown, so the collector does not open it again.
     */
    private fun showCheckoutInfoErrorAlert() {
        BaseDialogFragment(
            requireContext(),
            res.getString(R.string.general_oops),
            res.getString(R.string.invalid_checkout_info_msg),
            res.getString(R.string.general_ok),
            null,
            { dialog, _ ->
                dialog.dismiss()
                findNavController().navigateUp()
            },
            null
        ).show()
        viewModel.showInfoPopup.value = false
    }

    /**
     * Null data means there is nothing to navigate to yet. The second element of the pair chooses
     * the route.
     */
    private fun resolveNavigation(data: Pair<String, OnlinePaymentData?>?) {
        data ?: return
        // Without online payment data, the order complete screen opens, animated only while the
        // fragment is visible. With payment data, the payment method screen opens without
        // animation and gets the data under "payment_data"; bundleOf accepts it only if a Bundle
        // can hold its type.
        if (data.second == null) {
            transitionTo(R.id.checkoutFragment_toOrderCompleteFragment, animated = isVisible)
        } else {
            transitionTo(R.id.checkoutFragment_toPaymentMethodFragment, false, bundleOf("payment_data" to data.second))
        }
    }

    /**
     * Copies the stored user and address values from the view model into the inputs; null data
     * leaves the fields as they are. The phone mask is set up before the fields are filled.
     */
    private fun fillFields(data: FieldsData?) {
        data ?: return
        with(requireView()) {
            setPhoneMask(data.phoneMask)
            binding.checkoutLayout.layoutUserInfo.inputName.text = data.name
            binding.checkoutLayout.layoutUserInfo.inputPhone.text = data.phone
            binding.checkoutLayout.layoutUserInfo.inputNote.text = data.note
            binding.checkoutLayout.layoutUserInfo.inputNote.isVisible = true
            binding.checkoutLayout.layoutUserInfo.inputQuantity.text = data.peopleCount
            requireView().findViewById<DotsEditText>(R.id.input_stage).text = data.stage
            requireView().findViewById<DotsEditText>(R.id.input_flat).text = data.flat
            requireView().findViewById<DotsEditText>(R.id.input_room).text = data.roomNumber
            requireView().findViewById<DotsEditText>(R.id.input_table).text = data.tableNumber
        }
    }

    /**
     * Marks each invalid field and scrolls toward it, then shows a single alert for the whole
     * list. An empty list does nothing, so no alert appears.
     */
    private fun showError(errorList: List<CheckoutErrorModel>) {
        if (errorList.isEmpty()) return
        errorList.forEach { error ->
            when (error.field) {
                CheckoutErrorModel.Field.NAME -> {
                    binding.checkoutLayout.layoutUserInfo.inputName.showError()
                    // Name, phone and people count errors scroll to 20 px above the user data
                    // title. Errors in the address part scroll to the top, where that part sits.
                    scrollToEmptyField(binding.checkoutLayout.textUserData.top - 20)
                }
                CheckoutErrorModel.Field.PHONE -> {
                    binding.checkoutLayout.layoutUserInfo.inputPhone.showError()
                    scrollToEmptyField(binding.checkoutLayout.textUserData.top - 20)
                }
                CheckoutErrorModel.Field.PEOPLE_COUNT -> {
                    binding.checkoutLayout.layoutUserInfo.inputQuantity.showError()
                    scrollToEmptyField(binding.checkoutLayout.textUserData.top - 20)
                }
                CheckoutErrorModel.Field.TABLE_NUMBER -> {
                    requireView().findViewById<DotsEditText>(R.id.input_table).showError()
                    scrollToEmptyField(0)
                }
                CheckoutErrorModel.Field.ROOM_NUMBER -> {
                    requireView().findViewById<DotsEditText>(R.id.input_room).showError()
                    scrollToEmptyField(0)
                }
                CheckoutErrorModel.Field.USER_ADDRESS -> {
                    requireView().findViewById<DotsImageView>(R.id.img_address).imageTintList = ColorStateList.valueOf(appThemeHelper.redColor)
                    requireView().findViewById<DotsDividerView>(R.id.divider_view).setBackgroundColor(appThemeHelper.redColor)
                    scrollToEmptyField(0)
                }
                CheckoutErrorModel.Field.FLAT -> {
                    requireView().findViewById<DotsEditText>(R.id.input_flat).showError()
                    scrollToEmptyField(0)
                }
                CheckoutErrorModel.Field.STAGE -> {
                    requireView().findViewById<DotsEditText>(R.id.input_stage).showError()
                    scrollToEmptyField(0)
                }
                else -> Unit
            }
        }
        // The alert is shown once, after every field in the list has been marked.
        showEmptyFieldAlert()
    }

    private fun showEmptyFieldAlert() {
        BaseDialogFragment(
            requireContext(),
            res.getString(R.string.general_oops),
            res.getString(R.string.general_alert_empty_fields_msg),
            res.getString(R.string.general_close),
            null,
            { dialog, _ ->
                dialog.dismiss()
            },
            null
        ).show()
    }

    /**
     * Animates the checkout layout's vertical scroll to y over 300 ms.
     */
    private fun scrollToEmptyField(y: Int) {
        ViewPropertyObjectAnimator
            .animate(binding.checkoutLayout.root)
            .scrollY(y)
            .setDuration(300)
            .start()
    }

    /**
     * Shows the view model's title and message with a single Close button. Null is ignored, which
     * is what resetting the value in setupObserving relies on.
     */
    private fun showPopup(popupData: CheckoutPopupData?) {
        popupData ?: return
        BaseDialogFragment(
            requireContext(),
            popupData.title,
            popupData.message,
            res.getString(R.string.general_close),
            null,
            { dialog, _ ->
                dialog.dismiss()
            },
            null
        ).show()
    }

    /**
     * Stores the state before rendering anything, then lets each section render its own part. The
     * promo area switches between the input and the applied label based on isPromocodeApplied.
     */
    private fun setData(data: CheckoutViewState) {
        state = data
        setDeliveryData(data.deliveryState)
        setDeliveryTimeData(data.deliveryTimeState)
        setCashbackData(data.cashbackState)
        setPaymentData(data.paymentState)
        setPricesData(data.pricesState)
        binding.checkoutLayout.layoutUserInfo.inputQuantity.isVisible = data.userState.shouldShowPeopleCountField
        binding.checkoutLayout.layoutPromocodeApply.isVisible = !data.userState.isPromocodeApplied
        binding.checkoutLayout.layoutPromocodeApplied.isVisible = data.userState.isPromocodeApplied
        binding.checkoutLayout.inputPromoCodeApplied.setText(res.getString(R.string.promocode_applied))
        binding.checkoutLayout.textPromocodeCancel.isVisible = data.userState.isPromocodeApplied
        binding.checkoutLayout.inputPromoCode.setText(data.detailsState.promocode)
        // The first data fades the content in and the skeleton out over 500 ms. Later updates swap
        // them at once, so recomputed prices do not flash.
        if (isFirstScreenLaunch) {
            isFirstScreenLaunch = false
            animateLayoutVisibility(500L)
        } else {
            animateLayoutVisibility(0L)
        }
    }

    /**
     * Crossfades the real layout in and the skeleton out. Both alphas are animated together with
     * the same duration.
     */
    private fun animateLayoutVisibility(duration: Long) {
        binding.checkoutLayout.root.animate().alpha(1.0f).setDuration(duration).start()
        binding.layoutSkeleton.root.animate().alpha(0.0f).setDuration(duration).start()
    }

    /**
     * Refreshes the delivery type list, the address text and icon, and the extra address rows for
     * the chosen type. It then rebinds the address picker to either the user's saved addresses or
     * the company's addresses.
     */
    private fun setDeliveryData(deliveryState: DeliveryViewState) {
        deliveryTypesAdapter.setItems(deliveryState.deliveryTypeModels)
        deliveryTypesAdapter.notifyDataSetChanged()

        requireView().findViewById<DotsTextView>(R.id.input_address).text = deliveryState.addressText
        // Delivery types: 0, 1 - by address, 2 - pickup, 3 - reservation, 4 - table, 5 - room
        when (deliveryState.type) {
            Constants.DELIVERY_TYPE_TO_HOUSE, Constants.DELIVERY_TYPE_TO_DOOR -> requireView().findViewById<DotsImageView>(R.id.img_address).setImageResource(R.drawable.ic_location)
            Constants.DELIVERY_TYPE_PICKUP -> requireView().findViewById<DotsImageView>(R.id.img_address).setImageResource(R.drawable.ic_pickup)
            Constants.DELIVERY_TYPE_PRE_ORDER -> requireView().findViewById<DotsImageView>(R.id.img_address).setImageResource(R.drawable.ic_table_black)
            Constants.DELIVERY_TYPE_TO_TABLE, Constants.DELIVERY_TYPE_IN_ROOM -> requireView().findViewById<DotsImageView>(R.id.img_address).setImageResource(R.drawable.ic_in_room)
        }
        // Flat and stage are shown only for delivery to the door, and only when the state asks for
        // address details; room and table appear only for their own types.
        requireView().findViewById<LinearLayout>(R.id.layout_flat).isVisible = deliveryState.type == Constants.DELIVERY_TYPE_TO_DOOR &&
            deliveryState.shouldShowLayoutAddressDetails
        requireView().findViewById<LinearLayout>(R.id.layout_room).isVisible = deliveryState.type == Constants.DELIVERY_TYPE_IN_ROOM
        requireView().findViewById<LinearLayout>(R.id.layout_table).isVisible = deliveryState.type == Constants.DELIVERY_TYPE_TO_TABLE
        // The delivery price row is shown only for the two delivery-by-address types.
        binding.checkoutLayout.layoutPriceDelivery.isVisible = deliveryState.type == Constants.DELIVERY_TYPE_TO_HOUSE ||
            deliveryState.type == Constants.DELIVERY_TYPE_TO_DOOR

        // The dropdown arrow and the click on the address row are both tied to
        // shouldShowCompanyAddressDropdown. When it is false, the row is disabled and its arrow
        // hidden.
        requireView().findViewById<DotsImageView>(R.id.img_expand_layout).apply {
            visibility = if (deliveryState.shouldShowCompanyAddressDropdown) View.VISIBLE else View.GONE
        }
        requireView().findViewById<LinearLayout>(R.id.layout_address).apply {
            isEnabled = deliveryState.shouldShowCompanyAddressDropdown
        }

        // filterIsInstance keeps only the entries of the expected address class; entries of any
        // other class are left out of the picker.
        if (deliveryState.isListOfUserAddresses) {
            val userAddressList = deliveryState.addresses.filterIsInstance<UserAddress>()
            setUserAddressesPicker(userAddressList, deliveryState.selectedIndex)
        } else {
            val companyAddressList = deliveryState.addresses.filterIsInstance<CheckoutCompanyAddress>()
            setCompanyAddressesPicker(companyAddressList, deliveryState.selectedIndex)
        }
    }

    /**
     * Refreshes the delivery time options and the chosen day and time. The click handlers are set
     * again on each update, so the pickers always show the latest lists and selected indices.
     */
    private fun setDeliveryTimeData(deliveryTimeState: DeliveryTimeViewState) {
        deliveryTimeAdapter.setItems(deliveryTimeState.deliveryTimeTypeModels)
        deliveryTimeAdapter.notifyDataSetChanged()
        binding.checkoutLayout.layoutDeliveryTime.isVisible = deliveryTimeState.shouldShowDayTimeForDelivery
        binding.checkoutLayout.textOrderDate.text = deliveryTimeState.dayForDeliveryText
        binding.checkoutLayout.textOrderTime.text = deliveryTimeState.timeForDeliveryText
        // The chosen index goes straight to the view model, and the new day text arrives with the
        // next state.
        binding.checkoutLayout.layoutDate.setOnClickListener {
            CheckoutPicker(
                deliveryTimeState.dayList,
                deliveryTimeState.dayIndex,
                { index -> viewModel.onDayClicked(index) }
            ).apply {
                show(this@CheckoutFragment.parentFragmentManager, this.tag)
            }
        }
        binding.checkoutLayout.layoutTime.setOnClickListener {
            CheckoutPicker(
                deliveryTimeState.timesList,
                deliveryTimeState.timeIndex,
                { index -> viewModel.onTimeClicked(index) }
            ).apply {
                show(this@CheckoutFragment.parentFragmentManager, this.tag)
            }
        }
    }

    /**
     * Shows the cashback block only when cashback is available. Its text states the user's balance
     * and the minimum amount, each wrapped with the currency prefix and suffix from the state.
     */
    private fun setCashbackData(cashbackState: CashbackViewState) {
        binding.checkoutLayout.layoutCashback.isVisible = cashbackState.isCashbackAvailable
        val cashbackAvailable = requireContext().getString(
            R.string.general_currency,
            cashbackState.currency.first,
            getPrice(cashbackState.userAvailableCashbackBalance),
            cashbackState.currency.second
        )
        val minCashbackAmount = requireContext().getString(
            R.string.general_currency,
            cashbackState.currency.first,
            getPrice(cashbackState.minCashbackAmount),
            cashbackState.currency.second
        )
        binding.checkoutLayout.textCashback.text = res.getString(
            R.string.cashback_available,
            cashbackAvailable,
            minCashbackAmount
        )
        // A nonzero paid amount means cashback is applied. The hint then says so, and Apply is
        // hidden.
        if (cashbackState.paidByCashbackAmount != 0.0) {
            binding.checkoutLayout.inputCashback.setColoredHint(
                res.getString(R.string.cashback_applied),
                appThemeHelper.mainTextColor
            )
            binding.checkoutLayout.textCashbackApply.isVisible = false
        } else {
            binding.checkoutLayout.inputCashback.setColoredHint(res.getString(R.string.edit_text_hint_cashback))
        }
        // Input is possible only while no cashback is applied, and Cancel is shown only when some
        // is applied.
        binding.checkoutLayout.inputCashback.setEditTextEnabled(cashbackState.paidByCashbackAmount == 0.0)
        binding.checkoutLayout.textCashbackCancel.isVisible = cashbackState.paidByCashbackAmount != 0.0
    }

    private fun setPaymentData(paymentState: PaymentViewState) {
        paymentTypeAdapter.setItems(paymentState.paymentTypeModels)
        paymentTypeAdapter.notifyDataSetChanged()
    }

    /**
     * Formats every amount with the state's currency pair: first goes before the price, second
     * after it. Promo and cashback rows appear only when their amount is above zero.
     */
    private fun setPricesData(pricesState: PricesViewState) {
        val currency = pricesState.currency
        binding.checkoutLayout.textDeliveryPrice.text = requireContext().getString(
            R.string.general_currency,
            currency.first,
            getPrice(pricesState.deliveryPrice),
            currency.second
        )
        // The button shows a second, pre-discount price only when it is higher than the total. For
        // example, a total of 90 with 100 before discount shows both, while 100 with 100 shows
        // just the total.
        if (pricesState.priceWithoutDiscount <= pricesState.totalPrice) {
            binding.button.setPrices(pricesState.totalPrice)
        } else {
            binding.button.setPrices(pricesState.totalPrice, pricesState.priceWithoutDiscount)
        }

        summaryBinding.textCheck.text = requireContext().getString(
            R.string.general_currency,
            currency.first,
            getPrice(pricesState.checkPrice),
            currency.second
        )
        summaryBinding.textPriceDelivery.text = requireContext().getString(
            R.string.general_currency,
            currency.first,
            getPrice(pricesState.deliveryPrice),
            currency.second
        )
        summaryBinding.textPricePromocode.text = requireContext().getString(
            R.string.general_currency,
            currency.first,
            getPrice(pricesState.totalPromoDiscountsAmount),
            currency.second
        )
        // Zero or negative promo discounts hide the row, though its text is still set just above.
        summaryBinding.layoutPricePromo.isVisible = pricesState.totalPromoDiscountsAmount > 0
        summaryBinding.textPriceCashback.text = requireContext().getString(
            R.string.general_currency,
            currency.first,
            getPrice(pricesState.cashbackDiscount),
            currency.second
        )
        summaryBinding.layoutPriceCashback.isVisible = pricesState.cashbackDiscount > 0
        summaryBinding.textTotalPrice.text = requireContext().getString(
            R.string.general_currency,
            currency.first,
            getPrice(pricesState.totalPrice),
            currency.second
        )
    }

    /**
     * Draws one delivery type as a filter chip with the selected or unselected look. A click sends
     * the model's type to the view model, which answers with a new state that re-marks the
     * selection.
     */
    private fun createDeliveryTypesRenderer() = ViewRenderer<DeliveryTypeModel, ViewFinder>(
        R.layout.item_filter,
        DeliveryTypeModel::class.java
    ) { model, finder, _ ->
        finder.find<DotsFilter>(R.id.filter).apply {
            setText(model.title)
            if (model.isSelected) setSelectedFilter() else setUnselectedFilter()
        }
        finder.find<DotsFilter>(R.id.filter)
            .setOnClickListener {
                // The listener is set again on each bind, so a recycled chip always sends the type
                // of the model it now shows.
                viewModel.onDeliveryTypeClicked(model.type)
            }
    }

    private fun createDeliveryTimeTypesRenderer() = ViewRenderer<DeliveryTimeModel, ViewFinder>(
        R.layout.item_filter,
        DeliveryTimeModel::class.java
    ) { model, finder, _ ->
        finder.find<DotsFilter>(R.id.filter).apply {
            setText(model.title)
            if (model.isSelected) setSelectedFilter() else setUnselectedFilter()
        }
        finder.find<DotsFilter>(R.id.filter)
            .setOnClickListener {
                viewModel.onDeliveryTimeTypeClicked(model.type)
            }
    }

    private fun createPaymentTypesRenderer() = ViewRenderer<PaymentTypeModel, ViewFinder>(
        R.layout.item_filter,
        PaymentTypeModel::class.java
    ) { model, viewFinder, _ ->
        viewFinder.find<DotsFilter>(R.id.filter).apply {
            setText(model.title)
            if (model.isSelected) setSelectedFilter() else setUnselectedFilter()
        }
        viewFinder.find<DotsFilter>(R.id.filter)
            .setOnClickListener {
                viewModel.onPaymentTypeClicked(model.type)
            }
    }

    /**
     * Labels each saved address with its title, or with a street and house name when it has no
     * title. A final entry is added after the addresses, so the picker holds one more item than
     * addressList.
     */
    private fun setUserAddressesPicker(addressList: List<UserAddress>, selectedIndex: Int) {
        var addresses = addressList.map { address ->
            address.title ?: res.getAddressFormattedName(
                address.street,
                address.house
            )
        }.toMutableList()
        // The last picker item opens the new address screen
        addresses.add(res.getString(R.string.picker_add_address))
        // The click handler is replaced on each state update, so the picker uses the latest list
        // and selected index.
        requireView().findViewById<LinearLayout>(R.id.layout_address).setOnClickListener {
            // Text tracking is switched off while the picker is open. The picker's last callback
            // turns it back on, and so does the new address result.
            shouldTrackTextUpdates = false
            CheckoutPicker(
                addresses,
                selectedIndex,
                { index -> handleUserAddressPickerChoice(addressList, index) },
                { shouldTrackTextUpdates = true }
            ).apply {
                show(this@CheckoutFragment.parentFragmentManager, this.tag)
            }
        }
    }

    /**
     * Lists the company addresses by their address text. The chosen index is mapped back to the
     * company address id in handleCompanyAddressPickerChoice.
     */
    private fun setCompanyAddressesPicker(addressList: List<CheckoutCompanyAddress>, selectedIndex: Int) {
        requireView().findViewById<LinearLayout>(R.id.layout_address).setOnClickListener {
            CheckoutPicker(
                addressList.map { it.address },
                selectedIndex,
                { index -> handleCompanyAddressPickerChoice(addressList, index) }
            ).apply {
                show(this@CheckoutFragment.parentFragmentManager, this.tag)
            }
        }
    }

    /**
     * Clears any error tint on the address row, then either opens the new address screen or
     * applies the chosen saved address.
     */
    internal fun handleUserAddressPickerChoice(addressList: List<UserAddress>, addressIndex: Int) {
        requireView().findViewById<DotsImageView>(R.id.img_address).imageTintList = ColorStateList.valueOf(
            appThemeHelper.mainTextColor
        )
        requireView().findViewById<DotsDividerView>(R.id.divider_view).setBackgroundColor(appThemeHelper.strokeColor)
        // An index equal to the list size is the extra entry added in setUserAddressesPicker. For
        // example, with three saved addresses, index 3 opens the create address screen, while
        // indices 0 to 2 pick an address.
        if (addressIndex == addressList.size) {
            transitionTo(
                R.id.checkoutFragment_toCreateNewAddressFragment,
                animated = false
            )
        } else {
            // Besides telling the view model, this fills the flat and stage inputs from the chosen
            // address.
            val address = addressList[addressIndex]
            viewModel.onUserAddressClicked(address)
            requireView().findViewById<DotsEditText>(R.id.input_flat).setText(address.flat)
            requireView().findViewById<DotsEditText>(R.id.input_stage).setText(address.stage)
        }
    }

    /**
     * Clears any error tint on the address row and sends the chosen company address id to the view
     * model. The index must be within addressList.
     */
    internal fun handleCompanyAddressPickerChoice(
        addressList: List<CheckoutCompanyAddress>,
        addressIndex: Int
    ) {
        requireView().findViewById<DotsImageView>(R.id.img_address).imageTintList = ColorStateList.valueOf(
            appThemeHelper.mainTextColor
        )
        requireView().findViewById<DotsDividerView>(R.id.divider_view).setBackgroundColor(appThemeHelper.strokeColor)
        val address = addressList[addressIndex]
        viewModel.onCompanyAddressClicked(address.id)
    }

    /**
     * On each bind of the row, the inner list smoothly snaps to the delivery type the view model
     * reports as selected; -1 means no selection, so there is no scroll.
     */
    private fun createParentDeliveryTypesRenderer() = CompositeViewRenderer<FiltersCompositeModel, ViewFinder>(
        R.layout.item_filters,
        live.dots.jacksburders.R.id.recycler_view,
        FiltersCompositeModel::class.java
    ) { _, viewFinder, _ ->
        if (viewModel.getSelectedDeliveryTypeIndex() != -1) {
            // The inner list is found by its id in live.dots.jacksburders.R, and the snap runs
            // whenever the row is bound.
            val recyclerView: RecyclerView = viewFinder.find(live.dots.jacksburders.R.id.recycler_view)
            recyclerView.smoothSnapToPosition(requireContext(), viewModel.getSelectedDeliveryTypeIndex())
        }
    }

    private fun createParentDeliveryTimesRenderer() = CompositeViewRenderer<FiltersCompositeModel, ViewFinder>(
        R.layout.item_filters,
        live.dots.jacksburders.R.id.recycler_view,
        FiltersCompositeModel::class.java
    ) { _, viewFinder, _ ->
        if (viewModel.getSelectedDeliveryTimeIndex() != -1) {
            val recyclerView: RecyclerView = viewFinder.find(live.dots.jacksburders.R.id.recycler_view)
            recyclerView.smoothSnapToPosition(requireContext(), viewModel.getSelectedDeliveryTimeIndex())
        }
    }

    private fun createParentPaymentTypesRenderer() = CompositeViewRenderer<FiltersCompositeModel, ViewFinder>(
        R.layout.item_filters,
        live.dots.jacksburders.R.id.recycler_view,
        FiltersCompositeModel::class.java
    ) { _, viewFinder, _ ->
        if (viewModel.getSelectedPaymentTypeIndex() != -1) {
            val recyclerView: RecyclerView = viewFinder.find(live.dots.jacksburders.R.id.recycler_view)
            recyclerView.smoothSnapToPosition(requireContext(), viewModel.getSelectedPaymentTypeIndex())
        }
    }

    /**
     * Does nothing for a null or empty mask. Otherwise it turns the phone input into a masked
     * phone field, using the same listener for both text changes and focus changes.
     */
    private fun setPhoneMask(phoneMask: String?) {
        if (phoneMask.isNullOrEmpty()) return
        // The editor action listener returns false, so the keyboard action keeps its default
        // handling.
        binding.checkoutLayout.layoutUserInfo.inputPhone?.editText?.setOnEditorActionListener { _, _, _ ->
            false
        }

        val mask = phoneMask.formatPhoneMask()
        // The listener applies the mask as the user types. When the mask is filled, it reports the
        // complete number.
        val phoneListener = MaskedTextChangedListener(
            mask,
            binding.checkoutLayout.layoutUserInfo.inputPhone!!.editText,
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    // Only a fully filled mask counts as a complete number. The cleaned formatted
                    // value is preferred, and the mask's extracted value is used when cleaning
                    // gives null. The keyboard is then hidden.
                    if (maskFilled) {
                        val number = formattedValue.removeExtraCharsFromPhone()
                        viewModel.onPhoneNumberComplete(number ?: extractedValue)
                        binding.checkoutLayout.layoutUserInfo.inputPhone.hideKeyboard()
                    }
                }
            }
        )
        // The phone keyboard is requested for the masked input.
        binding.checkoutLayout.layoutUserInfo.inputPhone?.editText?.apply {
            inputType = InputType.TYPE_CLASS_PHONE
        }
        binding.checkoutLayout.layoutUserInfo.inputPhone?.editText?.addTextChangedListener(phoneListener)
        binding.checkoutLayout.layoutUserInfo.inputPhone?.editText?.onFocusChangeListener = phoneListener
    }

    /**
     * If a navigation target is still pending, the button animation is stopped and the navigation
     * is replayed without animation, with any stored arguments.
     */
    override fun onResume() {
        super.onResume()
        destinationId?.let {
            binding.button.animateButton(false)
            transitionTo(it, false, destinationBundle)
        }
    }

    /**
     * Saves the view model state in a coroutine, then stops the button animation and clears the
     * transition view's animation.
     */
    override fun onPause() {
        super.onPause()
        lifecycleScope.launch {
            viewModel.saveState()
        }
        transitionAnimation.cancel()
        binding.button.animateButton(false)
        binding.transitionView.clearAnimation()
    }

    /**
     * Records the target and arguments before navigating. After navigating, destinationId and
     * destinationBundle are cleared, so onResume does not replay them.
     */
    private fun transitionTo(destinationId: Int, animated: Boolean = true, args: Bundle? = null) {
        this.destinationId = destinationId
        destinationBundle = args
        // The animated path turns the transition view into a rounded shape in the primary colour,
        // with a corner radius of half its height. It scales the view up and navigates only after
        // the configured animation duration has passed.
        if (animated) {
            binding.transitionView.apply {
                setRoundedCorners(
                    appThemeHelper.primaryColor,
                    null,
                    0f,
                    binding.transitionView.height / 2
                )
                visibility = View.VISIBLE
            }
            binding.transitionView.startAnimation(transitionAnimation)
            // The delay uses the same integer resource as the animation, so navigation starts when
            // the scale animation ends.
            runAfterDelay(
                requireContext().resources.getInteger(R.integer.integer_CheckoutTransitionAnimationDuration)
                    .toLong()
            ) {
                transitionStarted = false
                findNavController().navigate(destinationId)
                this@CheckoutFragment.destinationId = null
                destinationBundle = null
            }
        } else {
            // Without animation, back presses are unblocked and navigation happens at once, with
            // the arguments only when some were given.
            transitionStarted = false
            if (args != null) {
                findNavController().navigate(destinationId, args)
                this.destinationId = null
                destinationBundle = null
            } else {
                findNavController().navigate(destinationId)
                this.destinationId = null
                destinationBundle = null
            }
        }
    }

    /**
     * Each read builds a new ScaleAnimation that grows the view 36-fold around its centre.
     * fillAfter keeps the final size on screen once the animation ends.
     */
    private val transitionAnimation get() = ScaleAnimation(
        1f,
        36.0f,
        1f,
        36.0f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    ).apply {
        // The duration comes from the same integer resource that transitionTo waits on before
        // navigating.
        duration = requireContext().resources.getInteger(
            R.integer.integer_CheckoutTransitionAnimationDuration
        ).toLong()
        fillAfter = true
        setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    binding.containerLayout.clearFocus()
                }

                // When the scale ends, the status bar takes the primary colour, matching the
                // expanded transition view.
                override fun onAnimationEnd(animation: Animation?) {
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    activity?.window?.statusBarColor = appThemeHelper.primaryColor
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            }
        )
    }
}
