/*
 * Edits a saved address, or creates a new one when no UserAddress arrives in the arguments.
 * onViewCreated starts observing, sets listeners, fills the form from the passed address and then
 * requests address types with that address's type. The confirm button sends the collected form to
 * create or update, and the toolbar details button asks before deleting. One view-state flow fills
 * the type list, shows errors and drives the progress bar and the button, and Success closes the
 * screen.
 */
package live.dots.ui.address.edit

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.model.address.UserAddress
import live.dots.ui.address.base.BaseAddressFragment
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.ui.common.custom.DotsConfirmButton
import live.dots.ui.common.custom.DotsGeneralToolbar
import live.dots.ui.common.custom.DotsProgressBar

class AddressEditFragment : BaseAddressFragment() {

    /**
     * Stays null in create mode; when set, it picks update over create and supplies the id for
     * update and delete.
     */
    private var address: UserAddress? = null
    private val viewModel by viewModels<AddressEditViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupObserving()
        setListeners()

        // The cast throws if the argument is serializable but not a UserAddress.
        arguments?.getSerializable(ARG_ADDRESS)?.let {
            address = it as UserAddress
            address?.let {
                showData(street = it.street, house = it.house, flat = it.flat, stage = it.stage,
                    note = it.note, title = it.title, type = it.type)
            }
        }

        // Runs after address is read so the existing type is passed; a new address passes 0.
        viewModel.getUserAddressTypes(address?.type ?: 0)

        // The details (delete) action is shown only when the address has an id.
        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar).setIsBtnDetailsVisible(address?.id != null)
    }

    override fun onBackPressed() {
        findNavController().navigateUp()
    }

    private fun setListeners() {
        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar).setOnDetailsClick {
            handleOnDeleteAddressClick()
        }

        requireView().findViewById<DotsConfirmButton>(R.id.button).setOnClick {
            val collectedInfo = collectInfo()
            // With no address the form goes to validateOrCreateAddress; otherwise it is sent as an
            // update carrying the existing id.
            if (address == null) {
                viewModel.validateOrCreateAddress(collectedInfo, true)
            } else {
                collectedInfo.id = address?.id
                viewModel.updateAddress(collectedInfo)
            }
        }
    }

    private fun handleOnDeleteAddressClick() {
        BaseDialogFragment(
            requireContext(),
            res.getString(R.string.address_confirmation_delete_title),
            res.getString(R.string.address_confirmation_delete),
            res.getString(R.string.alert_delete_yes),
            res.getString(R.string.general_close),
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                viewModel.deleteAddress(address?.id ?: "")
            },
            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
        ).show()
    }

    fun setupObserving() {
        viewModel.viewState.onEach {
            when (it) {
                is ViewState.Data -> {
                    adapter.setItems(it.data)
                    adapter.notifyDataSetChanged()
                }
                is ViewState.Error -> showErrorDialog(it.error)
                is ViewState.Success -> findNavController().navigateUp()
                else -> {}
            }
            // Every emitted state resets both views, so the progress bar shows and the button is
            // disabled only while Loading, which blocks repeat taps.
            requireView().findViewById<DotsProgressBar>(R.id.progress).isVisible =
                it is ViewState.Loading

            requireView().findViewById<DotsConfirmButton>(R.id.button).setButtonEnabled(
                it !is ViewState.Loading
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Field errors come on a separate flow from viewState and go to handleEmptyFieldsError.
        viewModel.errorAction.onEach(::handleEmptyFieldsError).launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * The selected type position goes to the view model.
     */
    override fun onFilterSelected(position: Int) {
        viewModel.onTypeFilterClicked(position)
    }

    companion object {
        const val ARG_ADDRESS = "arg_address"
    }

}
