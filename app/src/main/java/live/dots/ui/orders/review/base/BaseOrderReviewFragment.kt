package live.dots.ui.orders.review.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.idapgroup.keyboardktx.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.android.synthetic.main.fragment_order_review.*
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.model.order.OrderReview
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.ui.orders.review.OrderReviewViewModel
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.vibrate

@AndroidEntryPoint
abstract class BaseOrderReviewFragment: Hilt_BaseOrderReviewFragment(R.layout.fragment_order_review) {

    private val viewModel: OrderReviewViewModel by viewModels()

    ////////////////////////////////////////////////////////////////////////////////
    // Fragment lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        // Subclass toolbar setup runs after setupView has set the default title, so a subclass may
        // override it.
        setupToolbar()
        setupListeners()
        // Observing starts last, so emitted data always lands on views that are already styled.
        setupObserving()
    }

    private fun setupView() {
        container_layout.setBackgroundColor(appThemeHelper.backgroundColor)
        toolbar.setToolbarTitle(res.getString(R.string.rating_toolbar_title))
        layout_input_company.visibility = View.VISIBLE
        layout_info.visibility = View.VISIBLE
        rating_container.setRoundedCorners(appThemeHelper.blockColor)
        text_company_rating.text = res.getString(R.string.rating_company)
        // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth is the label's natural text
        // width even though layout has not run yet.
        text_company_rating.measure(0, 0)
        // Both rating labels get the width of the wider one so the bars line up
        var ratingLabelWidth = text_company_rating.measuredWidth
        inputCommentCompany.hint = res.getString(R.string.rating_comment)
        inputCommentCompany.setImage(R.drawable.ic_comment)
        inputCommentCompany.setSingleLine(false)
        text_courier_rating.text = res.getString(R.string.rating_courier)
        text_courier_rating.measure(0, 0)
        val width = text_courier_rating.measuredWidth
        if (ratingLabelWidth <= width) {
            ratingLabelWidth = width
        }
        text_company_rating.layoutParams.width = ratingLabelWidth
        text_courier_rating.layoutParams.width = ratingLabelWidth
        // The layout params were changed in place, so each label must request a new layout for the
        // shared width to take effect.
        text_company_rating.requestLayout()
        text_courier_rating.requestLayout()
        inputCommentCourier.hint = res.getString(R.string.rating_comment)
        inputCommentCourier.setImage(R.drawable.ic_comment)
        inputCommentCourier.setSingleLine(false)
        ratingBarCompany.setStarBackgroundColor(appThemeHelper.lightGreyColor)
        ratingBarCompany.fillColor = appThemeHelper.accentColor
        ratingBarCourier.setStarBackgroundColor(appThemeHelper.lightGreyColor)
        ratingBarCourier.fillColor = appThemeHelper.accentColor
        btn_save.text = res.getString(R.string.general_save)
        btn_save.setBackgroundColor(appThemeHelper.primaryColor)
        btn_save.setTextColor(appThemeHelper.elementTextColor)
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Observing, setup etc.

    private fun setupObserving() {
        // Collection runs in the view lifecycle scope, so it stops at onDestroyView and never
        // touches the synthetic view references after the view is gone.
        viewModel.viewState.onEach { viewState ->
            when (viewState) {
                is ViewState.Data ->
                    showOrderReview(viewState.data)
                is ViewState.Error ->
                    showErrorDialog(viewState.error)
            }
            // While loading, the spinner shows and Save is disabled, so a second save cannot be
            // sent until the state changes.
            progress.visibility = if (viewState is ViewState.Loading) View.VISIBLE else View.GONE
            btn_save.isEnabled = viewState !is ViewState.Loading
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The flag may be null, so only an explicit true opens the alert.
        viewModel.shouldShowCommentAlert.onEach { value ->
            if (value == true) showCommentNeededAlert()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // A null value means no review has completed yet, so navigation happens only once a review
        // is emitted.
        viewModel.reviewOrder.onEach { value ->
            if (value != null) {
                navigateToReviewCompleteScreen(value)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showOrderReview(orderReview: OrderReview) {
        ratingBarCompany.rating = orderReview.companyRating
        inputCommentCompany.setText(orderReview.companyComment)
        ratingBarCourier.rating = orderReview.courierRating
        inputCommentCourier.setText(orderReview.courierComment)
        // The courier rating row and its comment input are always shown or hidden together.
        layout_courier.visibility = if (orderReview.showCourierRating) View.VISIBLE else View.GONE
        layout_input_courier.visibility = if (orderReview.showCourierRating) View.VISIBLE else View.GONE
    }

    abstract fun navigateToReviewCompleteScreen (orderReview: OrderReview)

    abstract fun setupToolbar()

    private fun setupListeners() {
        // A user may not set a rating below one star
        ratingBarCompany.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if (fromUser && rating == 0.0f) ratingBar.rating = 1.0f
        }
        ratingBarCourier.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if (fromUser && rating == 0.0f) ratingBar.rating = 1.0f
        }
        toolbar.setOnBackClick {
            this.findNavController().navigateUp()
        }
        btn_save.setOnClickListener {
            requireContext().vibrate()
            // The keyboard is hidden first, so it does not cover the progress indicator or any
            // alert the save may trigger.
            this.view?.hideKeyboard()
            // Ratings are truncated to whole stars before saving, so a bar showing 3.5 is sent as
            // 3.
            viewModel.handleOnSaveButtonClick(
                companyRating = ratingBarCompany.rating.toInt(),
                companyComment = inputCommentCompany.text,
                courierRating = ratingBarCourier.rating.toInt(),
                courierComment = inputCommentCourier.text,
            )
        }
    }

    private fun showCommentNeededAlert() {
        BaseDialogFragment(
            context = requireContext(),
            title = res.getString(R.string.order_rating_comment_needed_title),
            content = res.getString(R.string.order_rating_comment_needed_msg),
            positiveButtonTitle =  res.getString(R.string.general_ok),
            negativeButtonTitle = null,
            positiveButtonClickListener = { dialogInterface, _ ->
                dialogInterface.dismiss()
            },
            negativeButtonClickListener = null,
        ).show()
    }
}
