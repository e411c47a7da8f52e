/*
 * Runs a bottom sheet that collects the four-digit code sent to phoneNumber, along with any
 * privacy consents the server's mode asks for, and hands them to PhoneConfirmBottomViewModel for
 * confirmation. onViewCreated styles the views, subscribes to the view model's flows and wires the
 * listeners, then disables the button and asks the view model to verify the number. The gdprMode
 * flow decides whether the rules text or the consent block shows. validateConfirmButton combines
 * that mode, the four consent flags and the code length to enable the button. A Success state
 * posts a true fragment result and closes the sheet, while an Error state tints the code field red
 * and may show a dialog built from the server's reply.
 */
package live.dots.ui.profile.confirm

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.checkbox.MaterialCheckBox
import com.idapgroup.keyboardktx.hideKeyboard
import com.poovam.pinedittextfield.LinePinField
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.model.support.SupportInfo
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseBottomSheetDialogFragment
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.ui.common.custom.DotsConfirmButton
import live.dots.ui.common.custom.DotsDividerView
import live.dots.ui.common.custom.DotsTextView
import live.dots.utils.Constants
import live.dots.utils.extensions.clickWithThrottle
import live.dots.utils.extensions.setColorStateList
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * The constructor callbacks live only in this instance. onSupportClick receives null from the chat
 * row and the support phone from the support row. onCancel runs only when the dialog itself is
 * cancelled, for example by back or an outside tap, not when sendResult or a support tap calls
 * dismiss.
 */
@AndroidEntryPoint(BaseBottomSheetDialogFragment::class)
class PhoneConfirmBottomFragment(
    private val phoneNumber: String = "",
    val onSupportClick: (String?) -> Unit = {},
    val onCancel: (() -> Unit)? = null
)
    : Hilt_PhoneConfirmBottomFragment(R.layout.fragment_confirm_phone, true, ) {
    // Scoped to this fragment, so it is discarded together with the sheet.
    private val viewModel: PhoneConfirmBottomViewModel by viewModels()
    // Holds the base mode until the view model's gdprMode flow emits a non-null value.
    private var gdprMode = Constants.PRIVACY_DATA_USAGE_MODE_BASE
    // Each of the four consent flags is written only by its checkbox listener in setupGdpr.
    // validateConfirmButton and confirmPhoneNumber read them.
    private var isGeneralConsentGiven = false
    private var isPersonalDataUsageConsentGiven = false
    private var isThirdPartyDataUsageConsentGiven = false
    private var isMarketingDataUsageConsentGiven = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, a sheet lacks what its caller handed it, so it closes.
        if (savedInstanceState != null) return dismiss()

        setupView()
        setupObserving()
        setupListeners()
        // Runs with an empty code field, so at this point every mode yields a disabled button.
        validateConfirmButton()

        // From here on, the button is enabled only through validateConfirmButton.
        view.findViewById<DotsConfirmButton>(R.id.button).setButtonEnabled(false)
        // The verification request is made after the observers above are started, so the resulting
        // view states reach setupObserving's collector.
        viewModel.verifyPhoneNumber(phoneNumber)
    }

    // Only applies theme colours and localized texts. Visibility and listeners are handled in
    // setupRules, setupGdpr and setupSupportSection.
    private fun setupView() {
        requireView().findViewById<LinearLayout>(R.id.layout_rules).setBackgroundColor(
            appThemeHelper.backgroundColor
        )
        requireView().findViewById<LinearLayout>(R.id.layout_gdpr).setBackgroundColor(
            appThemeHelper.backgroundColor
        )

        // The highlight colour set here is replaced with redColor by showPhoneConfirmError. No
        // shown code sets it back.
        requireView().findViewById<LinePinField>(R.id.inputCode).setBackgroundColor(appThemeHelper.blockColor)
        requireView().findViewById<LinePinField>(R.id.inputCode).setTextColor(appThemeHelper.mainTextColor)
        requireView().findViewById<LinePinField>(R.id.inputCode).setFieldBgColor(appThemeHelper.mainTextColor)
        requireView().findViewById<LinePinField>(R.id.inputCode).setFieldColor(appThemeHelper.mainTextColor)
        requireView().findViewById<LinePinField>(R.id.inputCode).setHighlightPaintColor(appThemeHelper.mainTextColor)

        requireView().findViewById<DotsConfirmButton>(R.id.button).apply {
            text = res.getString(R.string.confirm_phone_confirm_button)
        }
        requireView().findViewById<DotsTextView>(R.id.text_confirm_phone_title).apply {
            text = res.getString(R.string.confirm_phone_title)
        }
        requireView().findViewById<DotsTextView>(R.id.text_city_support).apply {
            text = res.getString(R.string.confirm_phone_support)
        }
        requireView().findViewById<DotsTextView>(R.id.text_permissions_title).apply {
            text = res.getString(R.string.confirm_phone_permissions_title)
        }

        requireView().findViewById<MaterialCheckBox>(R.id.checkboxGeneralConsent).apply {
            text = res.getString(R.string.gdpr_general_consent)
        }
        requireView().findViewById<MaterialCheckBox>(R.id.checkboxPersonalDataUsageConsent).apply {
            text = res.getString(R.string.gdpr_personal_data_usage_consent)
        }
        requireView().findViewById<MaterialCheckBox>(R.id.checkboxThirdPartyDataUsageConsent).apply {
            text = res.getString(R.string.gdpr_third_party_data_usage_consent)
        }
        requireView().findViewById<MaterialCheckBox>(R.id.checkboxMarketingDataUsageConsent).apply {
            text = res.getString(R.string.gdpr_marketing_data_usage_consent)
        }

        requireView().findViewById<MaterialCheckBox>(R.id.checkboxGeneralConsent).setTextColor(appThemeHelper.mainTextColor)
        requireView().findViewById<MaterialCheckBox>(R.id.checkboxPersonalDataUsageConsent).setTextColor(appThemeHelper.mainTextColor)
        requireView().findViewById<MaterialCheckBox>(R.id.checkboxThirdPartyDataUsageConsent).setTextColor(appThemeHelper.mainTextColor)
        requireView().findViewById<MaterialCheckBox>(R.id.checkboxMarketingDataUsageConsent).setTextColor(appThemeHelper.mainTextColor)

        requireView().findViewById<MaterialCheckBox>(R.id.checkboxGeneralConsent).setColorStateList(appThemeHelper.primaryColor, appThemeHelper.lightGreyColor)
        requireView().findViewById<MaterialCheckBox>(R.id.checkboxPersonalDataUsageConsent).setColorStateList(appThemeHelper.primaryColor, appThemeHelper.lightGreyColor)
        requireView().findViewById<MaterialCheckBox>(R.id.checkboxThirdPartyDataUsageConsent).setColorStateList(appThemeHelper.primaryColor, appThemeHelper.lightGreyColor)
        requireView().findViewById<MaterialCheckBox>(R.id.checkboxMarketingDataUsageConsent).setColorStateList(appThemeHelper.primaryColor, appThemeHelper.lightGreyColor)
    }

    private fun setupListeners() {

        // Sends the current code and consent flags. The button's enabled state, kept by
        // validateConfirmButton, is what limits when this can be tapped.
        requireView().findViewById<DotsConfirmButton>(R.id.button).setOnClick {
            confirmPhoneNumber()
        }

        requireView().findViewById<LinePinField>(R.id.inputCode).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // the full 4-digit code has been entered
                if (text?.length == 4) {
                    view?.let { hideKeyboard(it) }
                }
                // Revalidates on every edit, so deleting a digit after all four were typed
                // disables the button again.
                validateConfirmButton()
            }

            override fun afterTextChanged(s: Editable?) {}

        })

        // The sheet is dismissed before the callback runs, and null tells the caller that chat,
        // not a phone number, was chosen.
        requireView().findViewById<LinearLayout>(R.id.layout_chat).setOnClickListener{
            dismiss()
            onSupportClick(null)
        }
        requireView().findViewById<LinearLayout>(R.id.layout_support).setOnClickListener {
            dismiss()
            // The plain let means onSupportClick is called in every case, receiving null when
            // supportInfo has not arrived or has no phone.
            viewModel.supportInfo.value?.supportPhone.let { phone ->
                onSupportClick(phone)
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel?.invoke()
    }

    private fun setupObserving() {
        // Loading and other states are ignored. Collection is tied to viewLifecycleOwner, so it
        // stops when the sheet's view is destroyed.
        viewModel.viewState.onEach {
            when (it) {
                is ViewState.Success -> {
                    sendResult()
                }
                is ViewState.Error<*> -> {
                    showPhoneConfirmError(it.error)
                }
                else -> Unit
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A null mode is skipped. Until a value arrives, gdprMode stays the base mode, so
        // validateConfirmButton treats the form as code-only.
        viewModel.gdprMode.onEach {
            it?.let {
                gdprMode = it
                // Both setup methods rerun on each non-null mode. setOnCheckedChangeListener and
                // the click handler replace their earlier listeners, so nothing is registered
                // twice.
                setupRules()
                setupGdpr()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.supportInfo.onEach {
            it?.let { setupSupportSection(it) }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Treated as a one-shot event: any non-null value is consumed and reset to null. A URL
        // opens the browser, while an empty string is consumed without opening anything.
        viewModel.rulesUrl.onEach {
            if (it == null) return@onEach
            if (it.isNotEmpty()) {
                openRules(it)
            }
            // Resetting keeps a later collection of the same value from opening the page a second
            // time.
            viewModel.rulesUrl.value = null
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun openRules(rulesUrl: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(rulesUrl))
        startActivity(browserIntent)
    }

    // Picks one of three layouts. With chat available, the chat row and the divider show. With no
    // chat but a non-empty phone, the support row shows that phone underlined. Otherwise both rows
    // are hidden. The first two branches leave the other row as the layout already had it.
    private fun setupSupportSection(supportInfo: SupportInfo) {
        if (supportInfo.isChatAvailable) {
            requireView().findViewById<LinearLayout>(R.id.layout_chat).isVisible = true
            requireView().findViewById<DotsTextView>(R.id.text_city_chat).text = res.getString(R.string.confirm_phone_chat)
        } else if(!supportInfo.isChatAvailable && !supportInfo.supportPhone.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.layout_support).isVisible = true
            requireView().findViewById<DotsTextView>(R.id.text_city_support).text = res.getString(R.string.confirm_phone_support)
            requireView().findViewById<DotsTextView>(R.id.text_city_support_phone).apply {
                // Copies the support label's paint flags and adds underlining, so the phone text
                // shares the label's flags and is also underlined.
                paintFlags = requireView().findViewById<DotsTextView>(R.id.text_city_support).paintFlags or Paint.UNDERLINE_TEXT_FLAG
                text = supportInfo.supportPhone
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.layout_chat).isVisible = false
            requireView().findViewById<LinearLayout>(R.id.layout_support).isVisible = false
        }
        // The divider follows chat availability alone, whichever branch ran above.
        requireView().findViewById<DotsDividerView>(R.id.divider_view).isVisible = supportInfo.isChatAvailable
    }

    // The caller receives true under "data_key" from a listener for "request_key_confirm" on the
    // same FragmentManager. Only true is ever sent, and a failed confirmation leaves the sheet
    // open.
    private fun sendResult() {
        setFragmentResult(
            "request_key_confirm",
            Bundle().apply { putBoolean("data_key", true) }
        )
        dismiss()
    }

    // Every exception turns the code highlight red. A dialog appears only for an HttpException
    // whose error body is JSON with both "title" and "message". Other exception types get only the
    // red highlight.
    private fun showPhoneConfirmError(e: Exception) {
        requireView().findViewById<LinePinField>(R.id.inputCode).setHighlightPaintColor(appThemeHelper.redColor)
        when (e) {
            is HttpException -> {
                val body = e.response()?.errorBody()
                body?.let {
                    val (title, message) = try {
                        // The error body is read once here. A body that is not JSON, or that lacks
                        // either key, throws JSONException and leads to the return without a
                        // dialog.
                        val jsonObject = JSONObject(it.string())
                        jsonObject.getString("title") to jsonObject.getString("message")
                    } catch (ex: JSONException) {
                        return
                    }

                    // The dialog's only button closes it and leaves the sheet open, so the user
                    // can edit the code and retry.
                    BaseDialogFragment(
                        requireContext(),
                        title = title,
                        message = message,
                        positiveButtonTitle = res.getString(R.string.general_close),
                        onPositiveButtonClick = { dialogInterface: DialogInterface, i: Int ->
                            dialogInterface.dismiss()
                        }
                    ).show()
                }

            }
        }
    }

    // Builds the rules line as the description, a space and an underlined ending. A tap only
    // notifies the view model, and the URL comes back through the rulesUrl flow.
    private fun setupRules() {
        // The rules text appears only in the base mode, and the consent block appears in every
        // other mode.
        requireView().findViewById<LinearLayout>(R.id.layout_rules).isVisible = gdprMode == Constants.PRIVACY_DATA_USAGE_MODE_BASE

        val rulesStart = SpannableString(res.getString(R.string.confirm_phone_rules_description))
        val rulesEnd = SpannableString(res.getString(R.string.confirm_phone_description_end))
        // The underline spans only the ending, from index 0 to its length, not the description
        // before it.
        rulesEnd.setSpan(UnderlineSpan(), 0, rulesEnd.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        val wordtoSpan = SpannableStringBuilder(rulesStart)
        wordtoSpan.append(" ")
        wordtoSpan.append(rulesEnd)

        requireView().findViewById<DotsTextView>(R.id.text_rules).text = wordtoSpan
        requireView().findViewById<DotsTextView>(R.id.text_rules).clickWithThrottle {
            viewModel.onRulesClicked()
        }
    }

    private fun setupGdpr() {
        requireView().findViewById<LinearLayout>(R.id.layout_gdpr).isVisible = gdprMode != Constants.PRIVACY_DATA_USAGE_MODE_BASE

        // Acceptance-required mode shows the single general checkbox, and restrict mode shows the
        // other three. For any other non-base mode, the block is visible with no checkbox.
        requireView().findViewById<MaterialCheckBox>(R.id.checkboxGeneralConsent).isVisible = gdprMode == Constants.PRIVACY_DATA_USAGE_MODE_ACCEPTANCE_REQUIRED
        requireView().findViewById<MaterialCheckBox>(R.id.checkboxPersonalDataUsageConsent).isVisible = gdprMode == Constants.PRIVACY_DATA_USAGE_MODE_RESTRICT
        requireView().findViewById<MaterialCheckBox>(R.id.checkboxThirdPartyDataUsageConsent).isVisible = gdprMode == Constants.PRIVACY_DATA_USAGE_MODE_RESTRICT
        requireView().findViewById<MaterialCheckBox>(R.id.checkboxMarketingDataUsageConsent).isVisible = gdprMode == Constants.PRIVACY_DATA_USAGE_MODE_RESTRICT

        // Hidden checkboxes keep whatever flag they last set. Each listener stores its state and
        // revalidates the button.
        requireView().findViewById<MaterialCheckBox>(R.id.checkboxGeneralConsent).setOnCheckedChangeListener { buttonView, isChecked ->
            isGeneralConsentGiven = isChecked
            validateConfirmButton()
        }
        requireView().findViewById<MaterialCheckBox>(R.id.checkboxPersonalDataUsageConsent).setOnCheckedChangeListener { buttonView, isChecked ->
            isPersonalDataUsageConsentGiven = isChecked
            validateConfirmButton()
        }
        requireView().findViewById<MaterialCheckBox>(R.id.checkboxThirdPartyDataUsageConsent).setOnCheckedChangeListener { buttonView, isChecked ->
            isThirdPartyDataUsageConsentGiven = isChecked
            validateConfirmButton()
        }
        requireView().findViewById<MaterialCheckBox>(R.id.checkboxMarketingDataUsageConsent).setOnCheckedChangeListener { buttonView, isChecked ->
            isMarketingDataUsageConsentGiven = isChecked
            validateConfirmButton()
        }
    }

    private fun validateConfirmButton() {
        // Counts characters in the field, so exactly four are needed. A null text compares as null
        // and gives false.
        val isInputValid = requireView().findViewById<LinePinField>(R.id.inputCode).text?.toString()?.length == 4
        // Base mode needs only the code. Acceptance-required mode also needs general consent.
        // Restrict mode needs personal and third-party consent, and marketing stays optional. Any
        // other mode keeps the button disabled.
        val isButtonEnabled =  when {
            // Worked example in restrict mode: code "1234" with personal and third-party consent
            // checked and marketing unchecked enables the button, while code "123" disables it
            // whatever is checked.
            gdprMode == Constants.PRIVACY_DATA_USAGE_MODE_BASE && isInputValid -> {
                true
            }
            gdprMode == Constants.PRIVACY_DATA_USAGE_MODE_ACCEPTANCE_REQUIRED && isInputValid -> {
                isGeneralConsentGiven
            }
            gdprMode == Constants.PRIVACY_DATA_USAGE_MODE_RESTRICT && isInputValid -> {
                isPersonalDataUsageConsentGiven && isThirdPartyDataUsageConsentGiven
            }
            else -> {
                false
            }
        }
        requireView().findViewById<DotsConfirmButton>(R.id.button).setButtonEnabled(isButtonEnabled)
    }

    private fun confirmPhoneNumber() {
        // All four flags are sent whatever the mode, so flags for checkboxes hidden in the current
        // mode go along too.
        viewModel.confirmPhoneNumber(
            phoneNumber,
            requireView().findViewById<LinePinField>(R.id.inputCode)?.text.toString(),
            isGeneralConsentGiven,
            isPersonalDataUsageConsentGiven,
            isThirdPartyDataUsageConsentGiven,
            isMarketingDataUsageConsentGiven
        )
    }
}
