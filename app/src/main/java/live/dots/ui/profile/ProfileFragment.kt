/*
 * Runs a profile editing screen with name and phone inputs: it validates them, saves through
 * ProfileViewModel, and then either goes back or opens a phone confirmation sheet. Collectors
 * started in onViewCreated push view state, phone mask, profile and auth flags from the view model
 * into the views. onResume reapplies styling and listeners on every resume. The `profile` field
 * holds the working copy: the profile flow fills it and saveProfile edits it in place. The save
 * button is disabled while a save or logout is pending and is re-enabled when validation fails,
 * the sheet is cancelled or logout is cancelled.
 */
package live.dots.ui.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.idapgroup.keyboardktx.hideKeyboard
import com.idapgroup.keyboardktx.onKeyboardShowChanged
import com.redmadrobot.inputmask.MaskedTextChangedListener
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import live.dots.R
import live.dots.model.profile.Profile
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.custom.DotsConfirmButton
import live.dots.ui.common.custom.DotsEditText
import live.dots.ui.common.custom.DotsGeneralToolbar
import live.dots.ui.profile.confirm.PhoneConfirmBottomFragment
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.formatPhoneMask
import live.dots.utils.removeExtraCharsFromPhone

@AndroidEntryPoint(BaseFragment::class)
class ProfileFragment : Hilt_ProfileFragment(R.layout.fragment_profile) {

    /**
     * Scoped to this fragment, so the same view model and its flows survive view recreation while
     * the fragment lives.
     */
    private val viewModel by viewModels<ProfileViewModel>()

    /**
     * Null until the profile flow emits a non-null value. saveProfile then mutates this same
     * instance, or creates one when still null.
     */
    private var profile: Profile? = null

    /**
     * Keys that the fragment result listener reads. A true Boolean under DATA_KEY marks the phone
     * as verified, and a missing key reads as false.
     */
    companion object {
        const val REQUEST_KEY = "request_key_confirm"
        const val DATA_KEY = "data_key"
    }

    // Marks every invalid field, not only the first one
    private fun isValidFields(): Boolean {
        var isValid = true
        if (requireView().findViewById<DotsEditText>(R.id.input_name).text.isBlank()) {
            requireView().findViewById<DotsEditText>(R.id.input_name).showError()
            isValid = false
        }
        // A null result or a digit count different from the view model's expected count is
        // invalid. For example, with an expected count of 10, nine digits fail.
        val phone = removeExtraCharsFromPhone(requireView().findViewById<DotsEditText>(R.id.input_phone).text)
        if (phone == null || phone.length != viewModel.getPhoneDigitsCount()) {
            requireView().findViewById<DotsEditText>(R.id.input_phone).showError()
            isValid = false
        }
        return isValid
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<DotsEditText>(R.id.input_name)?.requestFocus()
        // Only the button's alpha changes, so the button is hidden while the keyboard is up and
        // visible again when it closes.
        activity?.onKeyboardShowChanged { isShown, _ ->
            requireView().findViewById<DotsConfirmButton>(R.id.button)?.alpha = if (isShown) 0f else 1f
        }
        // Once a view: the collectors live as long as the view does.
        setObserving()
    }

    /**
     * Runs on every resume, so click handlers and the result listener are set again each time. A
     * FragmentManager keeps one result listener per key, so the newer one replaces the older.
     */
    override fun onResume() {
        super.onResume()
        setupView()
        setupListeners()
    }

    private fun setupView() {
        with(requireView()) {
            findViewById<RelativeLayout>(R.id.container_layout)
                .setBackgroundColor(appThemeHelper.backgroundColor)

            findViewById<DotsGeneralToolbar>(R.id.toolbar)
                .setToolbarTitle(res.getString(R.string.menu_profile))

            findViewById<DotsConfirmButton>(R.id.button)
                .setText(res.getString(R.string.btn_profile_save))

            findViewById<LinearLayout>(R.id.container_user_data)
                .setRoundedCorners(appThemeHelper.blockColor)

            findViewById<DotsEditText>(R.id.input_name).apply {
                setHint(res.getString(R.string.edit_text_hint_name))
                setImage(R.drawable.ic_profile)
                setMaxTextLength(100)
                // Focus and keyboard are requested on each resume, not only on first creation.
                requestFocusAndShowKeyboard()
            }

            findViewById<DotsEditText>(R.id.input_phone).apply {
                setHint(res.getString(R.string.edit_text_hint_phone))
                setImage(R.drawable.ic_phone)
            }
        }

    }

    private fun setupListeners() {
        with(requireView()) {
            findViewById<DotsGeneralToolbar>(R.id.toolbar).apply {
                setOnBackClick { onBackPressed() }
                setOnDetailsClick { logout() }
            }

            // Disabled before saving so that repeated taps don't start a second save while one is
            // pending.
            findViewById<DotsConfirmButton>(R.id.button).setOnClick {
                findViewById<DotsConfirmButton>(R.id.button).setButtonEnabled(false)
                saveProfile()
            }
        }

        parentFragmentManager.setFragmentResultListener(REQUEST_KEY, this) { _, bundle ->
            val result = bundle.getBoolean(DATA_KEY)
            // Launched in the fragment's lifecycle scope, not the view's. The current profile is
            // passed and may still be null.
            if (result) lifecycleScope.launch { viewModel.onPhoneVerified(profile) }
        }
    }

    private fun saveProfile() {
        if (!isValidFields()) {
            showEmptyFieldAlert()
            requireView().findViewById<DotsConfirmButton>(R.id.button).setButtonEnabled(true)
            return

        }

        // Validation has already rejected a null phone, so the empty fallback only keeps the type
        // non-null.
        val newPhone =
            removeExtraCharsFromPhone(requireView().findViewById<DotsEditText>(R.id.input_phone).text)
                ?: ""
        val newName = requireView().findViewById<DotsEditText>(R.id.input_name).text

        val currentProfile = profile

        // A changed phone drops its confirmed flag. An unchanged phone keeps the stored flag, so
        // an already confirmed number skips the sheet.
        if (currentProfile != null) {
            currentProfile.name = newName
            if (currentProfile.phone != newPhone) currentProfile.confirmPhoneNumber = false
            currentProfile.phone = newPhone
        } else {
            profile = Profile(
                name = newName,
                phone = newPhone,
                confirmPhoneNumber = false
            )
        }
        // Non-null here because one of the two branches above has just assigned it.
        viewModel.saveProfile(profile!!)

        // False means the sheet opens for the new number; a confirmed phone goes straight back up
        // the navigation stack.
        if (profile?.confirmPhoneNumber == false) showPhoneConfirmFragment(
            newPhone
        ) else onBackPressed()
    }

    private fun showEmptyFieldAlert() {
        BaseDialogFragment(
            cxt = requireContext(),
            title = res.getString(R.string.general_oops),
            message = res.getString(R.string.general_alert_empty_fields_msg),
            positiveButtonTitle = res.getString(R.string.general_close),
            negativeButtonTitle = null,
            onPositiveButtonClick = { dialog, _ -> dialog.dismiss() },
            onNegativeButtonClick = null
        ).show()
    }

    /**
     * Cancelling the sheet re-enables the save button. The sheet is shown on
     * parentFragmentManager, the same manager the REQUEST_KEY listener is registered on.
     */
    private fun showPhoneConfirmFragment(newPhone: String) {
        val phoneConfirmSheet = PhoneConfirmBottomFragment(
            newPhone,
            onSupportClick = { resolveSupportNavigation(it) },
            onCancel = {
                requireView().findViewById<DotsConfirmButton>(R.id.button).setButtonEnabled(true)
            }
        )
        phoneConfirmSheet.show(parentFragmentManager, phoneConfirmSheet.tag)
    }

    // Without a support phone opens the support screen, otherwise the dialer
    private fun resolveSupportNavigation(supportPhone: String?) {
        if (supportPhone.isNullOrEmpty()) {
            findNavController().navigate(R.id.profileFragment_toSupportFragment)
        } else {
            val intent = Intent(Intent.ACTION_DIAL)
            // ACTION_DIAL with a tel URI opens the dialer with the number filled in but does not
            // place the call.
            intent.data = Uri.parse("tel:$supportPhone")
            startActivity(intent)
        }
    }

    /**
     * The button stays disabled while the dialog is open and after a confirmed logout. Only the
     * cancel path re-enables it.
     */
    private fun logout() {
        activity?.hideKeyboard()
        requireView().findViewById<DotsConfirmButton>(R.id.button).setButtonEnabled(false)

        BaseDialogFragment(
            cxt = requireContext(),
            title = res.getString(R.string.profile_logout_alert_title),
            message = res.getString(R.string.profile_logout_alert_msg),
            positiveButtonTitle = res.getString(R.string.general_confirm),
            negativeButtonTitle = res.getString(R.string.general_cancel),
            onPositiveButtonClick = { dialog, _ ->
                dialog.dismiss()
                viewModel.logout()
            },
            onNegativeButtonClick = { dialog, _ ->
                dialog.dismiss()
                requireView().findViewById<DotsConfirmButton>(R.id.button).setButtonEnabled(true)
            }
        ).show()
    }

    internal fun onBackPressed() {
        findNavController().navigateUp()
    }

    private fun setObserving() {
        // Success navigates up and Error shows a dialog; other states change nothing but the
        // progress overlay.
        viewModel.viewState.onEach {
            when (it) {
                is ViewState.Success -> onBackPressed()
                is ViewState.Error -> showErrorDialog(it.error)
                else -> Unit
            }
            // Recomputed on every emission, so the overlay shows only while the state is Loading.
            requireView().findViewById<FrameLayout>(R.id.progress_profile).isVisible =
                it is ViewState.Loading
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.phoneMask.onEach {
            setPhoneMask(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.profile.onEach { setProfile(it) }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.isAuth.onEach { showLogoutButton(it) }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The logout icon is set only when isAuth is true. The phone field is editable only when
     * isAuth is exactly false, so a null value also locks it.
     */
    private fun showLogoutButton(isAuth: Boolean?) {
        if (isAuth == true) {
            requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar)
                .setDetailsImage(R.drawable.ic_logout)
        }

        requireView().findViewById<DotsEditText>(R.id.input_phone).setEditTextEnabled(isAuth == false)
    }

    private fun setProfile(profile: Profile?) {
        // A null emission is ignored, keeping the previous field value and input text.
        if (profile == null) return

        this.profile = profile
        requireView().findViewById<DotsEditText>(R.id.input_name).text = profile.name
        requireView().findViewById<DotsEditText>(R.id.input_phone).text = profile.phone
    }


    private fun setPhoneMask(phoneMask: String?) {
        // With no mask, the phone input keeps plain text entry.
        if (phoneMask.isNullOrEmpty()) return

        val phoneInput = view?.findViewById<DotsEditText>(R.id.input_phone)
        // Returning false leaves editor actions to the default handling.
        phoneInput?.editText?.setOnEditorActionListener { textView, i, keyEvent -> false }

        // The library listener reformats typed text to the mask. Once every mask slot is filled,
        // the keyboard is hidden.
        val listener = MaskedTextChangedListener(
            formatPhoneMask(
                phoneMask
            ), phoneInput!!.editText, object : MaskedTextChangedListener.ValueListener {
                override fun onTextChanged(
                    maskFilled: Boolean,
                    extractedValue: String,
                    formattedValue: String
                ) {
                    if (maskFilled) {
                        val dotsEditText =
                            requireView().findViewById<DotsEditText>(R.id.input_phone)
                        dotsEditText.hideKeyboard()
                    }
                }
            }

        )

        phoneInput?.editText?.inputType = InputType.TYPE_CLASS_PHONE
        phoneInput?.editText?.addTextChangedListener(listener)
        // The same mask listener also handles focus changes on the phone input.
        phoneInput?.editText?.onFocusChangeListener = listener
    }

    /**
     * Clears focus from both inputs and hides the keyboard before the screen leaves the
     * foreground. The name input's window token serves for the whole window.
     */
    override fun onPause() {
        super.onPause()
        requireView().findViewById<DotsEditText>(R.id.input_name)?.editText?.clearFocus()
        requireView().findViewById<DotsEditText>(R.id.input_phone)?.editText?.clearFocus()
        val imm: InputMethodManager =
            requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(requireView().findViewById<DotsEditText>(R.id.input_name).windowToken, 0)
    }
}
