/*
 * Lets the user pay for an order either by card or by Google Pay through the Cloudipsp SDK, using
 * the OnlinePaymentData passed in the fragment arguments. The card path goes from the pay button
 * through processPay and getCard, which validates the input, to payToken. The Google Pay path
 * calls googlePayInitialize, keeps the returned GooglePayCall in onGooglePayInitialized, and
 * finishes in onActivityResult with googlePayComplete. Both paths report back through
 * onPaidProcessed or onPaidFailure. The progress indicator disables both pay buttons while a
 * payment is running. The cartTypeSelected LiveData decides which method's controls are visible.
 */
package live.dots.ui.orders.pay

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.cloudipsp.android.Card
import com.cloudipsp.android.CardInputLayout
import com.cloudipsp.android.Cloudipsp
import com.cloudipsp.android.GooglePayCall
import com.cloudipsp.android.Receipt
import com.idapgroup.keyboardktx.hideKeyboard
import com.idapgroup.keyboardktx.showKeyboard
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import live.dots.R
import live.dots.analytic.AnalyticManager
import live.dots.databinding.FragmentPaymentMethodBinding
import live.dots.model.checkout.OnlinePaymentData
import live.dots.model.settings.AppThemeMode
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.ui.common.base.BaseFragment
import live.dots.utils.getPrice
import live.dots.utils.vibrate
import live.dots.utils.extensions.setColorStateList
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.helpers.CurrencyHelper

/**
 * The fragment itself is the Google Pay and payment callback passed to the SDK, so results from
 * both payment paths arrive in this class's overrides.
 */
@AndroidEntryPoint(BaseFragment::class)
class PaymentMethodFragment : Hilt_PaymentMethodFragment(R.layout.fragment_payment_method),
    Cloudipsp.GooglePayCallback, Cloudipsp.PayCallback {

    companion object {
        /**
         * Request code given to googlePayInitialize; onActivityResult only completes Google Pay
         * when the returned code equals this value.
         */
        private const val RC_GOOGLE_PAY = 10

        /**
         * Required argument holding a Serializable OnlinePaymentData, because paymentData is read
         * without a check right after it is assigned in onViewCreated.
         */
        const val ARG_PAYMENT_DATA = "payment_data"
        /**
         * Read again in onPaidProcessed and passed on unchanged to the order-complete screen; it
         * defaults to false when absent.
         */
        const val ARG_IS_FROM_ACTIVE_ORDERS = "arg_is_from_active_orders"

        /**
         * Bundle key under which googlePayCall survives recreation between Google Pay
         * initialization and the activity result.
         */
        private const val K_GOOGLE_PAY_CALL = "google_pay_call"
    }

    @Inject
    lateinit var currencyHelper: CurrencyHelper

    @Inject
    lateinit var analyticManager: AnalyticManager

    /**
     * Supplies merchantId for the SDK client, token for both payment calls, and feeAmount and
     * orderPrice for the displayed totals.
     */
    private lateinit var paymentData: OnlinePaymentData

    /**
     * Every SDK call goes through ?., so nothing is sent while this is null.
     */
    private var cloudipsp: Cloudipsp? = null

    private lateinit var binding: FragmentPaymentMethodBinding

    /**
     * Set by onGooglePayInitialized or restored from saved state, then handed to
     * googlePayComplete.
     */
    private var googlePayCall: GooglePayCall? = null
    /**
     * Starts as false, so the Google Pay controls are shown first and the card form is hidden
     * until rbtCart is clicked.
     */
    private val cartTypeSelected = MutableLiveData(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle so the callback is dropped with it; while registered,
        // it replaces default back navigation with onBackPressed.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentPaymentMethodBinding.bind(view)
        if (savedInstanceState != null) {
            googlePayCall = savedInstanceState.getParcelable(K_GOOGLE_PAY_CALL)
        }

        arguments?.getSerializable(ARG_PAYMENT_DATA)?.let {
            paymentData = it as OnlinePaymentData
        }

        analyticManager.logViewPaymentScreen()

        // Built once per view around binding.webView, which onBackPressed later queries with
        // waitingForConfirm.
        cloudipsp = Cloudipsp(paymentData.merchantId, binding.webView)

        setupListeners()
        setupView()
        setupData()

        // The radio clicks only update the LiveData; the observer below applies the checked states
        // and visibility, so both buttons stay mutually exclusive.
        binding.rbtCart.setOnClickListener {
            cartTypeSelected.value = true
        }

        binding.rbtGooglePay.setOnClickListener {
            cartTypeSelected.value = false
        }

        // Because the LiveData already holds a value, this also runs once when the view starts and
        // sets up the initial Google Pay layout.
        cartTypeSelected.observe(viewLifecycleOwner) { isCartTypeSelected ->
            binding.rbtCart.isChecked = isCartTypeSelected
            binding.rbtGooglePay.isChecked = isCartTypeSelected.not()
            binding.cardLayout.isVisible = isCartTypeSelected
            binding.cartButton.isVisible = isCartTypeSelected
            binding.layoutGpayButton.isVisible = isCartTypeSelected.not()
            binding.layoutGpayOrderPrice.isVisible = isCartTypeSelected.not()
            setupFocusAndKeyboard(isCartTypeSelected)
        }
    }

    /**
     * Choosing card moves focus to the card number and opens the keyboard; choosing Google Pay
     * closes it and drops that focus.
     */
    private fun setupFocusAndKeyboard(isCartTypeSelected: Boolean) {
        if (isCartTypeSelected) {
            binding.inputCardNumber.requestFocus()
            showKeyboard(binding.inputCardNumber)
        } else {
            hideKeyboard()
            binding.inputCardNumber.clearFocus()
        }
    }

    /**
     * Closes the soft keyboard for this fragment's window; the pay button uses a separate View
     * extension with the same name.
     */
    private fun hideKeyboard() {
        val inputMethodManager =
            requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * If the SDK's web view is waiting for a confirmation, back cancels that step and re-enables
     * the buttons instead of leaving the screen.
     */
    private fun onBackPressed() {
        if (binding.webView.waitingForConfirm()) {
            binding.webView.skipConfirm()
            hideProgress()
            return
        }
        showPayCloseDialog()
    }

    /**
     * The positive button only dismisses the dialog and the user stays on this screen; only the
     * negative button leaves, going to active orders.
     */
    private fun showPayCloseDialog() {
        BaseDialogFragment(
            requireContext(),
            title = res.getString(R.string.order_pay_alert_title),
            message = res.getString(R.string.order_pay_alert_msg),
            positiveButtonTitle = res.getString(R.string.order_pay_alert_pay),
            negativeButtonTitle = res.getString(R.string.order_pay_alert_back),
            onPositiveButtonClick = { dialog, _ ->
                dialog.dismiss()
            },
            onNegativeButtonClick = { dialog, _ ->
                dialog.dismiss()
                findNavController().navigate(R.id.paymentMethodFragment_toActiveOrdersFragment)
            }
        ).show()
    }

    /**
     * Stores googlePayCall, which may be null, so a recreated fragment can still complete a Google
     * Pay flow.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(K_GOOGLE_PAY_CALL, googlePayCall)
    }

    private fun setupView() {
        binding.containerLayout.setBackgroundColor(appThemeHelper.backgroundColor)
        binding.btnGooglePay.setBackgroundColor(appThemeHelper.gPayBtnBackgroundColor)
        binding.btnGooglePay.setTextColor(appThemeHelper.backgroundColor)

        // The light theme uses the white Google Pay icon and any other theme uses the dark one,
        // matching the themed button background.
        val icGooglePay = if (appThemeHelper.appTheme == AppThemeMode.LightMode) {
            R.drawable.ic_google_pay_white
        } else {
            R.drawable.ic_google_pay_dark
        }
        binding.imgGPay.setImageResource(icGooglePay)

        binding.toolbar.setToolbarTitle(res.getString(R.string.payment_toolbar_title))
        // The Google Pay block is shown only when the SDK reports that the device supports it.
        binding.layoutGpay.isVisible = Cloudipsp.supportsGooglePay(requireContext())
        binding.layoutGpay.setRoundedCorners(appThemeHelper.blockColor)
        binding.layoutCpay.setRoundedCorners(appThemeHelper.blockColor)
        binding.layoutGpayButton.setBackgroundColor(appThemeHelper.blockColor)
        binding.cartButton.setButtonTitle(res.getString(R.string.pay_btn))

        binding.rbtGooglePay.setColorStateList(
            appThemeHelper.primaryColor,
            appThemeHelper.lightGreyColor
        )

        binding.rbtCart.setColorStateList(
            appThemeHelper.primaryColor,
            appThemeHelper.lightGreyColor
        )

        binding.rbtGooglePay.setTextColor(appThemeHelper.mainTextColor)
        binding.rbtCart.setTextColor(appThemeHelper.mainTextColor)


        binding.rbtGooglePay.text = res.getString(R.string.payment_method_google_pay)
        binding.rbtCart.text = res.getString(R.string.payment_method_cart)

        binding.inputCardNumber.hint = res.getString(R.string.order_pay_cart)
        binding.inputCardNumber.setHintTextColor(appThemeHelper.lightGreyColor)
        binding.inputCardNumber.setTextColor(appThemeHelper.mainTextColor)

        binding.inputMonth.hint = res.getString(R.string.order_pay_hint_mounts)
        binding.inputMonth.setHintTextColor(appThemeHelper.lightGreyColor)
        binding.inputMonth.setTextColor(appThemeHelper.mainTextColor)


        binding.inputYear.hint = res.getString(R.string.order_pay_hint_years)
        binding.inputYear.setHintTextColor(appThemeHelper.lightGreyColor)
        binding.inputYear.setTextColor(appThemeHelper.mainTextColor)

        binding.inputCVV.hint = res.getString(R.string.order_pay_cvv)
        binding.inputCVV.setHintTextColor(appThemeHelper.lightGreyColor)
        binding.inputCVV.setTextColor(appThemeHelper.mainTextColor)

        binding.textview.setTextColor(appThemeHelper.lightGreyColor)
        binding.textCheckPriceTitle.text = res.getString(R.string.payment_method_gpay_order_price)
    }

    private fun setupListeners() {
        binding.inputCardNumber.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                setIconColor(binding.imageCard, binding.inputCardNumber.text.toString(), hasFocus)
            }
        }

        binding.inputMonth.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                setIconColor(binding.imageCalendar, binding.inputMonth.text.toString(), hasFocus)
                binding.textview.setTextColor(getIconColor(false, binding.inputYear.text.toString()))
            }
        }

        binding.inputYear.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                setIconColor(binding.imageCalendar, binding.inputYear.text.toString(), hasFocus)
                binding.textview.setTextColor(getIconColor(hasFocus, binding.inputYear.text.toString()))
            }

        }

        binding.inputCVV.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                setIconColor(binding.imageCVV, binding.inputCVV.text.toString(), hasFocus)
            }
        }

        // showProgress disables both pay buttons before the payment starts, which prevents a
        // second submit while a request is running.
        binding.cartButton.setOnClick {
            view?.hideKeyboard()
            showProgress()
            processPay()
        }

        binding.btnGooglePay.setOnClickListener {
            requireContext().vibrate()
            showProgress()
            // The result first arrives in onGooglePayInitialized and then, through the started
            // activity, in onActivityResult under RC_GOOGLE_PAY.
            cloudipsp?.googlePayInitialize(
                paymentData.token,
                requireActivity(),
                RC_GOOGLE_PAY,
                this@PaymentMethodFragment
            )
        }

        binding.toolbar.setOnBackClick {
            onBackPressed()
        }
    }


    /**
     * Tints the icon with the colour picked by getIconColor, for example mainTextColor when the
     * field is unfocused but already filled.
     */
    private fun setIconColor(icon: ImageView, text: String, hasFocus: Boolean) {
        val color = getIconColor(hasFocus, text)
        val colorStateList = ColorStateList.valueOf(color)
        icon.imageTintList = colorStateList
    }

    /**
     * Focus wins over content: a focused field or any non-empty text gives mainTextColor, and only
     * an unfocused empty field gives lightGreyColor.
     */
    private fun getIconColor(hasFocus: Boolean, text: String): Int {
        return when {
            hasFocus -> appThemeHelper.mainTextColor
            text.isNotEmpty() -> appThemeHelper.mainTextColor
            else -> appThemeHelper.lightGreyColor
        }
    }

    /**
     * Divides feeAmount by 100, rounds the result to two decimals with half-even rounding, and
     * uses it for both commission labels and the total.
     */
    private fun setupData() {
        val currency = currencyHelper.getCurrencyPair()
        val commission =
            BigDecimal(paymentData.feeAmount.div(100)).setScale(2, RoundingMode.HALF_EVEN)
                .toDouble()

        binding.textCartCommission.text = res.getString(
            R.string.pay_commission_text,
            currency.first,
            commission.toString(),
            currency.second
        )

        binding.textGPayCommission.text = res.getString(
            R.string.pay_commission_text,
            currency.first,
            commission.toString(),
            currency.second
        )

        // Both commission labels are hidden when the rounded commission is zero or less.
        binding.textCartCommission.isVisible = commission > 0
        binding.textGPayCommission.isVisible = commission > 0

        val orderPriceWithFee = getOrderPriceWithFee(paymentData.orderPrice, commission)

        binding.textCheckPrice.text = res.getString(
            R.string.general_currency,
            currency.first,
            orderPriceWithFee.getPrice(),
            currency.second
        )

        // The same fee-inclusive total is shown in the Google Pay price text and passed to the
        // card pay button.
        binding.cartButton.setPrices(orderPriceWithFee)
    }

    // Scales a positive order price by 0.01 and adds the commission
    private fun getOrderPriceWithFee(
        paymentDataOrderPrice: Int,
        commission: Double
    ): Double {
        // When the price is zero or negative, centsToUnits is 0.0 and the result is just the
        // commission.
        val centsToUnits = 0.01.takeIf { paymentDataOrderPrice > 0 } ?: 0.0
        // For example, an orderPrice of 15000 gives 150.0, and with a commission of 12.5 the
        // method returns 162.5.
        val orderPrice = paymentDataOrderPrice * centsToUnits
        return orderPrice + commission
    }

    /**
     * Returns the Card built by cardLayout.confirm, or null when validation fails, in which case
     * the handler below has already reported the error.
     */
    private fun getCard(): Card? {
        return binding.cardLayout.confirm(object : CardInputLayout.ConfirmationErrorHandler {
            override fun onCardInputErrorCatched(
                view: CardInputLayout,
                editText: EditText,
                error: String
            ) {
                // Matches the SDK's error text against the e_invalid_* strings; a match tints the
                // related icon with accentColor and shows a specific alert, and any other text
                // only re-enables the buttons.
                when (error) {
                    getString(R.string.e_invalid_card_number) -> {
                        binding.imageCard.imageTintList =
                            ColorStateList.valueOf(appThemeHelper.accentColor)
                        showErrorAlert(res.getString(R.string.online_payment_card_number_error))
                    }
                    getString(R.string.e_invalid_mm) -> {
                        binding.imageCalendar.imageTintList =
                            ColorStateList.valueOf(appThemeHelper.accentColor)
                        showErrorAlert(res.getString(R.string.online_payment_card_month_error))
                    }
                    getString(R.string.e_invalid_yy) -> {
                        binding.imageCalendar.imageTintList =
                            ColorStateList.valueOf(appThemeHelper.accentColor)
                        showErrorAlert(res.getString(R.string.online_payment_card_year_error))
                    }
                    getString(R.string.e_invalid_date) -> {
                        binding.imageCalendar.imageTintList =
                            ColorStateList.valueOf(appThemeHelper.accentColor)
                        showErrorAlert(res.getString(R.string.online_payment_card_date_error))
                    }
                    getString(R.string.e_invalid_cvv) -> {
                        binding.imageCVV.imageTintList =
                            ColorStateList.valueOf(appThemeHelper.accentColor)
                        showErrorAlert(res.getString(R.string.online_payment_card_cvv_error))
                    }
                }
                hideProgress()
            }

            // Left empty, so error tints are not reset here; the next focus change recolours the
            // icons through setIconColor.
            override fun onCardInputErrorClear(view: CardInputLayout, editText: EditText) {
            }
        })
    }

    private fun processPay() {
        val card = getCard()
        // Invalid card input ends the attempt here; calling hideProgress again after the handler
        // leaves the same state.
        if (card == null) {
            hideProgress()
            return
        }

        cloudipsp?.payToken(card, paymentData.token, this)
    }

    /**
     * Shows the spinner and disables both payment buttons; hideProgress reverses the same three
     * properties.
     */
    private fun showProgress() {
        binding.progress.isVisible = true
        binding.cartButton.setButtonEnabled(false)
        binding.btnGooglePay.isEnabled = false
    }

    private fun hideProgress() {
        binding.progress.isVisible = false
        binding.cartButton.setButtonEnabled(true)
        binding.btnGooglePay.isEnabled = true
    }


    /**
     * Single-button dialog used for all validation and payment errors; closing it only dismisses
     * it.
     */
    private fun showErrorAlert(
        msg: String
    ) {
        BaseDialogFragment(
            requireContext(),
            title = res.getString(R.string.general_oops),
            message = msg,
            positiveButtonTitle = res.getString(R.string.general_close),
            negativeButtonTitle = null,
            onPositiveButtonClick = { dialog, _ ->
                dialog.dismiss()
            },
            onNegativeButtonClick = null
        ).show()
    }

    /**
     * Network failures get the no-internet text and other exceptions show their localized message
     * or toString; a null exception only re-enables the buttons.
     */
    override fun onPaidFailure(e: Cloudipsp.Exception?) {
        hideProgress()
        when (e) {
            is Cloudipsp.Exception.NetworkAccess -> {
                showErrorAlert(msg = res.getString(R.string.no_internet_message))
            }
            else -> {
                if (e != null) {
                    showErrorAlert(msg = e.localizedMessage ?: e.toString())
                }
            }
        }
    }

    /**
     * Only an approved receipt navigates to the completion screen, marked as coming from online
     * payment; a null receipt or any other status shows the generic payment error.
     */
    override fun onPaidProcessed(receipt: Receipt?) {
        hideProgress()
        if (receipt?.status == Receipt.Status.approved) {

            val result = bundleOf(
                ARG_IS_FROM_ACTIVE_ORDERS to (arguments?.getBoolean(ARG_IS_FROM_ACTIVE_ORDERS)
                    ?: false),
                "arg_is_from_online_payment" to true
            )

            findNavController().navigate(
                R.id.paymentMethodFragment_toOrderCompleteFragment,
                result
            )
        } else {
            showErrorAlert(msg = res.getString(R.string.pay_default_error))
        }
    }

    /**
     * The stored call is needed later by googlePayComplete in onActivityResult.
     */
    override fun onGooglePayInitialized(result: GooglePayCall?) {
        googlePayCall = result
    }

    /**
     * Any result other than RESULT_OK for RC_GOOGLE_PAY, such as a cancelled sheet, only
     * re-enables the buttons; other request codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RC_GOOGLE_PAY -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Completion reports through the PayCallback overrides, which clear the
                    // progress state.
                    cloudipsp?.googlePayComplete(resultCode, data, googlePayCall, this)!!
                } else {
                    hideProgress()
                }
            }
        }
    }

}
