/*
 * Shows a review form opened from order details. It fills the company name and order number from
 * the fragment arguments and passes any review it was given to OrderReviewViewModel. When the
 * review is completed, it navigates to the completion screen, and its toolbar is hidden.
 */
package live.dots.ui.orders.details.review

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import live.dots.R
import live.dots.model.order.OrderReview
import live.dots.ui.common.custom.DotsGeneralToolbar
import live.dots.ui.common.custom.DotsTextView
import live.dots.ui.orders.review.OrderReviewViewModel
import live.dots.ui.orders.review.base.BaseOrderReviewFragment

class OrderDetailsOrderReviewFragment : BaseOrderReviewFragment() {

    private val viewModel by viewModels<OrderReviewViewModel>()

    companion object {
        // These are the keys callers must use in the arguments bundle. Each one is optional and is
        // read only when present.
        const val ARG_ORDER_DETAILS_REVIEW = "arg_order_details_review"
        const val ARG_COMPANY_NAME = "arg_company_name"
        const val ARG_ORDER_NUMBER = "arg_order_number"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { bundle ->
            bundle.getSerializable(ARG_ORDER_DETAILS_REVIEW)?.let { data ->
                viewModel.getReview(data as OrderReview)
            }
            bundle.getString(ARG_COMPANY_NAME)?.let { data ->
                this.view!!.findViewById<DotsTextView>(R.id.text_company_name).text = data
            }
            bundle.getString(ARG_ORDER_NUMBER)?.let { data ->
                this.view!!.findViewById<DotsTextView>(R.id.text_order_number).text = res.getString(R.string.order_number, data)
            }
        }
    }

    override fun navigateToReviewCompleteScreen(review: OrderReview) {
        // The completed review reaches the destination under this fixed key.
        val args = bundleOf("arg_order_review_complete_data" to review)
        findNavController().navigate(R.id.orderFragment_toReviewCompleteFragment, args)
    }

    override fun setupToolbar() {
        // view!! requires this to run only after the view is created.
        val toolbarView = view!!.findViewById<DotsGeneralToolbar>(R.id.toolbar)
        toolbarView.visibility = View.GONE
    }
}
