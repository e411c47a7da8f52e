/*
 * Shows a thank-you screen after an order review is submitted, then either asks the user to rate
 * the app on Google Play or leaves the screen after a five-second delay. The review is read from
 * the fragment arguments in onViewCreated. isPerfectReview and the stored app-rated flag from
 * localStorageService then choose the branch in setupView. Every exit (system back, toolbar back,
 * the timer, or rating) goes through resolveNavigation.
 */
package live.dots.ui.complete.review

import android.content.ActivityNotFoundException
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import live.dots.BuildConfig
import live.dots.R
import live.dots.local.LocalStorageService
import live.dots.model.order.OrderReview
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.custom.DotsAnimationView
import live.dots.ui.common.custom.DotsConfirmButton
import live.dots.ui.common.custom.DotsGeneralToolbar
import live.dots.ui.common.custom.DotsTextView
import live.dots.utils.Constants
import live.dots.utils.createRateInGooglePlayIntent

@AndroidEntryPoint(BaseFragment::class)
class ReviewCompleteFragment : Hilt_ReviewCompleteFragment(R.layout.fragment_complete) {

    @Inject
    lateinit var localStorageService: LocalStorageService

    private lateinit var review: OrderReview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle, so it is active only while the
        // fragment is started, and a back press runs resolveNavigation instead of popping one
        // entry.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                resolveNavigation()
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast throws if the argument is missing, because null is not an OrderReview. review
        // must be set here before setupView reaches isPerfectReview.
        review = arguments?.getSerializable(ARG_REVIEW_COMPLETE) as OrderReview

        setupView()
        setupListeners()
    }

    private fun setupListeners() {
        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar).setOnBackClick {
            resolveNavigation()
        }
        requireView().findViewById<DotsConfirmButton>(R.id.button).setOnClick {
            rateApp()
        }
    }

    /**
     * Runs in lifecycleScope so that startTimer can suspend on delay. The coroutine is cancelled
     * with the fragment's lifecycle, which drops any pending auto-navigation.
     */
    private fun setupView() = lifecycleScope.launch {
        requireView().findViewById<ConstraintLayout>(R.id.container_layout)
            .setBackgroundColor(appThemeHelper.backgroundColor)
        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar)
            .setToolbarTitle(res.getString(R.string.rating_toolbar_title))
        requireView().findViewById<DotsTextView>(R.id.text_title_complete)
            .setText(res.getString(R.string.order_rating_complete_thanks))
        requireView().findViewById<DotsTextView>(R.id.text_description_complete).visibility = View.VISIBLE
        requireView().findViewById<DotsConfirmButton>(R.id.button)
            .setText(res.getString(R.string.order_rating_google_play))


        requireView().findViewById<DotsAnimationView>(R.id.img_done)
            .setAnimation(R.raw.done)
        requireView().findViewById<DotsAnimationView>(R.id.img_done).playAnimation()


        // A review that is not perfect never checks the rated flag and always leaves after the
        // timer.
        if (!isPerfectReview()) {
            requireView().findViewById<DotsTextView>(R.id.text_description_complete).setText(
                res.getText(R.string.order_rating_complete_msg_3)
            )
            startTimer()
            return@launch
        }

        // With a perfect review, the rate button appears only if the user has not rated before.
        // Otherwise the screen leaves after the timer.
        val isRated = localStorageService.getIsAppRated()
        if (!isRated) {
            requireView().findViewById<DotsTextView>(R.id.text_description_complete).setText(
                res.getText(R.string.order_rating_complete_msg_1)
            )
            requireView().findViewById<DotsConfirmButton>(R.id.button).visibility = View.VISIBLE
        } else {
            requireView().findViewById<DotsTextView>(R.id.text_description_complete).setText(
                res.getText(R.string.order_rating_complete_msg_2)
            )
            startTimer()
        }
    }

    private suspend fun startTimer() {
        // 5000 ms, so the screen leaves five seconds after it is set up.
        delay(5000L)
        resolveNavigation()
    }

    private fun resolveNavigation() {
        // Missing arguments or a false flag take the else branch, which pops two back-stack
        // entries: this screen and the one beneath it.
        if (arguments?.getBoolean(ARG_FROM_ACTIVE_ORDERS) == true) {
            findNavController().navigate(R.id.reviewCompleteFragment_toActiveOrdersFragment)
        } else {
            findNavController().navigateUp()
            findNavController().navigateUp()
        }
    }

    private fun isPerfectReview(): Boolean {
        val companyRating = review.companyRating
        val courierRating = review.courierRating
        val isCourierRatingAvailable = review.showCourierRating
        // For example, a company rating at the maximum with showCourierRating false is perfect
        // whatever the courier rating is. The same ratings with showCourierRating true are perfect
        // only if the courier rating is also at the maximum.
        return (companyRating == Constants.RATING_MAX_VALUE && courierRating == Constants.RATING_MAX_VALUE) || (companyRating == Constants.RATING_MAX_VALUE && !isCourierRatingAvailable)
    }

    private fun rateApp() = lifecycleScope.launch {
        // The flag is saved before the store is launched, so it stays set even if both intents
        // fail. Later perfect reviews then get msg_2 and the timer.
        localStorageService.setIsAppRated(true)

        val googlePlayRateLink = Uri.parse(getString(R.string.google_play_rate_detail_link, BuildConfig.APPLICATION_ID))
        val googlePlayIntent = createRateInGooglePlayIntent(googlePlayRateLink)

        // If no activity handles the detail link, the second link is tried. An
        // ActivityNotFoundException from that second attempt is not caught.
        try {
            startActivity(googlePlayIntent)
        } catch (e: ActivityNotFoundException) {
            val googleRateLink = Uri.parse(getString(R.string.google_play_rate_link, BuildConfig.APPLICATION_ID))
            val rateIntent = createRateInGooglePlayIntent(googleRateLink)
            startActivity(rateIntent)
        }

        // Runs as soon as startActivity returns, so this screen is left while the store opens.
        resolveNavigation()
    }

    companion object {
        const val ARG_REVIEW_COMPLETE = "arg_order_review_complete_data"
        const val ARG_FROM_ACTIVE_ORDERS = "arg_from_active_orders"
    }
}
