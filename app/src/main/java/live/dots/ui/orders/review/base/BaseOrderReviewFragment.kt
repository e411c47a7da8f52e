/*
 * Shows a form for rating an order's company and, when allowed, its courier, with a star bar and a
 * comment field for each, and sends it to the view model on save. onViewCreated binds the screen
 * and its nested rating layout, styles the views, lets the subclass set up the toolbar, attaches
 * listeners, and then collects three view-model flows. Data fills the form, Error opens a dialog,
 * and Loading shows progress and disables save. A non-null reviewed order is handed to the
 * subclass, which also chooses where to navigate.
 */
package live.dots.ui.orders.review.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.idapgroup.keyboardktx.hideKeyboard
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.databinding.FragmentOrderReviewBinding
import live.dots.databinding.LayoutActiveOrderRatingBinding
import live.dots.model.order.OrderReview
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.orders.review.OrderReviewViewModel
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.vibrate

/**
 * The annotation argument makes the Hilt-generated parent class extend BaseFragment, and the
 * fragment layout is passed through it.
 */
@AndroidEntryPoint(BaseFragment::class)
abstract class BaseOrderReviewFragment: Hilt_BaseOrderReviewFragment(R.layout.fragment_order_review) {

    /**
     * viewModels() scopes the view model to this fragment, so its state outlives the fragment's
     * views.
     */
    private val viewModel: OrderReviewViewModel by viewModels()
    /**
     * Both bindings are assigned in onViewCreated; reading them before that throws.
     */
    private lateinit var binding: FragmentOrderReviewBinding
    private lateinit var ratingBinding: LayoutActiveOrderRatingBinding

    ////////////////////////////////////////////////////////////////////////////////
    // Fragment lifecycle

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentOrderReviewBinding.bind(view)
        // The rating block is bound separately, from the view with id rating_container, and must
        // be bound before setupView uses it.
        ratingBinding = LayoutActiveOrderRatingBinding.bind(view.findViewById(R.id.rating_container))
        setupView()
        setupToolbar()
        setupListeners()
        // Observing starts last, so the first emitted state reaches views that are already styled
        // and have listeners.
        setupObserving()
    }

    private fun setupView() {
        binding.containerLayout.setBackgroundColor(appThemeHelper.backgroundColor)
        binding.toolbar.setToolbarTitle(res.getString(R.string.rating_toolbar_title))
        ratingBinding.layoutInputCompany.visibility = View.VISIBLE
        ratingBinding.layoutInfo.visibility = View.VISIBLE
        ratingBinding.ratingContainer.setRoundedCorners(appThemeHelper.blockColor)
        ratingBinding.textCompanyRating.text = res.getString(R.string.rating_company)
        // measure(0, 0) passes UNSPECIFIED specs, so measuredWidth is the label's natural text
        // width.
        ratingBinding.textCompanyRating.measure(0, 0)
        // Both rating labels get the width of the wider one so the bars line up
        var ratingLabelWidth = ratingBinding.textCompanyRating.measuredWidth
        ratingBinding.inputCommentCompany.setHint(res.getString(R.string.rating_comment))
        ratingBinding.inputCommentCompany.setImage(R.drawable.ic_comment)
        ratingBinding.inputCommentCompany.setSingleLine(false)
        ratingBinding.textCourierRating.text = res.getString(R.string.rating_courier)
        ratingBinding.textCourierRating.measure(0, 0)
        val width = ratingBinding.textCourierRating.measuredWidth
        // Example: a company label of 120 px and a courier label of 150 px leave ratingLabelWidth
        // at 150, and both labels get that width.
        if (ratingLabelWidth <= width) {
            ratingLabelWidth = width
        }
        ratingBinding.textCompanyRating.layoutParams.width = ratingLabelWidth
        ratingBinding.textCourierRating.layoutParams.width = ratingLabelWidth
        // The layout params were changed in place, so requestLayout is needed for the new widths
        // to take effect.
        ratingBinding.textCompanyRating.requestLayout()
        ratingBinding.textCourierRating.requestLayout()
        ratingBinding.inputCommentCourier.setHint(res.getString(R.string.rating_comment))
        ratingBinding.inputCommentCourier.setImage(R.drawable.ic_comment)
        ratingBinding.inputCommentCourier.setSingleLine(false)
        ratingBinding.ratingBarCompany.setStarBackgroundColor(appThemeHelper.lightGreyColor)
        ratingBinding.ratingBarCompany.fillColor = appThemeHelper.accentColor
        ratingBinding.ratingBarCourier.setStarBackgroundColor(appThemeHelper.lightGreyColor)
        ratingBinding.ratingBarCourier.fillColor = appThemeHelper.accentColor
        ratingBinding.btnSave.text = res.getString(R.string.general_save)
        ratingBinding.btnSave.setBackgroundColor(appThemeHelper.primaryColor)
        ratingBinding.btnSave.setTextColor(appThemeHelper.elementTextColor)
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Observing, setup etc.

    private fun setupObserving() {
        // Collection runs in the view lifecycle scope, so it stops at onDestroyView and never
        // touches the bound views after the view is gone.
        viewModel.viewState.onEach { viewState ->
            when (viewState) {
                is ViewState.Data ->
                    showOrderReview(viewState.data)
                is ViewState.Error ->
                    showErrorDialog(viewState.error)
                else -> Unit
            }
            // Only Loading shows the spinner; Data, Error and other states hide it and enable save
            // again.
            binding.progress.visibility = if (viewState is ViewState.Loading) View.VISIBLE else View.GONE
            ratingBinding.btnSave.isEnabled = viewState !is ViewState.Loading
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Comparing with true treats both false and null as no alert.
        viewModel.shouldShowCommentAlert.onEach { value ->
            if (value == true) showCommentNeededAlert()
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.reviewOrder.onEach { value ->
            if (value != null) {
                // Every non-null emission calls the subclass hook again.
                navigateToReviewCompleteScreen(value)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showOrderReview(orderReview: OrderReview) {
        ratingBinding.ratingBarCompany.rating = orderReview.companyRating.toFloat()
        ratingBinding.inputCommentCompany.setText(orderReview.companyComment)
        ratingBinding.ratingBarCourier.rating = orderReview.courierRating.toFloat()
        ratingBinding.inputCommentCourier.setText(orderReview.courierComment)
        // When showCourierRating is false, the courier rows are hidden, but save still sends the
        // courier bar's current rating and comment.
        ratingBinding.layoutCourier.visibility = if (orderReview.showCourierRating) View.VISIBLE else View.GONE
        ratingBinding.layoutInputCourier.visibility = if (orderReview.showCourierRating) View.VISIBLE else View.GONE
    }

    /**
     * Called with the reviewed order that the view model emits after a save.
     */
    abstract fun navigateToReviewCompleteScreen (orderReview: OrderReview)

    /**
     * Called from onViewCreated after setupView, once the bindings exist.
     */
    abstract fun setupToolbar()

    private fun setupListeners() {
        // A user may not set a rating below one star
        ratingBinding.ratingBarCompany.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if (fromUser && rating == 0.0f) ratingBar.rating = 1.0f
        }
        // The fromUser check keeps a rating of 0 that is set in code, such as by showOrderReview,
        // from being raised to 1.
        ratingBinding.ratingBarCourier.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
            if (fromUser && rating == 0.0f) ratingBar.rating = 1.0f
        }
        binding.toolbar.setOnBackClick {
            this.findNavController().navigateUp()
        }
        // The button is disabled while loading, so repeated taps during a save are not sent.
        ratingBinding.btnSave.setOnClickListener {
            requireContext().vibrate()
            this.view?.hideKeyboard()
            // Ratings are cut to Int, so a bar at 3.5 sends 3; whether a comment is needed is
            // decided by the view model through shouldShowCommentAlert.
            viewModel.handleOnSaveButtonClick(
                companyRating = ratingBinding.ratingBarCompany.rating.toInt(),
                companyComment = ratingBinding.inputCommentCompany.text,
                courierRating = ratingBinding.ratingBarCourier.rating.toInt(),
                courierComment = ratingBinding.inputCommentCourier.text,
            )
        }
    }

    private fun showCommentNeededAlert() {
        // The dialog has only an OK button, which just dismisses it, so the form stays as it is
        // for the user to add a comment.
        BaseDialogFragment(
            cxt = requireContext(),
            title = res.getString(R.string.order_rating_comment_needed_title),
            message = res.getString(R.string.order_rating_comment_needed_msg),
            positiveButtonTitle =  res.getString(R.string.general_ok),
            negativeButtonTitle = null,
            onPositiveButtonClick = { dialogInterface, _ ->
                dialogInterface.dismiss()
            },
            onNegativeButtonClick = null,
        ).show()
    }
}
