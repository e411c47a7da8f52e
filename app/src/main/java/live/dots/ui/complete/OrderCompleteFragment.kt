/*
 * Shows a confirmation screen after an order, choosing its animation, title and colors from two
 * boolean arguments. It plays the animation once and then navigates to the active orders screen.
 * Back presses do nothing while the fragment is alive. The purchase event is logged whenever the
 * view is created. After the animation has finished, onResume navigates again each time the
 * fragment resumes.
 */
package live.dots.ui.complete

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import live.dots.R
import live.dots.analytic.AnalyticManager
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.custom.DotsAnimationView
import live.dots.ui.common.custom.DotsGeneralToolbar
import live.dots.ui.common.custom.DotsTextView
import live.dots.utils.extensions.setAnimationColor

@AndroidEntryPoint(BaseFragment::class)
class OrderCompleteFragment : Hilt_OrderCompleteFragment(R.layout.fragment_complete) {

    /**
     * Argument keys for this fragment's bundle; a missing key or absent arguments reads as false.
     */
    companion object {
        const val ARG_IS_FROM_ONLINE_PAYMENT = "arg_is_from_online_payment"
        const val ARG_IS_FROM_ACTIVE_ORDERS = "arg_is_from_active_orders"
    }

    /**
     * Null until the animation-end callback runs, and only ever set to true, so the check in
     * onResume treats null and false alike.
     */
    private var animationEnded: Boolean? = null

    @Inject
    lateinit var analyticManager: AnalyticManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back navigation is swallowed on the order complete screen
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so a recreated view logs the purchase again.
        analyticManager.logPurchaseEvent()
        // Theme background is the default; only the online-payment-from-active-orders case keeps
        // it, and the other branches repaint the container with the primary color.
        view.findViewById<ConstraintLayout>(R.id.container_layout).setBackgroundColor(appThemeHelper.backgroundColor)
        view.findViewById<DotsGeneralToolbar>(R.id.toolbar).visibility = View.INVISIBLE
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val isFromOnlinePayment = arguments?.getBoolean(ARG_IS_FROM_ONLINE_PAYMENT) ?: false
        val isFromActiveOrders = arguments?.getBoolean(ARG_IS_FROM_ACTIVE_ORDERS) ?: false
        // Three outcomes: both flags true gives the pay animation on the background color; any
        // other combination gives the done animation with white animation and title on the primary
        // color.
        if (isFromOnlinePayment) {
            if (isFromActiveOrders) {
                view.findViewById<DotsAnimationView>(R.id.img_done).setAnimation(R.raw.pay)
                view.findViewById<DotsTextView>(R.id.text_title_complete).text = res.getString(R.string.complete_order_online_payment_title)
                activity?.window?.statusBarColor = appThemeHelper.backgroundColor
            } else {
                activity?.window?.statusBarColor = appThemeHelper.primaryColor
                view.findViewById<ConstraintLayout>(R.id.container_layout).setBackgroundColor(appThemeHelper.primaryColor)
                view.findViewById<DotsAnimationView>(R.id.img_done).setAnimation(R.raw.done)
                view.findViewById<DotsTextView>(R.id.text_title_complete).text = res.getString(R.string.order_complete_text)
                view.findViewById<DotsAnimationView>(R.id.img_done).setAnimationColor(ContextCompat.getColor(requireContext(), R.color.white))
                view.findViewById<DotsTextView>(R.id.text_title_complete).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
        } else {
            activity?.window?.statusBarColor = appThemeHelper.primaryColor
            view.findViewById<ConstraintLayout>(R.id.container_layout).setBackgroundColor(appThemeHelper.primaryColor)
            view.findViewById<DotsTextView>(R.id.text_title_complete).text = res.getString(R.string.order_complete_text)
            view.findViewById<DotsTextView>(R.id.text_title_complete).setTextColor(appThemeHelper.elementTextColor)
            view.findViewById<DotsAnimationView>(R.id.img_done).setAnimation(R.raw.done)
            view.findViewById<DotsAnimationView>(R.id.img_done).setAnimationColor(ContextCompat.getColor(requireContext(), R.color.white))
            view.findViewById<DotsTextView>(R.id.text_title_complete).setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        }

        // The flag is set before navigating, so onResume can navigate again later.
        view.findViewById<DotsAnimationView>(R.id.img_done).setOnAnimationEnd {
            animationEnded = true
            // Navigation goes through lifecycleScope rather than being called directly inside the
            // animation callback.
            lifecycleScope.launch { findNavController().navigate(R.id.orderCompleteFragment_toActiveOrdersFragment) }
        }
        view.findViewById<DotsAnimationView>(R.id.img_done).playAnimation()
    }

    override fun onResume() {
        super.onResume()
        // Compared with true because the flag is nullable; before the animation ends this is a
        // no-op.
        if (animationEnded == true) {
            findNavController().navigate(R.id.orderCompleteFragment_toActiveOrdersFragment)
        }
    }
}
