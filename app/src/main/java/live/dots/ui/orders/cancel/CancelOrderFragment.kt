/*
 * Shows a screen for cancelling one order. The order id and order number arrive as fragment
 * arguments, and the number is used in the toolbar title. Pressing the button opens a confirmation
 * dialog, and confirming passes the id to CancelOrderViewModel. The fragment then watches the view
 * model's state flow: on success it navigates back, on error it opens an error dialog, and the
 * progress bar shows only while loading. If no id was passed, the button opens a generic error
 * dialog instead.
 */
package live.dots.ui.orders.cancel

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.custom.DotsConfirmButton
import live.dots.ui.common.custom.DotsGeneralToolbar
import live.dots.ui.common.custom.DotsProgressBar
import live.dots.ui.common.custom.DotsTextView

@AndroidEntryPoint(BaseFragment::class)
class CancelOrderFragment : Hilt_CancelOrderFragment(R.layout.fragment_order_cancel) {

    companion object {
        const val ARG_CANCEL_ORDER_ID = "arg_cancel_order_id"
        const val ARG_CANCEL_ORDER_NUMBER = "arg_cancel_order_number"
    }

    private val viewModel: CancelOrderViewModel by viewModels()
    private var orderId: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupListeners()
        setupObserving()

        // Arguments are read after the listeners are set up, which works because orderId is only
        // read when the button is clicked. A missing id key leaves orderId null.
        arguments?.let { bundle ->
            bundle.getString(ARG_CANCEL_ORDER_ID)?.let { orderId = it }
            bundle.getString(ARG_CANCEL_ORDER_NUMBER)?.let {
                requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar)
                    .setToolbarTitle(res.getString(R.string.order_cancel_toolbar_title, it))
            }
        }
    }

    private fun setupObserving() {
        viewModel.viewState
            .onEach { state ->
                when (state) {
                    is ViewState.Success -> {
                        // Success closes the screen once a cancel has finished.
                        findNavController().navigateUp()
                    }
                    is ViewState.Error -> {
                        showErrorDialog(state.error)
                    }
                    else -> Unit
                }

                // This runs for every state, so the progress bar hides again on Success, Error or
                // Idle.
                requireView().findViewById<DotsProgressBar>(R.id.progress).isVisible =
                    (state is ViewState.Loading)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupListeners() {
        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar)
            .setOnBackClick {
                findNavController().navigateUp()
            }
        requireView().findViewById<DotsConfirmButton>(R.id.button).setOnClick {
            handleOnCancelButtonClick()
        }
    }

    private fun handleOnCancelButtonClick() {
        orderId.let {
            // A null id and an empty id both open the generic error dialog and never reach the
            // view model.
            if (it.isNullOrEmpty()) {
                showDefaultErrorDialog()
            } else {
                showOrderCancelDialog(it)
            }
        }
    }

    private fun showOrderCancelDialog(orderId: String) {
        BaseDialogFragment(
            requireContext(),
            res.getString(R.string.orders_alert_cancel_title),
            res.getString(R.string.orders_alert_cancel_msg),
            res.getString(R.string.orders_alert_cancel_yes),
            res.getString(R.string.orders_alert_cancel_no),
            { dialogInterface, _ ->
                dialogInterface.dismiss()
                // The dialog is dismissed first and then the cancel starts. Its result comes back
                // through viewState, not through this callback.
                viewModel.cancelOrder(orderId)
            },
            { dialogInterface, _ -> dialogInterface.dismiss() }
        ).show()
    }

    private fun showDefaultErrorDialog() {
        BaseDialogFragment(
            requireContext(),
            res.getString(R.string.general_oops),
            res.getString(R.string.general_alert_default_error_msg),
            res.getString(R.string.general_close),
            null,
            { dialogInterface, _ -> dialogInterface.dismiss() },
            null
        ).show()
    }

    private fun setupView() {
        // The background and button colours come from appThemeHelper, while the button label and
        // body text are fixed strings.
        requireView().findViewById<CoordinatorLayout>(R.id.container_layout).setBackgroundColor(appThemeHelper.getBackgroundColor())
        requireView().findViewById<DotsConfirmButton>(R.id.button).setButtonColor(appThemeHelper.getRedColor())

        requireView().findViewById<DotsConfirmButton>(R.id.button).setText(res.getString(R.string.general_cancel))
        requireView().findViewById<DotsTextView>(R.id.text_order_cancel).text = res.getString(R.string.cancel_order_text)
    }
}
