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
import kotlinx.android.synthetic.main.fragment_checkout.view.*
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import live.dots.R
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.model.address.UserAddress
import live.dots.model.checkout.CheckoutCompanyAddress
import live.dots.model.checkout.CheckoutPopupData
import live.dots.model.checkout.OnlinePaymentData
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.ui.common.custom.DotsFilter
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
import live.dots.utils.convertDoubleToStringWithPoint
import live.dots.utils.formatPhoneMask
import live.dots.utils.getAddressFormattedName
import live.dots.utils.getPrice
import live.dots.utils.removeExtraCharsFromPhone
import live.dots.utils.runAfterDelay
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.extensions.smoothSnapToPosition
import live.dots.utils.helpers.KeyboardUtils

@AndroidEntryPoint
class CheckoutFragment : Hilt_CheckoutFragment(R.layout.fragment_checkout) {

    internal val viewModel: CheckoutViewModel by viewModels()

    @Inject
    lateinit var analyticManager: AnalyticManager

    private lateinit var deliveryTypesAdapter: RendererRecyclerViewAdapter
    private lateinit var deliveryTimeAdapter: RendererRecyclerViewAdapter
    private lateinit var paymentTypeAdapter: RendererRecyclerViewAdapter

    /**
     * Only the first Data emission fades the content in over 500 ms. Later updates swap the
     * skeleton out at once.
     */
    private var isFirstScreenLaunch = true

    private var transitionStarted = false
    /**
     * A pending navigation target and its arguments. onResume replays it without animation if it
     * is still set. The non-animated path of transitionTo clears both after navigating.
     */
    var destinationId: Int? = null
    var destinationBundle: Bundle? = null

    private lateinit var state: CheckoutViewState

    /**
     * Gates every text listener that forwards edits to the view model. It is cleared while the
     * user-address picker is open and set again when that picker's last callback runs or when the
     * new-address result arrives. Field text written in between is therefore not reported as a
     * user edit.
     */
    var shouldTrackTextUpdates = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // While the order transition animation runs, back is ignored so navigation
                    // cannot race the delayed navigate call. The flag is set when the checkout
                    // button animation starts and reset on errors, on the info alert and when a
                    // transition navigates.
                    if (transitionStarted) return
                    findNavController().navigateUp()
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checkout info is requested every time the view is created, before the observers are
        // attached in setupObserving.
        viewModel.getCheckoutInfo()
        setupView()
        setupRecyclerViews()
        setupObserving()
        setupListeners()
    }

    private fun setupView() {
        with(requireView()) {
            transition_view.apply {
                setBackgroundColor(getAppThemeHelper().primaryColor)
                visibility = View.INVISIBLE
            }
            container_layout.setBackgroundColor(getAppThemeHelper().backgroundColor)
            toolbar.setToolbarTitle(res.getString(R.string.checkout_title_toolbar))
            checkout_layout.setBackgroundColor(getAppThemeHelper().backgroundColor)
            layout_skeleton.setBackgroundColor(getAppThemeHelper().backgroundColor)
            button_view_skeleton.setBackgroundColor(getAppThemeHelper().backgroundColor)
            button.setButtonTitle(res.getString(R.string.checkout_btn))
            layout_delivery.setRoundedCorners(getAppThemeHelper().blockColor)
            layout_time_delivery.setRoundedCorners(getAppThemeHelper().blockColor)
            layout_user_info.setRoundedCorners(getAppThemeHelper().blockColor)
            layout_promo.setRoundedCorners(getAppThemeHelper().blockColor)
            layout_cashback_info.setRoundedCorners(getAppThemeHelper().blockColor)
            layout_payment.setRoundedCorners(getAppThemeHelper().blockColor)
            layout_summary_info.setRoundedCorners(getAppThemeHelper().blockColor)

            input_flat.setImage(R.drawable.ic_flat)
            input_flat.setHint(res.getString(R.string.address_edit_flat))
            input_flat.setMaxTextLength(10)
            input_stage.setImage(R.drawable.ic_stage)
            input_stage.setHint(res.getString(R.string.address_edit_stage))
            input_stage.setMaxTextLength(10)
            input_room.setImage(R.drawable.ic_flat)
            input_room.setHint(res.getString(R.string.address_edit_room))
            input_room.setMaxTextLength(10)
            input_table.setImage(R.drawable.ic_table)
            input_table.setHint(res.getString(R.string.address_edit_table))
            input_table.setMaxTextLength(10)

            val calendarDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_calendar)?.apply {
                setTint(getAppThemeHelper().mainTextColor)
            }
            text_order_date.setCompoundDrawablesRelativeWithIntrinsicBounds(calendarDrawable, null, null, null)

            val timeDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_time)?.apply {
                setTint(getAppThemeHelper().mainTextColor)
            }
            text_order_time.setCompoundDrawablesRelativeWithIntrinsicBounds(timeDrawable, null, null, null)

            input_name.setHint(res.getString(R.string.edit_text_hint_name))
            input_name.setImage(R.drawable.ic_profile)
            input_name.setMaxTextLength(100)
            input_phone.setHint(res.getString(R.string.edit_text_hint_phone))
            input_phone.setImage(R.drawable.ic_phone)
            input_quantity.setHint(res.getString(R.string.edit_text_hint_people_count))
            input_quantity.setImage(R.drawable.ic_quantity)
            input_quantity.setMaxTextLength(5)
            input_note.setHint(res.getString(R.string.edit_text_hint_note))
            input_note.setImage(R.drawable.ic_note)
            // The note is the only multi-line input, up to 255 characters.
            input_note.setSingleLine(false)
            input_note.setMaxTextLength(255)

            text_delivery_type.text = res.getString(R.string.checkout_delivery_type)
            text_delivery_price_title.text = res.getString(R.string.checkout_text_delivery_price)
            text_time_delivery.text = res.getString(R.string.checkout_time_delivery)
            text_user_data.text = res.getString(R.string.checkout_user_data)
            text_promo_code.text = res.getString(R.string.checkout_promo_code)
            text_promocode_apply.text = res.getString(R.string.general_apply)
            text_promocode_cancel.text = res.getString(R.string.general_cancel)
            text_promocode_apply.setTextColor(getAppThemeHelper().primaryColor)
            text_promocode_cancel.setTextColor(getAppThemeHelper().primaryColor)
            input_promo_code.setHint(res.getString(R.string.edit_text_hint_promo_code))
            input_promo_code.setImage(R.drawable.ic_promocode)
            input_promo_code.hideDividerView()
            input_promo_code.setMaxTextLength(100)
            input_promo_code_applied.setImage(R.drawable.ic_promocode)
            input_promo_code_applied.setText(res.getString(R.string.promocode_applied))
            input_promo_code_applied.hideDividerView()
            input_promo_code_applied.setEditTextEnabled(false)
            text_cashback_title.text = res.getString(R.string.checkout_cashback)
            text_cashback_apply.text = res.getString(R.string.general_apply)
            text_cashback_cancel.text = res.getString(R.string.general_cancel)
            text_cashback_apply.setTextColor(getAppThemeHelper().primaryColor)
            text_cashback_cancel.setTextColor(getAppThemeHelper().primaryColor)
            input_cashback.setHint(res.getString(R.string.edit_text_hint_cashback))
            text_payment_method.text = res.getString(R.string.checkout_payment_method)
            text_payment.text = res.getString(R.string.checkout_payment)
            text_check_title.text = res.getString(R.string.checkout_check)
            text_price_delivery_title.text = res.getString(R.string.checkout_price_delivery)
            text_price_promo_title.text = res.getString(R.string.checkout_price_promo_code)
            text_price_cashback_title.text = res.getString(R.string.checkout_price_cashback)
            text_total_price_title.text = res.getString(R.string.checkout_total_price)
            loading_overlay.apply {
                // Consumes every touch so nothing under the overlay reacts. performClick is called
                // to satisfy accessibility handling of touch listeners.
                setOnTouchListener { view, _ ->
                    view.performClick()
                    true
                }
                visibility = View.GONE
            }
        }

        // The flag lets the window draw the status bar colour set on the next line.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity?.window?.statusBarColor = getAppThemeHelper().statusBarBackgroundColor
    }

    private fun setupRecyclerViews() {
        deliveryTypesAdapter = RendererRecyclerViewAdapter()
        deliveryTimeAdapter = RendererRecyclerViewAdapter()
        paymentTypeAdapter = RendererRecyclerViewAdapter()

        with(requireView()) {
            delivery_recyclerview.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = deliveryTypesAdapter
            }

            time_recyclerview.apply {
                layoutManager = LinearLayoutManager(requireContext())
                adapter = deliveryTimeAdapter
            }

            payment_recyclerview.apply {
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

    private fun setupListeners() {
        requireView().toolbar.setOnBackClick {
            findNavController().navigateUp()
        }

        // Every promo code edit is reported, and apply is offered only for non-blank text.
        requireView().input_promo_code.setAddTextChangedListener { promocode ->
            viewModel.onPromocodeChanged(promocode)
            requireView().text_promocode_apply.isVisible = promocode.isNotBlank()
        }

        requireView().text_promocode_apply.setOnClickListener {
            viewModel.onApplyPromocodeClicked(requireView().input_promo_code.text)
            requireView().input_promo_code.hideKeyboard()
            requireView().input_promo_code.clearFocus()
        }

        requireView().text_promocode_cancel.setOnClickListener {
            viewModel.onUndoPromocodeClicked()
            requireView().input_promo_code.clear()
            requireView().input_promo_code.hideKeyboard()
            requireView().input_promo_code.clearFocus()
        }

        // The apply button appears only for non-blank input, and its colour and enabled state
        // follow the cashback rules.
        requireView().input_cashback.setAddTextChangedListener { cashback ->
            requireView().text_cashback_apply.isVisible = cashback.isNotBlank()
            setCashbackApplyBtnColor(cashback)
        }

        requireView().text_cashback_apply.setOnClickListener {
            val cashbackAmount = requireView().input_cashback.text.toDouble()
            viewModel.onApplyCashbackClicked(cashbackAmount)
            // The input is cleared after applying. The applied state comes back through
            // setCashbackData as a hint and a locked field.
            requireView().input_cashback.clear()
            requireView().input_cashback.hideKeyboard()
            requireView().input_cashback.clearFocus()
        }

        requireView().text_cashback_cancel.setOnClickListener {
            viewModel.onUndoCashbackClicked()
            requireView().input_cashback.clear()
            requireView().input_cashback.hideKeyboard()
            requireView().input_cashback.clearFocus()
        }

        requireView().input_name.setAddTextChangedListener { name ->
            if (shouldTrackTextUpdates) viewModel.onUsernameTextChanged(name)
        }

        requireView().input_note.setAddTextChangedListener { note ->
            if (shouldTrackTextUpdates) viewModel.onNoteChanged(note)
        }

        requireView().input_quantity.setAddTextChangedListener { amount ->
            if (shouldTrackTextUpdates) viewModel.onPeopleCountChanged(amount)
        }

        requireView().input_stage.setAddTextChangedListener { stage ->
            if (shouldTrackTextUpdates) viewModel.onStageTextChanged(stage)
        }

        requireView().input_flat.setAddTextChangedListener { flat ->
            if (shouldTrackTextUpdates) viewModel.onFlatTextChanged(flat)
        }

        requireView().input_room.setAddTextChangedListener { room ->
            if (shouldTrackTextUpdates) viewModel.onRoomNumberTextChanged(room)
        }

        requireView().input_table.setAddTextChangedListener { table ->
            if (shouldTrackTextUpdates) viewModel.onTableNumberTextChanged(table)
        }

        requireView().input_phone.setAddTextChangedListener { phone ->
            if (shouldTrackTextUpdates) {
                // Mask characters are stripped before the view model sees the phone, and a null
                // result is sent as an empty string.
                viewModel.onPhoneChanged(phone.removeExtraCharsFromPhone().orEmpty())
            }
        }

        requireView().img_cashback.setOnClickListener {
            viewModel.onCashbackInfoClicked()
        }

        requireView().button.setOnClick {
            // state is set only by a Data emission, so this click relies on data having arrived.
            // With weighted items the user confirms a popup first, and the order is sent only from
            // its confirm button.
            if (state.detailsState.shouldShowWeightItemPopup) {
                showWeightItemPopup(state.paymentState.isOnlinePaymentSelected)
            } else {
                viewModel.onConfirmOrderClicked()
            }
        }

        // These request and bundle keys must match the ones the phone-confirm and new-address
        // screens send back; "request_key_adress" is spelled as it stands. The address result also
        // re-enables field tracking, which was switched off when the picker led to that screen.
        setFragmentResultListener("request_key_confirm") { _, bundle ->
            val isChanged = bundle.getBoolean("data_key")
            if (isChanged) viewModel.phoneConfirmed()
        }

        setFragmentResultListener("request_key_adress") { _, bundle ->
            shouldTrackTextUpdates = true
            val address = bundle.getSerializable("data_key_address") as UserAddress?
            address?.let { viewModel.newAddressCreated(it) }
        }

        KeyboardUtils.addKeyboardToggleListener(
            requireActivity(),
            object : KeyboardUtils.SoftKeyboardToggleListener {
                override fun onToggleSoftKeyboard(isVisible: Boolean) {
                    // The bottom checkout button is hidden while the soft keyboard is shown, so it
                    // does not sit over the inputs.
                    requireView().button?.apply {
                        animate().alpha(if (isVisible) 0f else 1f)
                        visibility = if (isVisible) View.GONE else View.VISIBLE
                    } ?: return
                }
            }
        )
    }

    private fun showWeightItemPopup(isOnlinePaymentSelected: Boolean) {
        // The extra paragraph about online payment is added only when online payment is selected.
        var description = res.getString(R.string.order_alert_weight_msg)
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
     * The apply button is enabled only if cashback can be debited, the text is non-empty and the
     * amount is at least the minimum. For example, with a minimum of 50, "49.5" stays grey and
     * disabled and "50" enables it. Text that does not parse, or state not yet set, falls into the
     * catch and leaves the button as it was.
     */
    private fun setCashbackApplyBtnColor(cashback: String) {
        try {
            val (color, isEnabled) = when {
                !state.cashbackState.isCashbackAvailableToDebit -> getAppThemeHelper().lightGreyColor to false
                cashback.isEmpty() -> getAppThemeHelper().lightGreyColor to false
                cashback.toDouble() >= state.cashbackState.minCashbackAmount -> getAppThemeHelper().primaryColor to true
                else -> getAppThemeHelper().lightGreyColor to false
            }
            requireView().text_cashback_apply.setTextColor(color)
            requireView().text_cashback_apply.isEnabled = isEnabled
        } catch (ignore: Exception) {}
    }

    /**
     * Loading shows the progress layout and disables the checkout button. An error also reveals
     * the content and clears the transition flag, so the skeleton does not stay on screen and back
     * works again.
     */
    private fun setupObserving() {
        viewModel.viewState.onEach { viewState ->
            when (viewState) {
                is ViewState.Error -> {
                    animateLayoutVisibility(500L)
                    transitionStarted = false
                    showErrorDialog(viewState.error)
                }
                is ViewState.Data -> setData(viewState.data)
            }
            requireView().progress_layout.visibility = if (viewState is ViewState.Loading) View.VISIBLE else View.GONE
            requireView().button.setButtonEnabled(viewState !is ViewState.Loading)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.popupData.onEach { popupData ->
            showPopup(popupData)
            // The value is reset to null after showing, so restarting collection does not show the
            // same popup twice. Null values return early in showPopup.
            viewModel.popupData.value = null
        }.launchIn(viewLifecycleOwner.lifecycleScope)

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

        viewModel.orderResponseData.onEach { data ->
            resolveNavigation(data)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A null or empty phone means no confirmation is needed.
        viewModel.confirmPhone.onEach { phone ->
            if (phone.isNullOrEmpty().not()) {
                PhoneConfirmBottomFragment(phone, { resolveSupportNavigation(it) }).apply {
                    show(parentFragmentManager, this.tag)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.cashbackInfo.onEach { data ->
            data?.let {
                // Logged each time cashback info data arrives, just before the sheet is shown.
                analyticManager.logEvent(AnalyticEvent.OnCashbackInfoOnCheckoutClick)
                val cashbackAmount = convertDoubleToStringWithPoint(data.first)
                DetailsBottomFragment(
                    res.getString(R.string.cashback_info_amount, cashbackAmount),
                    data.second
                ).apply {
                    show(parentFragmentManager, this.tag)
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // While the button animates, the overlay is shown to block touches on the form until the
        // order result arrives.
        viewModel.startCheckoutButtonAnimation.onEach { shouldStartAnimation ->
            requireView().button.animateButton(shouldStartAnimation)
            if (shouldStartAnimation) {
                transitionStarted = true
                requireView().loading_overlay.visibility = View.VISIBLE
            } else {
                requireView().loading_overlay.visibility = View.GONE
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Without a phone number the user is sent to the support screen. With one, the dialer opens
     * with the number pre-filled through a tel: URI.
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
        // Resetting the flag keeps the alert from reappearing when collection restarts.
        viewModel.showInfoPopup.value = false
    }

    /**
     * A null second value means no online payment is needed, so the order is complete. The
     * animated transition is used only while the fragment is visible. Otherwise the payment data
     * is handed to the payment screen under "payment_data" without animation.
     */
    private fun resolveNavigation(data: Pair<String, OnlinePaymentData?>?) {
        data ?: return
        if (data.second == null) {
            transitionTo(R.id.checkoutFragment_toOrderCompleteFragment, animated = isVisible)
        } else {
            transitionTo(R.id.checkoutFragment_toPaymentMethodFragment, false, bundleOf("payment_data" to data.second))
        }
    }

    private fun fillFields(data: FieldsData?) {
        data ?: return
        with(requireView()) {
            setPhoneMask(data.phoneMask)
            input_name.text = data.name
            input_phone.text = data.phone
            input_note.text = data.note
            // The note input is shown once the fields are filled.
            input_note.isVisible = true
            input_quantity.text = data.peopleCount
            input_stage.text = data.stage
            input_flat.text = data.flat
            input_room.text = data.roomNumber
            input_table.text = data.tableNumber
        }
    }

    private fun showError(errorList: List<CheckoutErrorModel>) {
        // An empty list shows nothing. Otherwise every listed field is marked, and then a single
        // alert is shown.
        if (errorList.isEmpty()) return
        errorList.forEach { error ->
            when (error.field) {
                CheckoutErrorModel.Field.NAME -> {
                    requireView().input_name.showError()
                    // Fields in the user data block scroll to 20 px above its header.
                    // Address-related fields scroll to the top of the layout.
                    scrollToEmptyField(requireView().text_user_data.top - 20)
                }
                CheckoutErrorModel.Field.PHONE -> {
                    requireView().input_phone.showError()
                    scrollToEmptyField(requireView().text_user_data.top - 20)
                }
                CheckoutErrorModel.Field.PEOPLE_COUNT -> {
                    requireView().input_quantity.showError()
                    scrollToEmptyField(requireView().text_user_data.top - 20)
                }
                CheckoutErrorModel.Field.TABLE_NUMBER -> {
                    requireView().input_table.showError()
                    scrollToEmptyField(0)
                }
                CheckoutErrorModel.Field.ROOM_NUMBER -> {
                    requireView().input_room.showError()
                    scrollToEmptyField(0)
                }
                // The address row has no input with an error state, so its icon and divider are
                // tinted red instead. Picking an address restores the normal colours.
                CheckoutErrorModel.Field.USER_ADDRESS -> {
                    requireView().img_address.imageTintList = ColorStateList.valueOf(getAppThemeHelper().redColor)
                    requireView().divider_view.setBackgroundColor(getAppThemeHelper().redColor)
                    scrollToEmptyField(0)
                }
                CheckoutErrorModel.Field.FLAT -> {
                    requireView().input_flat.showError()
                    scrollToEmptyField(0)
                }
                CheckoutErrorModel.Field.STAGE -> {
                    requireView().input_stage.showError()
                    scrollToEmptyField(0)
                }
                else -> Unit
            }
        }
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

    private fun scrollToEmptyField(y: Int) {
        ViewPropertyObjectAnimator
            .animate(requireView().checkout_layout)
            .scrollY(y)
            .setDuration(300)
            .start()
    }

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

    private fun setData(data: CheckoutViewState) {
        state = data
        setDeliveryData(data.deliveryState)
        setDeliveryTimeData(data.deliveryTimeState)
        setCashbackData(data.cashbackState)
        setPaymentData(data.paymentState)
        setPricesData(data.pricesState)
        requireView().input_quantity.isVisible = data.userState.shouldShowPeopleCountField
        requireView().layout_promocode_apply.isVisible = !data.userState.isPromocodeApplied
        requireView().layout_promocode_applied.isVisible = data.userState.isPromocodeApplied
        requireView().input_promo_code_applied.setText(res.getString(R.string.promocode_applied))
        requireView().text_promocode_cancel.isVisible = data.userState.isPromocodeApplied
        requireView().input_promo_code.setText(data.detailsState.promocode)
        if (isFirstScreenLaunch) {
            isFirstScreenLaunch = false
            animateLayoutVisibility(500L)
        } else {
            animateLayoutVisibility(0L)
        }
    }

    /**
     * The content layout starts hidden behind the skeleton, and this fades one into the other.
     */
    private fun animateLayoutVisibility(duration: Long) {
        requireView().checkout_layout.animate().alpha(1.0f).setDuration(duration).start()
        requireView().layout_skeleton.animate().alpha(0.0f).setDuration(duration).start()
    }

    private fun setDeliveryData(deliveryState: DeliveryViewState) {
        deliveryTypesAdapter.setItems(deliveryState.deliveryTypeModels)
        deliveryTypesAdapter.notifyDataSetChanged()

        requireView().input_address.text = deliveryState.addressText
        // Delivery types: 0, 1 - by address, 2 - pickup, 3 - reservation, 4 - table, 5 - room
        when (deliveryState.type) {
            0, 1 -> requireView().img_address.setImageResource(R.drawable.ic_location)
            2 -> requireView().img_address.setImageResource(R.drawable.ic_pickup)
            3 -> requireView().img_address.setImageResource(R.drawable.ic_table_black)
            4, 5 -> requireView().img_address.setImageResource(R.drawable.ic_in_room)
        }
        // Flat and stage inputs appear only for delivery type 1, and only when the state asks for
        // address details.
        requireView().layout_flat.isVisible = deliveryState.type == 1 &&
            deliveryState.shouldShowLayoutAddressDetails
        requireView().layout_room.isVisible = deliveryState.type == 5
        requireView().layout_table.isVisible = deliveryState.type == 4
        // The delivery price row appears only for the address delivery types 0 and 1.
        requireView().layout_price_delivery.isVisible = deliveryState.type == 0 ||
            deliveryState.type == 1

        requireView().img_expand_layout.apply {
            visibility = if (deliveryState.shouldShowCompanyAddressDropdown) View.VISIBLE else View.GONE
        }
        requireView().layout_address.apply {
            isEnabled = deliveryState.shouldShowCompanyAddressDropdown
        }

        // The addresses list holds either user or company addresses. filterIsInstance keeps only
        // the kind that matches the flag, and entries of the other kind are dropped.
        if (deliveryState.isListOfUserAddresses) {
            val userAddressList = deliveryState.addresses.filterIsInstance<UserAddress>()
            setUserAddressesPicker(userAddressList, deliveryState.selectedIndex)
        } else {
            val companyAddressList = deliveryState.addresses.filterIsInstance<CheckoutCompanyAddress>()
            setCompanyAddressesPicker(companyAddressList, deliveryState.selectedIndex)
        }
    }

    private fun setDeliveryTimeData(deliveryTimeState: DeliveryTimeViewState) {
        deliveryTimeAdapter.setItems(deliveryTimeState.deliveryTimeTypeModels)
        deliveryTimeAdapter.notifyDataSetChanged()
        requireView().layout_delivery_time.isVisible = deliveryTimeState.shouldShowDayTimeForDelivery
        requireView().text_order_date.text = deliveryTimeState.dayForDeliveryText
        requireView().text_order_time.text = deliveryTimeState.timeForDeliveryText
        // Listeners are set again on every Data emission, so each picker opens with the latest
        // lists and selected index.
        requireView().layout_date.setOnClickListener {
            CheckoutPicker(
                deliveryTimeState.dayList,
                deliveryTimeState.dayIndex,
                { index -> viewModel.onDaySelected(index) }
            ).apply {
                show(parentFragmentManager, this.tag)
            }
        }
        requireView().layout_time.setOnClickListener {
            CheckoutPicker(
                deliveryTimeState.timesList,
                deliveryTimeState.timeIndex,
                { index -> viewModel.onTimeSelected(index) }
            ).apply {
                show(parentFragmentManager, this.tag)
            }
        }
    }

    private fun setCashbackData(cashbackState: CashbackViewState) {
        requireView().layout_cashback.isVisible = cashbackState.isCashbackAvailable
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
        requireView().text_cashback.text = res.getString(
            R.string.cashback_available,
            cashbackAvailable,
            minCashbackAmount
        )
        // Any non-zero applied amount locks the input, hides apply and shows cancel. Zero means
        // nothing is applied.
        if (cashbackState.paidByCashbackAmount != 0.0) {
            requireView().input_cashback.setColoredHint(
                res.getString(R.string.cashback_applied),
                getAppThemeHelper().mainTextColor
            )
            requireView().text_cashback_apply.isVisible = false
        } else {
            requireView().input_cashback.setColoredHint(res.getString(R.string.edit_text_hint_cashback))
        }
        requireView().input_cashback.setEditTextEnabled(cashbackState.paidByCashbackAmount == 0.0)
        requireView().text_cashback_cancel.isVisible = cashbackState.paidByCashbackAmount != 0.0
    }

    private fun setPaymentData(paymentState: PaymentViewState) {
        paymentTypeAdapter.setItems(paymentState.paymentTypeModels)
        paymentTypeAdapter.notifyDataSetChanged()
    }

    private fun setPricesData(pricesState: PricesViewState) {
        val currency = pricesState.currency
        requireView().text_delivery_price.text = requireContext().getString(
            R.string.general_currency,
            currency.first,
            getPrice(pricesState.deliveryPrice),
            currency.second
        )
        // The undiscounted price is passed to the button only when it is higher than the total.
        // For example, 120 against a total of 100 passes both, while 100 against 100 passes only
        // the total.
        if (pricesState.priceWithoutDiscount <= pricesState.totalPrice) {
            requireView().button.setPrices(pricesState.totalPrice)
        } else {
            requireView().button.setPrices(pricesState.totalPrice, pricesState.priceWithoutDiscount)
        }

        requireView().text_check.text = requireContext().getString(
            R.string.general_currency,
            currency.first,
            getPrice(pricesState.checkPrice),
            currency.second
        )
        requireView().text_price_delivery.text = requireContext().getString(
            R.string.general_currency,
            currency.first,
            getPrice(pricesState.deliveryPrice),
            currency.second
        )
        requireView().text_price_promocode.text = requireContext().getString(
            R.string.general_currency,
            currency.first,
            getPrice(pricesState.totalPromoDiscountsAmount),
            currency.second
        )
        requireView().layout_price_promo.isVisible = pricesState.priceWithoutDiscount > 0
        requireView().text_price_cashback.text = requireContext().getString(
            R.string.general_currency,
            currency.first,
            getPrice(pricesState.cashbackDiscount),
            currency.second
        )
        requireView().layout_price_cashback.isVisible = pricesState.cashbackDiscount > 0
        requireView().text_total_price.text = requireContext().getString(
            R.string.general_currency,
            currency.first,
            getPrice(pricesState.totalPrice),
            currency.second
        )
    }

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

    private fun setUserAddressesPicker(addressList: List<UserAddress>, selectedIndex: Int) {
        var addresses = addressList.map { address ->
            address.title ?: res.getAddressFormattedName(
                address.street,
                address.house
            )
        }.toMutableList()
        // The last picker item opens the new address screen
        addresses.add(res.getString(R.string.picker_add_address))
        requireView().layout_address.setOnClickListener {
            // Stops the field listeners from forwarding until the picker finishes, because
            // choosing an address writes flat and stage into the inputs below.
            shouldTrackTextUpdates = false
            CheckoutPicker(
                addresses,
                selectedIndex,
                { index -> handleUserAddressPickerChoice(addressList, index) },
                { shouldTrackTextUpdates = true }
            ).apply {
                show(parentFragmentManager, this.tag)
            }
        }
    }

    private fun setCompanyAddressesPicker(addressList: List<CheckoutCompanyAddress>, selectedIndex: Int) {
        requireView().layout_address.setOnClickListener {
            CheckoutPicker(
                addressList.map { it.address },
                selectedIndex,
                { index -> handleCompanyAddressPickerChoice(addressList, index) }
            ).apply {
                show(parentFragmentManager, this.tag)
            }
        }
    }

    internal fun handleUserAddressPickerChoice(addressList: List<UserAddress>, addressIndex: Int) {
        // Clears the red error tint that showError puts on the address row.
        requireView().img_address.imageTintList = ColorStateList.valueOf(
            getAppThemeHelper().mainTextColor
        )
        requireView().divider_view.setBackgroundColor(getAppThemeHelper().strokeColor)
        // The picker list has one extra entry appended after the addresses, so an index equal to
        // the list size means "add address". For example, with 3 addresses, indices 0 to 2 select
        // an address and 3 opens the new-address screen.
        if (addressIndex == addressList.size) {
            transitionTo(
                R.id.checkoutFragment_toCreateNewAddressFragment,
                animated = false
            )
        } else {
            val address = addressList[addressIndex]
            viewModel.onUserAddressClicked(address)
            // These writes run while shouldTrackTextUpdates is false, so they are not sent back
            // through onFlatTextChanged or onStageTextChanged.
            requireView().input_flat.text = address.flat
            requireView().input_stage.text = address.stage
        }
    }

    internal fun handleCompanyAddressPickerChoice(
        addressList: List<CheckoutCompanyAddress>,
        addressIndex: Int
    ) {
        requireView().img_address.imageTintList = ColorStateList.valueOf(
            getAppThemeHelper().mainTextColor
        )
        requireView().divider_view.setBackgroundColor(getAppThemeHelper().strokeColor)
        val address = addressList[addressIndex]
        viewModel.onCompanyAddressClicked(address.id)
    }

    /**
     * -1 means nothing is selected, so there is no scroll. Otherwise the inner list snaps to the
     * selected chip each time the composite item is bound.
     */
    private fun createParentDeliveryTypesRenderer() = CompositeViewRenderer<FiltersCompositeModel, ViewFinder>(
        R.layout.item_filters,
        live.dots.jacksburders.R.id.recycler_view,
        FiltersCompositeModel::class.java
    ) { _, viewFinder, _ ->
        if (viewModel.selectedDeliveryTypeIndex != -1) {
            val recyclerView: RecyclerView = viewFinder.find(live.dots.jacksburders.R.id.recycler_view)
            recyclerView.smoothSnapToPosition(requireContext(), viewModel.selectedDeliveryTypeIndex)
        }
    }

    private fun createParentDeliveryTimesRenderer() = CompositeViewRenderer<FiltersCompositeModel, ViewFinder>(
        R.layout.item_filters,
        live.dots.jacksburders.R.id.recycler_view,
        FiltersCompositeModel::class.java
    ) { _, viewFinder, _ ->
        if (viewModel.selectedDeliveryTimeIndex != -1) {
            val recyclerView: RecyclerView = viewFinder.find(live.dots.jacksburders.R.id.recycler_view)
            recyclerView.smoothSnapToPosition(requireContext(), viewModel.selectedDeliveryTimeIndex)
        }
    }

    private fun createParentPaymentTypesRenderer() = CompositeViewRenderer<FiltersCompositeModel, ViewFinder>(
        R.layout.item_filters,
        live.dots.jacksburders.R.id.recycler_view,
        FiltersCompositeModel::class.java
    ) { _, viewFinder, _ ->
        if (viewModel.selectedPaymentTypeIndex != -1) {
            val recyclerView: RecyclerView = viewFinder.find(live.dots.jacksburders.R.id.recycler_view)
            recyclerView.smoothSnapToPosition(requireContext(), viewModel.selectedPaymentTypeIndex)
        }
    }

    /**
     * Nothing is set up without a mask. The editor action listener returns false so the default
     * IME action still runs.
     */
    private fun setPhoneMask(phoneMask: String?) {
        if (phoneMask.isNullOrEmpty()) return
        requireView().input_phone?.editText?.setOnEditorActionListener { _, _, _ ->
            false
        }

        val mask = phoneMask.formatPhoneMask()
        val phoneListener = MaskedTextChangedListener(
            mask,
            requireView().input_phone!!.editText,
            object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    // Only a completely filled mask reports the number. The stripped formatted
                    // value is preferred, with the mask's extracted value as a fallback.
                    if (maskFilled) {
                        val number = formattedValue.removeExtraCharsFromPhone()
                        viewModel.onPhoneNumberComplete(number ?: extractedValue)
                        requireView().input_phone.hideKeyboard()
                    }
                }
            }
        )
        requireView().input_phone?.editText?.apply {
            inputType = InputType.TYPE_CLASS_PHONE
        }
        requireView().input_phone?.editText?.addTextChangedListener(phoneListener)
        // The mask listener is also the focus listener, so the mask library can react to focus
        // changes.
        requireView().input_phone?.editText?.onFocusChangeListener = phoneListener
    }

    /**
     * Replays a navigation that was recorded before the fragment paused, without the expanding
     * animation, and stops the button animation first.
     */
    override fun onResume() {
        super.onResume()
        destinationId?.let {
            requireView().button.animateButton(false)
            transitionTo(it, false, destinationBundle)
        }
    }

    /**
     * Saving runs in the fragment's lifecycleScope rather than the view's, because the view scope
     * may end first when the view is destroyed.
     */
    override fun onPause() {
        super.onPause()
        lifecycleScope.launch {
            viewModel.saveState()
        }
        transitionAnimation.cancel()
        requireView().button.animateButton(false)
        requireView().transition_view.clearAnimation()
    }

    /**
     * When animated, the transition view is drawn with a radius of half its height and scaled up
     * from its centre. Navigation is delayed by the same duration as the animation. When not
     * animated, it navigates at once and clears the pending target.
     */
    private fun transitionTo(destinationId: Int, animated: Boolean = true, args: Bundle? = null) {
        this.destinationId = destinationId
        destinationBundle = args
        if (animated) {
            requireView().transition_view.apply {
                setRoundedCorners(
                    getAppThemeHelper().primaryColor,
                    null,
                    0f,
                    requireView().transition_view.height / 2
                )
                visibility = View.VISIBLE
            }
            requireView().transition_view.startAnimation(transitionAnimation)
            // Uses the same integer resource as the animation duration, so navigation happens when
            // the scale ends.
            runAfterDelay(
                requireContext().resources.getInteger(R.integer.integer_CheckoutTransitionAnimationDuration)
                    .toLong()
            ) {
                transitionStarted = false
                findNavController().navigate(destinationId)
            }
        } else {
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
     * This is a getter, so each read builds a new ScaleAnimation. It scales 36 times around the
     * view centre so the small transition view covers the screen. fillAfter keeps it expanded
     * until navigation.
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
        duration = requireContext().resources.getInteger(
            R.integer.integer_CheckoutTransitionAnimationDuration
        ).toLong()
        fillAfter = true
        setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                    // Focus is dropped as the transition starts, so no input keeps the cursor or
                    // keyboard under the covering view.
                    requireView().container_layout.clearFocus()
                }

                // Once the screen is covered, the status bar takes the primary colour to match the
                // transition view.
                override fun onAnimationEnd(animation: Animation?) {
                    activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                    activity?.window?.statusBarColor = getAppThemeHelper().primaryColor
                }

                override fun onAnimationRepeat(animation: Animation?) {}
            }
        )
    }
}
