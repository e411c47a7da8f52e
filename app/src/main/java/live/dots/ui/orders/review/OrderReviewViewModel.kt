/*
 * Edits an order review held in one shared object. The object is either passed in or loaded from
 * the local database as a draft. Each rating or comment change mutates that object and writes it
 * back to the database. The save button checks that low ratings have comments, then sends the
 * review through the repository. getReview or getReviewFromDatabase must run first: until then
 * review is null, and every edit and save returns without doing anything.
 */
package live.dots.ui.orders.review

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import live.dots.model.order.OrderReview
import live.dots.model.order.OrderReviewData
import live.dots.repository.OrderRepository
import live.dots.ui.common.CoroutineViewModel
import live.dots.ui.common.ViewState

@HiltViewModel
class OrderReviewViewModel @Inject constructor(
    private val orderRepository: OrderRepository
) : CoroutineViewModel() {

    val viewState = MutableStateFlow<ViewState<OrderReview>>(ViewState.Idle)
    /**
     * Starts null. It is set to true each time a save finds a missing comment, and nothing here
     * sets it to false.
     */
    val shouldShowCommentAlert = MutableStateFlow<Boolean?>(null)
    /**
     * The review once it has been sent. Null until then.
     */
    val reviewOrder = MutableStateFlow<OrderReview?>(null)

    /**
     * The single instance that the draft saves, the comment check and the send all read and
     * change, so edits made through saveDraft are already in it when the review is sent.
     */
    private var review: OrderReview? = null

    /**
     * Shows a review that was already sent, so saving updates it.
     */
    fun getReview(orderReview: OrderReview) {
        review = orderReview
        viewState.value = ViewState.Data(orderReview)
    }

    /**
     * Shows the draft saved for this order, or a new review when there is none.
     */
    fun getReviewFromDatabase(data: OrderReviewData): Job = launch {
        // When no draft is stored, a new review is built from data's order id and courier flag,
        // with null, zero and empty values for the rest.
        val orderReview = orderRepository.getOrderReviewFromDatabase(data.orderId, data.showCourierRating)
            ?: OrderReview(null, data.orderId, 0, "", 0, "", data.showCourierRating)
        getReview(orderReview)
    }

    fun onCompanyRatingChanged(rating: Int) = saveDraft { it.companyRating = rating }

    fun onCourierRatingChanged(rating: Int) = saveDraft { it.courierRating = rating }

    fun onCompanyCommentChanged(comment: String) = saveDraft { it.companyComment = comment }

    fun onCourierCommentChanged(comment: String) = saveDraft { it.courierComment = comment }

    /**
     * Each change goes through here, so edits made before a review is loaded are dropped rather
     * than queued.
     */
    private fun saveDraft(change: (OrderReview) -> Unit): Job = launch {
        val orderReview = review ?: return@launch
        change(orderReview)
        // The whole review is rewritten on every single change, not just the changed field.
        orderRepository.saveOrderReviewToDatabase(orderReview)
    }

    /**
     * A rating below four stars needs a comment before the review is sent.
     */
    fun handleOnSaveButtonClick(
        companyRating: Int,
        companyComment: String,
        courierRating: Int,
        courierComment: String
    ): Job = launch {
        val orderReview = review ?: return@launch
        val isCourierCommentNeeded =
            orderReview.showCourierRating && courierRating < 4 && courierComment.isBlank()
        // For example, company 5 and courier 2 with a blank courier comment shows the alert only
        // when showCourierRating is true; otherwise the low courier rating is ignored.
        if ((companyRating < 4 && companyComment.isBlank()) || isCourierCommentNeeded) {
            // Reset first, so the alert shows again on every such click.
            shouldShowCommentAlert.value = null
            shouldShowCommentAlert.value = true
            return@launch
        }
        // Values are copied in only after the check passes, so a rejected click leaves the draft
        // exactly as the last saveDraft left it.
        orderReview.companyRating = companyRating
        orderReview.companyComment = companyComment
        orderReview.courierRating = courierRating
        orderReview.courierComment = courierComment
        try {
            viewState.value = ViewState.Loading
            orderRepository.sendOrderReview(orderReview)
            viewState.value = ViewState.Success
            // Set only after sendOrderReview returns without throwing.
            reviewOrder.value = orderReview
        } catch (e: Exception) {
            // The entered values stay in review, so another click sends them again.
            viewState.value = ViewState.Error(e)
        }
    }
}
