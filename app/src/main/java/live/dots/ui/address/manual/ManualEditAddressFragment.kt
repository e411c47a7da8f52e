/*
 * Lets the user correct a reverse-geocoded address by hand and checks it before moving on. The
 * fragment reads a ReverseGeocodingResponse from its arguments, prefills street and house, and
 * asks the view model for the city's address types. On confirm it gathers the fields and hands
 * them to the view model. Three collected flows carry the results: view state (type list, errors,
 * loading), field errors and a navigation state. The navigation state picks between an
 * undefined-address popup, an out-of-zone popup or going straight to the company list, and both
 * popups can also lead to that list.
 */
package live.dots.ui.address.manual

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.model.address.ReverseGeocodingResponse
import live.dots.ui.address.AddressNavigationState
import live.dots.ui.address.base.BaseAddressFragment
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.ui.common.custom.DotsConfirmButton
import live.dots.ui.common.custom.DotsProgressBar

@AndroidEntryPoint(BaseAddressFragment::class)
class ManualEditAddressFragment : Hilt_ManualEditAddressFragment() {
    /**
     * Assigned only from the ARG_RESPONSE argument. Its cityId, cityMonoCompanyId and geocoded
     * street and house are read later.
     */
    private lateinit var response: ReverseGeocodingResponse
    /**
     * viewModels() scopes the view model to this fragment, so it outlives view recreation while
     * the fragment stays alive.
     */
    private val viewModel: ManualEditAddressViewModel by viewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Collectors start before the requests below are sent.
        setupObserving()
        // Without this argument, response stays uninitialized, and the button click and
        // company-list navigation would throw UninitializedPropertyAccessException when they read
        // it.
        arguments?.getSerializable(ARG_RESPONSE)?.let {
            response = it as ReverseGeocodingResponse
            viewModel.getAddressTypes(response.cityId)
            showData(response.geocodedAddress.street, response.geocodedAddress.house)
        }

        requireView().findViewById<DotsConfirmButton>(R.id.button)
            .setOnClick {
                // Disabled to block repeat submissions while validation runs. An error or the
                // negative button of either popup enables it again.
                requireView().findViewById<DotsConfirmButton>(R.id.button).setButtonEnabled(false)

                val address =
                    collectInfo()
                // The click handler uses no return value. The flows collected in setupObserving
                // react to the outcome and re-enable the button where needed.
                viewModel.validateUserAddress(address, response.cityMonoCompanyId)
            }
    }

    override fun onBackPressed() {
        // Back press pops to the previous destination in the navigation graph.
        findNavController().navigateUp()
    }

    override fun onFilterSelected(filterIndex: Int) {
        // The index is passed on unchanged, and this fragment does no filtering itself.
        viewModel.onTypeFilterClicked(filterIndex)
    }

    fun setupObserving() {
        // Each collector runs in viewLifecycleOwner's scope, so it stops when the view is
        // destroyed and requireView inside it has a view to return.
        viewModel.viewState.onEach { state ->
            when (state) {
                is ViewState.Data -> {
                    adapter.setItems(state.data)
                    // Called after setItems so the whole list is redrawn.
                    adapter.notifyDataSetChanged()
                }
                is ViewState.Error -> {
                    requireView().findViewById<DotsConfirmButton>(R.id.button).setButtonEnabled(true)
                    // The button is re-enabled first so the user can retry after the error dialog.
                    showErrorDialog(state.error)
                }
                else -> {}
            }
            // Runs for every state, so the progress bar is visible only while the state is
            // Loading.
            requireView().findViewById<DotsProgressBar>(R.id.progress).visibility =
                if (state is ViewState.Loading) View.VISIBLE else View.GONE
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.errorAction.onEach { states ->
            requireView().findViewById<DotsConfirmButton>(R.id.button).setButtonEnabled(true)
            // Field errors also end the submission, so the button comes back before the empty
            // fields are flagged.
            handleEmptyFieldsError(states)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Every emitted value, null included, goes to handleValidationAddress, which ignores null.
        viewModel
            .addressNavigationState
            .onEach { addressState ->
                handleValidationAddress(addressState)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun handleValidationAddress(addressState: AddressNavigationState?) {
        // A null state means there is no validation result yet, so nothing is shown.
        if (addressState == null) return

        with(addressState) {
            // Position validity is checked before the delivery zone, so an undefined address
            // always shows its own popup, never the delivery one.
            if (!isPositionValid) {
                showUndefinedAddressPopup(isUserCityUpdated)
                return
            }

            if (!isInDeliveryZone) {
                showUnavailableDeliveryByAddressPopup(isUserCityUpdated)
                return
            }

            navigateToCompanyList(isUserCityUpdated)
        }
    }

    private fun navigateToCompanyList(isUserCityUpdated: Boolean) {
        // "is_monocompany" is true only when cityMonoCompanyId is non-null and non-empty. For
        // example, "42" gives true and null gives false. Reading response here throws if the
        // argument was never supplied.
        val bundle =
            bundleOf(
                "is_user_city_updated" to isUserCityUpdated,
                "is_monocompany" to !response.cityMonoCompanyId.isNullOrEmpty(),
            )
        // Navigates by the action id, so the destination is defined by that action in the
        // navigation graph.
        findNavController()
            .navigate(R.id.manualAddressEditFragment_toCompanyListFragment, bundle)
    }

    private fun showUnavailableDeliveryByAddressPopup(isUserCityUpdated: Boolean) {
        BaseDialogFragment(
            cxt = requireContext(),
            title = res.getString(R.string.address_unavailable_title),
            message = res.getString(R.string.address_unavailable_description),
            positiveButtonTitle = res.getString(R.string.alert_address_unavailable_pos_btn),
            negativeButtonTitle = res.getString(R.string.alert_address_unavailable_neg_btn),
            onPositiveButtonClick =
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    // Choosing the positive button still continues to the company list even though
                    // the address failed the check.
                    navigateToCompanyList(isUserCityUpdated)
                },
            onNegativeButtonClick =
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    // The negative choice keeps the user on this screen to edit the address and
                    // confirm again.
                    requireView().findViewById<DotsConfirmButton>(R.id.button).setButtonEnabled(true)
                },
        ).show()
    }

    /**
     * This popup matches the delivery popup except for its title. It uses the same message, button
     * labels and button actions.
     */
    private fun showUndefinedAddressPopup(isUserCityUpdated: Boolean) {
        BaseDialogFragment(
            cxt = requireContext(),
            title = res.getString(R.string.alert_undefined_address_title),
            message = res.getString(R.string.address_unavailable_description),
            positiveButtonTitle = res.getString(R.string.alert_address_unavailable_pos_btn),
            negativeButtonTitle = res.getString(R.string.alert_address_unavailable_neg_btn),
            onPositiveButtonClick =
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    navigateToCompanyList(isUserCityUpdated)
                },
            onNegativeButtonClick =
                DialogInterface.OnClickListener { dialog, which ->
                    dialog.dismiss()
                    requireView().findViewById<DotsConfirmButton>(R.id.button).setButtonEnabled(true)
                },
        ).show()
    }

    companion object {
        /**
         * The key under which callers must put a Serializable ReverseGeocodingResponse for this
         * screen to work.
         */
        const val ARG_RESPONSE = "arg_response"
    }
}
