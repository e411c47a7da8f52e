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
import kotlinx.android.synthetic.main.fragment_payment_method.*
import live.dots.R
import live.dots.analytic.AnalyticManager
import live.dots.model.checkout.OnlinePaymentData
import live.dots.model.settings.AppThemeMode
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.utils.getPrice
import live.dots.utils.vibrate
import live.dots.utils.extensions.setColorStateList
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.helpers.CurrencyHelper

/**
 * Screen that pays an order by card or Google Pay through Cloudipsp. It receives both kinds of
 * payment result itself as the GooglePayCallback and PayCallback.
 */
@AndroidEntryPoint
class PaymentMethodFragment : Hilt_PaymentMethodFragment(R.layout.fragment_payment_method),
    Cloudipsp.GooglePayCallback, Cloudipsp.PayCallback {

    companion object {
        /**
         * Request code passed to googlePayInitialize and matched again in onActivityResult, so
         * both uses must keep the same value.
         */
        private const val RC_GOOGLE_PAY = 10

        const val ARG_PAYMENT_DATA = "payment_data"
        const val ARG_IS_FROM_ACTIVE_ORDERS = "arg_is_from_active_orders"

        /**
         * Bundle key for googlePayCall, so the call survives recreation while the Google Pay
         * screen is open.
         */
        private const val K_GOOGLE_PAY_CALL = "google_pay_call"
    }

    @Inject
    lateinit var currencyHelper: CurrencyHelper

    @Inject
    lateinit var analyticManager: AnalyticManager

    /**
     * Assigned only when the arguments carry ARG_PAYMENT_DATA. Cloudipsp is built from it right
     * after, so that argument is required.
     */
    private lateinit var paymentData: OnlinePaymentData

    private var cloudipsp: Cloudipsp? = null

    private var googlePayCall: GooglePayCall? = null
    /**
     * Starts false, so Google Pay is the selected method and the keyboard stays hidden when the
     * screen first appears.
     */
    private val cartTypeSelected = MutableLiveData(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound to this fragment's lifecycle. System back goes through onBackPressed instead of
        // leaving the screen directly.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored before any Google Pay result can arrive, because googlePayComplete needs the
        // call object from before recreation.
        if (savedInstanceState != null) {
            googlePayCall = savedInstanceState.getParcelable(K_GOOGLE_PAY_CALL)
        }

        arguments?.getSerializable(ARG_PAYMENT_DATA)?.let {
            paymentData = it as OnlinePaymentData
        }

        analyticManager.logViewPaymentScreen()

        // Must run after paymentData is set. The web view is handed to Cloudipsp here, so it must
        // exist before any payment starts.
        cloudipsp = Cloudipsp(paymentData.merchantId, webView)

        setupListeners()
        setupView()
        setupData()

        rbt_cart.setOnClickListener {
            cartTypeSelected.value = true
        }

        rbt_google_pay.setOnClickListener {
            cartTypeSelected.value = false
        }

        // LiveData delivers the current value once the view is started, so this block also sets
        // the initial layout.
        cartTypeSelected.observe(viewLifecycleOwner) { isCartTypeSelected ->
            rbt_cart.isChecked = isCartTypeSelected
            rbt_google_pay.isChecked = isCartTypeSelected.not()
            cardLayout.isVisible = isCartTypeSelected
            cart_button.isVisible = isCartTypeSelected
            layout_gpay_button.isVisible = isCartTypeSelected.not()
            layout_gpay_order_price.isVisible = isCartTypeSelected.not()
            setupFocusAndKeyboard(isCartTypeSelected)
        }
    }

    private fun setupFocusAndKeyboard(isCartTypeSelected: Boolean) {
        if (isCartTypeSelected) {
            inputCardNumber.requestFocus()
            showKeyboard(inputCardNumber)
        } else {
            hideKeyboard()
            inputCardNumber.clearFocus()
        }
    }

    private fun hideKeyboard() {
        val inputMethodManager =
            requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * While the web view is waiting for confirmation, back skips that step and re-enables the
     * buttons instead of asking to leave.
     */
    private fun onBackPressed() {
        if (webView.waitingForConfirm()) {
            webView.skipConfirm()
            hideProgress()
            return
        }
        showPayCloseDialog()
    }

    /**
     * The "pay" button only dismisses the dialog and keeps the user here. The "back" button leaves
     * to active orders.
     */
    private fun showPayCloseDialog() {
        BaseDialogFragment(
            requireContext(),
            title = res.getString(R.string.order_pay_alert_title),
            msg = res.getString(R.string.order_pay_alert_msg),
            okButtonText = res.getString(R.string.order_pay_alert_pay),
            cancelButtonText = res.getString(R.string.order_pay_alert_back),
            onOkButtonListener = { dialog, _ ->
                dialog.dismiss()
            },
            onCancelButtonListener = { dialog, _ ->
                dialog.dismiss()
                findNavController().navigate(R.id.paymentMethodFragment_toActiveOrdersFragment)
            }
        ).show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved even when null, so a later restore reads null rather than a stale call.
        outState.putParcelable(K_GOOGLE_PAY_CALL, googlePayCall)
    }

    private fun setupView() {
        container_layout.setBackgroundColor(appThemeHelper.backgroundColor)
        btn_google_pay.setBackgroundColor(appThemeHelper.gPayBtnBackgroundColor)

        val icGooglePay = if (appThemeHelper.appTheme == AppThemeMode.LightMode) {
            R.drawable.ic_google_pay_white
        } else {
            R.drawable.ic_google_pay_dark
        }
        img_g_pay.setImageResource(icGooglePay)

        toolbar.setToolbarTitle(res.getString(R.string.payment_toolbar_title))
        // The whole Google Pay block is hidden on devices Cloudipsp reports as unsupported.
        layout_gpay.isVisible = Cloudipsp.supportsGooglePay(requireContext())
        layout_gpay.setRoundedCorners(appThemeHelper.blockColor)
        layout_cpay.setRoundedCorners(appThemeHelper.blockColor)
        layout_gpay_button.setBackgroundColor(appThemeHelper.blockColor)
        cart_button.setButtonTitle(res.getString(R.string.pay_btn))

        rbt_google_pay.setColorStateList(
            appThemeHelper.primaryColor,
            appThemeHelper.lightGreyColor
        )

        rbt_cart.setColorStateList(
            appThemeHelper.primaryColor,
            appThemeHelper.lightGreyColor
        )

        rbt_google_pay.setTextColor(appThemeHelper.mainTextColor)
        rbt_cart.setTextColor(appThemeHelper.mainTextColor)


        rbt_google_pay.text = res.getString(R.string.payment_method_google_pay)
        rbt_cart.text = res.getString(R.string.payment_method_cart)

        inputCardNumber.hint = res.getString(R.string.order_pay_cart)
        inputCardNumber.setHintTextColor(appThemeHelper.lightGreyColor)
        inputCardNumber.setTextColor(appThemeHelper.mainTextColor)

        inputMonth.hint = res.getString(R.string.order_pay_hint_mounts)
        inputMonth.setHintTextColor(appThemeHelper.lightGreyColor)
        inputMonth.setTextColor(appThemeHelper.mainTextColor)


        inputYear.hint = res.getString(R.string.order_pay_hint_years)
        inputYear.setHintTextColor(appThemeHelper.lightGreyColor)
        inputYear.setTextColor(appThemeHelper.mainTextColor)

        inputCVV.hint = res.getString(R.string.order_pay_cvv)
        inputCVV.setHintTextColor(appThemeHelper.lightGreyColor)
        inputCVV.setTextColor(appThemeHelper.mainTextColor)

        textview.setTextColor(appThemeHelper.lightGreyColor)
        text_check_price_title.text = res.getString(R.string.payment_method_gpay_order_price)
    }

    private fun setupListeners() {
        inputCardNumber.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                setIconColor(imageCard, inputCardNumber.text.toString(), hasFocus)
            }
        }

        inputMonth.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                setIconColor(imageCalendar, inputMonth.text.toString(), hasFocus)
                textview.setTextColor(getIconColor(false, inputYear.text.toString()))
            }
        }

        inputYear.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                setIconColor(imageCalendar, inputYear.text.toString(), hasFocus)
                textview.setTextColor(getIconColor(true, inputYear.text.toString()))
            }

        }

        inputCVV.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                setIconColor(imageCVV, inputCVV.text.toString(), hasFocus)
            }
        }

        cart_button.setOnClick {
            view?.hideKeyboard()
            // Both pay buttons stay disabled until a result callback or a validation failure calls
            // hideProgress.
            showProgress()
            processPay()
        }

        btn_google_pay.setOnClickListener {
            requireContext().vibrate()
            showProgress()
            // The result comes back through onGooglePayInitialized and then onActivityResult with
            // RC_GOOGLE_PAY.
            cloudipsp?.googlePayInitialize(
                paymentData.token,
                requireActivity(),
                RC_GOOGLE_PAY,
                this@PaymentMethodFragment
            )
        }

        toolbar.setOnBackClick {
            onBackPressed()
        }
    }


    private fun setIconColor(icon: ImageView, text: String, hasFocus: Boolean) {
        val color = getIconColor(hasFocus, text)
        val colorStateList = ColorStateList.valueOf(color)
        icon.imageTintList = colorStateList
    }

    /**
     * An icon is highlighted while its field is focused or filled. Otherwise it is grey.
     */
    private fun getIconColor(hasFocus: Boolean, text: String): Int {
        return when {
            hasFocus -> appThemeHelper.mainTextColor
            text.isNotEmpty() -> appThemeHelper.mainTextColor
            else -> appThemeHelper.lightGreyColor
        }
    }

    private fun setupData() {
        val currency = currencyHelper.getCurrencyPair()
        // Rounded to two decimals with HALF_EVEN before conversion to Double, so the shown fee and
        // the total use the same value.
        val commission =
            BigDecimal(paymentData.feeAmount.div(100)).setScale(2, RoundingMode.HALF_EVEN)
                .toDouble()

        textCartCommission.text = res.getString(
            R.string.pay_commission_text,
            currency.first,
            commission.toString(),
            currency.second
        )

        textGPayCommission.text = res.getString(
            R.string.pay_commission_text,
            currency.first,
            commission.toString(),
            currency.second
        )

        // The fee line is hidden when the commission is zero.
        textCartCommission.isVisible = commission > 0
        textGPayCommission.isVisible = commission > 0

        // Example: an orderPrice of 12345 with a commission of 2.5 gives 123.45 + 2.5 = 125.95.
        val orderPriceWithFee = getOrderPriceWithFee(paymentData.orderPrice, commission)

        text_check_price.text = res.getString(
            R.string.general_currency,
            currency.first,
            orderPriceWithFee.getPrice(),
            currency.second
        )

        cart_button.setPrices(orderPriceWithFee)
    }

    // Scales a positive order price by 0.01 and adds the commission
    private fun getOrderPriceWithFee(
        paymentDataOrderPrice: Int,
        commission: Double
    ): Double {
        // When the price is zero or negative, the fee is 0.0 and the result is just the
        // commission.
        val feePercent = 0.01.takeIf { paymentDataOrderPrice > 0 } ?: 0.0
        val orderFee = paymentDataOrderPrice * feePercent
        return orderFee + commission
    }

    /**
     * Returns null when CardInputLayout rejects the input. Errors are told apart by comparing the
     * message with the library's error strings. An unmatched message shows no alert but still
     * re-enables the buttons.
     */
    private fun getCard(): Card? {
        return cardLayout.confirm(object : CardInputLayout.ConfirmationErrorHandler {
            override fun onCardInputErrorCatched(
                view: CardInputLayout,
                editText: EditText,
                error: String
            ) {
                when (error) {
                    getString(R.string.e_invalid_card_number) -> {
                        imageCard.imageTintList =
                            ColorStateList.valueOf(appThemeHelper.accentColor)
                        showErrorAlert(res.getString(R.string.online_payment_card_number_error))
                    }
                    getString(R.string.e_invalid_mm) -> {
                        imageCalendar.imageTintList =
                            ColorStateList.valueOf(appThemeHelper.accentColor)
                        showErrorAlert(res.getString(R.string.online_payment_card_month_error))
                    }
                    getString(R.string.e_invalid_yy) -> {
                        imageCalendar.imageTintList =
                            ColorStateList.valueOf(appThemeHelper.accentColor)
                        showErrorAlert(res.getString(R.string.online_payment_card_year_error))
                    }
                    getString(R.string.e_invalid_date) -> {
                        imageCalendar.imageTintList =
                            ColorStateList.valueOf(appThemeHelper.accentColor)
                        showErrorAlert(res.getString(R.string.online_payment_card_date_error))
                    }
                    getString(R.string.e_invalid_cvv) -> {
                        imageCVV.imageTintList =
                            ColorStateList.valueOf(appThemeHelper.accentColor)
                        showErrorAlert(res.getString(R.string.online_payment_card_cvv_error))
                    }
                }
                hideProgress()
            }

            // Left empty, so the accent tint stays until the field's focus change recolors its
            // icon.
            override fun onCardInputErrorClear(view: CardInputLayout, editText: EditText) {
            }
        })
    }

    private fun processPay() {
        val card = getCard()
        // hideProgress may already have run in the error handler. Calling it again only sets the
        // same state.
        if (card == null) {
            hideProgress()
            return
        }

        // The outcome arrives in onPaidProcessed or onPaidFailure, and both re-enable the buttons.
        cloudipsp?.payToken(card, paymentData.token, this)
    }

    private fun showProgress() {
        progress.isVisible = true
        cart_button.setButtonEnabled(false)
        btn_google_pay.isEnabled = false
    }

    private fun hideProgress() {
        progress.isVisible = false
        cart_button.setButtonEnabled(true)
        btn_google_pay.isEnabled = true
    }


    private fun showErrorAlert(
        msg: String
    ) {
        BaseDialogFragment(
            requireContext(),
            title = res.getString(R.string.general_oops),
            msg = msg,
            okButtonText = res.getString(R.string.general_close),
            cancelButtonText = null,
            onOkButtonListener = { dialog, _ ->
                dialog.dismiss()
            },
            onCancelButtonListener = null
        ).show()
    }

    override fun onPaidFailure(e: Cloudipsp.Exception?) {
        hideProgress()
        // A null exception only re-enables the buttons and shows no alert.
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

    override fun onPaidProcessed(receipt: Receipt?) {
        hideProgress()
        // Only an approved receipt completes the order. Any other status, or a null receipt, shows
        // the generic error and keeps the user here.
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

    override fun onGooglePayInitialized(result: GooglePayCall?) {
        // Kept for googlePayComplete in onActivityResult and saved in onSaveInstanceState.
        googlePayCall = result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RC_GOOGLE_PAY -> {
                // Only RESULT_OK completes the payment. On cancel or error, the buttons are simply
                // re-enabled.
                if (resultCode == Activity.RESULT_OK) {
                    cloudipsp?.googlePayComplete(resultCode, data, googlePayCall, this)!!
                }
                hideProgress()
            }
        }
    }

}
