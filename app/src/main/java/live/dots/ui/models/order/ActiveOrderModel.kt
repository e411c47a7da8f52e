/*
 * Flattens an ActiveOrder, including its status and optional review settings, into one list-item
 * ViewModel. Every field except fullPrice is a var, so it can be reassigned after construction.
 */
package live.dots.ui.models.order

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel

import live.dots.model.checkout.OnlinePaymentData
import live.dots.model.order.ActiveOrder

class ActiveOrderModel(
    order: ActiveOrder
) : ViewModel {
    var id = order.id
    var number = order.number
    val fullPrice = order.fullPrice
    var companyName = order.companyName
    var paymentText = order.paymentText
    /**
     * When reviewSettings is null, the ratings default to 0 and both review-availability flags
     * default to false, so the order reads as having no review open.
     */
    var companyRating = order.reviewSettings?.companyRating ?: 0
    var courierRating = order.reviewSettings?.courierRating ?: 0
    var isCompanyReviewAvailable = order.reviewSettings?.isCompanyReviewAvailable ?: false
    var isCourierReviewAvailable = order.reviewSettings?.isCourierReviewAvailable ?: false
    var statusId = order.status.id
    var statusText = order.status.text
    var timeLeft = order.status.timeLeft
    var timeLeftText = order.status.timeLeftText
    var timeRunOutText = order.status.timeRunOutText
    var expirationTimeText = order.status.expirationTimeText
    var showCourierRoute = order.showCourierRoute
    var paymentData: OnlinePaymentData? = order.paymentData
}
