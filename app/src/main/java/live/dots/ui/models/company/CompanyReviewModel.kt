/*
 * A list row for one company review, with its author name, time, rating and message read once from
 * the review.
 */
package live.dots.ui.models.company

import com.github.vivchar.rendererrecyclerviewadapter.ViewModel
import live.dots.model.company.CompanyReview

/**
 * createdTime is in seconds.
 */
class CompanyReviewModel(review: CompanyReview) : ViewModel {
    val userName = review.userName
    val createdTime = review.createdTime
    val rating = review.rating
    val message = review.message
}
