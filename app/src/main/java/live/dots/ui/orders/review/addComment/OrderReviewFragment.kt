/*
 * A screen where the user rates and comments on an order's company and courier. onViewCreated
 * reads the OrderReviewData argument, has the view model load any stored review for it, shows the
 * company name and order number, and then wires the two rating bars and two comment fields to the
 * view model. The class also overrides the base class's toolbar setup and its jump to the
 * completion screen.
 */
package live.dots.ui.orders.review.addComment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import dagger.hilt.android.AndroidEntryPoint
import live.dots.R
import live.dots.model.order.OrderReview
import live.dots.model.order.OrderReviewData
import live.dots.ui.common.custom.DotsEditText
import live.dots.ui.common.custom.DotsGeneralToolbar
import live.dots.ui.common.custom.DotsTextView
import live.dots.ui.orders.review.OrderReviewViewModel
import live.dots.ui.orders.review.base.BaseOrderReviewFragment

@AndroidEntryPoint(BaseOrderReviewFragment::class)
class OrderReviewFragment : Hilt_OrderReviewFragment() {

    /**
     * Assigned only in onViewCreated, so any read before that throws.
     */
    private lateinit var orderReviewData: OrderReviewData
    /**
     * Scoped to this fragment, so edits kept in the view model survive configuration changes.
     */
    private val vm: OrderReviewViewModel by viewModels()

    companion object {
        // Callers must store a Serializable OrderReviewData under this key.
        const val ARG_ORDER_REVIEW_DATA = "arg_order_review_data"
    }

    override fun setupToolbar() {

        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar).visibility = View.VISIBLE

        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar).setOnBackClick {
                findNavController().navigateUp()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing bundle or entry gives null here, and the non-null cast then throws.
        orderReviewData = arguments
            ?.getSerializable(ARG_ORDER_REVIEW_DATA) as OrderReviewData

        // The stored review is requested before the listeners are attached.
        vm.getReviewFromDatabase(orderReviewData)

        requireView().findViewById<DotsTextView>(R.id.text_company_name).text =
           orderReviewData.companyName
        requireView().findViewById<DotsTextView>(R.id.text_order_number).text =
            orderReviewData.orderNumber

        setListeners()
    }

    private fun setListeners() {

        // A user-made rating of zero is raised to the minimum of one star
        requireView().findViewById<SimpleRatingBar>(R.id.ratingBarCompany)
            .onRatingBarChangeListener =
            SimpleRatingBar.OnRatingBarChangeListener { simpleRatingBar, rating, fromUser ->

                if (fromUser){
                    // Fractional ratings are truncated, so 3.5 stars reaches the view model as 3.
                    if (rating != 0F){
                        vm.onCompanyRatingChanged(rating.toInt())
                    }else{
                        // The bar is reset to one star so that it shows the same value the view
                        // model receives.
                        simpleRatingBar.rating = 1F
                        vm.onCompanyRatingChanged(1)
                    }
                }

            }

        requireView().findViewById<SimpleRatingBar>(R.id.ratingBarCourier)
            .onRatingBarChangeListener =
            SimpleRatingBar.OnRatingBarChangeListener { simpleRatingBar, rating, fromUser ->

                if (fromUser){
                    // Courier ratings follow the same truncation and one-star minimum as the
                    // company bar.
                    if (rating != 0F){
                        vm.onCourierRatingChanged(rating.toInt())
                    }else{
                        simpleRatingBar.rating = 1F
                        vm.onCourierRatingChanged(1)
                    }
                }

            }

        // After each change, the whole current text is passed on, not just the edit.
        requireView().findViewById<DotsEditText>(R.id.inputCommentCompany)
            .doAfterTextChanged = { comment: String ->
                vm.onCompanyCommentChanged(comment)
            }

        requireView().findViewById<DotsEditText>(R.id.inputCommentCourier)
            .doAfterTextChanged = { comment: String ->
                vm.onCourierCommentChanged(comment)
            }

    }

    override fun navigateToReviewCompleteScreen(review: OrderReview) {
        // The key string must match the argument name that the completion screen reads.
        val bundle = bundleOf(
            "arg_order_review_complete_data" to review
        )
        findNavController().navigate(R.id.orderReviewFragment_toReviewCompleteFragment, bundle)
    }
}
