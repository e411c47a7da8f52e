/*
 * Collects a new address through the form provided by BaseAddressFragment, passes it to
 * CreateNewAddressViewModel for validation or creation, and returns the outcome to the calling
 * screen through the fragment result API before navigating up. The view model's three flows drive
 * the screen: viewState fills the type list, shows errors and toggles the spinner, errorAction
 * marks empty fields, and newAddress ends the screen.
 */
package live.dots.ui.address.checkout

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.model.address.UserAddress
import live.dots.ui.address.base.BaseAddressFragment
import live.dots.ui.common.ViewState
import live.dots.ui.common.custom.DotsConfirmButton
import live.dots.ui.common.custom.DotsGeneralToolbar
import live.dots.ui.common.custom.DotsProgressBar

class CreateNewAddressFragment : BaseAddressFragment() {
    companion object {
        /**
         * The caller must listen on REQUEST_KEY and read DATA_KEY, which holds a UserAddress or
         * null.
         */
        const val REQUEST_KEY = "request_key_adress"
        const val DATA_KEY = "data_key_address"
    }

    private val viewModel by viewModels<CreateNewAddressViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The collectors are started before the address type request is launched.
        setupObserving()
        with(requireView()) {
            findViewById<DotsGeneralToolbar>(R.id.toolbar).setIsBtnDetailsVisible(false)
            viewModel.getUserAddressTypes()
            val btnView = findViewById<DotsConfirmButton>(R.id.button)
            // A click does not close the screen by itself. The view model answers either through
            // errorAction, which marks empty fields, or through a non-null newAddress.
            btnView.setOnClick {
                val address = collectInfo()
                viewModel.validateOrCreateAddress(address)
            }
        }
    }

    override fun onBackPressed() {
        // Leaving with back still sends a result, with a null address, so the caller always hears
        // back.
        sendResult()
    }

    fun setupObserving() {
        // Each collector runs in the view lifecycle scope, so collection stops when the view is
        // destroyed.
        viewModel.viewState.onEach {
            when (it) {
                is ViewState.Data -> {
                    adapter.setItems(it.data)
                    adapter.notifyDataSetChanged()
                }
                is ViewState.Error -> {
                    showErrorDialog(it.error)
                }
                else -> {}
            }

            // The spinner shows only in the Loading state. Data, Error and any other state hide
            // it.
            requireView().findViewById<DotsProgressBar>(R.id.progress).visibility =
                if (it is ViewState.Loading) View.VISIBLE else View.GONE
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.errorAction.onEach { actionList ->
            handleEmptyFieldsError(actionList)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.newAddress.onEach {
            // Null values are ignored. Only a created address delivers a result and closes the
            // screen.
            it?.let {
                sendResult(it)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // Delivers the created address (or null when leaving without one) to the caller and closes the screen
    private fun sendResult(newAddress: UserAddress? = null) {
        val result = bundleOf(DATA_KEY to newAddress)
        setFragmentResult(REQUEST_KEY, result)
        findNavController().navigateUp()
    }

    override fun onFilterSelected(type: Int) {
        viewModel.onTypeFilterClicked(type)
    }
}
