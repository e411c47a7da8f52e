/*
 * Shows the splash screen: it paints the container and status bar in the theme's splash colour,
 * plays the splash animation, and asks the view model to load settings and choose a start screen.
 * Two string extras from the activity's launch intent decide whether the app was opened from a
 * notification and whether that notification targets active orders. Navigation happens when the
 * destination flow holds a non-null pair.
 */
package live.dots.ui.splash

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.airbnb.lottie.LottieAnimationView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.ui.common.base.BaseFragment

@AndroidEntryPoint(BaseFragment::class)
class SplashFragment : Hilt_SplashFragment(R.layout.fragment_splash) {
    private val viewModel by viewModels<SplashViewModel>()

    /**
     * True only when the intent has extras and the flag extra equals "1"; a missing key or any
     * other value gives false.
     */
    private fun isFromFcm(): Boolean {
        return activity?.intent?.extras != null && activity?.intent?.extras!!.getString(
            "showMessageNotificationInActiveApp"
        ) != null && activity?.intent?.extras!!.getString(
            "showMessageNotificationInActiveApp"
        ) == "1"
    }

    private fun getToActiveOrders(): Boolean =
        activity?.intent?.extras?.getString("actionData.screen") == "active-orders"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<FrameLayout>(R.id.container_layout)
            .setBackgroundColor(appThemeHelper.splashColor)
        requireView().findViewById<LottieAnimationView>(R.id.image)
            .setAnimation(R.raw.splash)
        // Collection starts before the request; a StateFlow also gives a late collector its
        // current value, so an early destination is not lost.
        setupListeners()
        viewModel.getSettings(isFromFcm(), getToActiveOrders())
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity?.window?.statusBarColor = appThemeHelper.splashColor
    }

    private fun setupListeners() {
        viewModel.destinationFlow.onEach {
            if (it != null) {
                // Only the main company route carries a non-null second value, which is passed on
                // as the is_monocompany argument.
                if (it.second != null) {
                    val args = bundleOf(
                        "is_monocompany" to it.second
                    )
                    findNavController().navigate(it.first, args)
                } else findNavController().navigate(it.first)

            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
