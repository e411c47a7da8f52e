/*
 * Shows a company's rating and a paged list of its reviews in a bottom sheet. onViewCreated asks
 * RatingBottomViewModel for the first page of the company's reviews, fills in the rating heading
 * and sets up a RecyclerView with a review renderer and a load-more renderer. setupObserving
 * passes each ViewState from the view model to the adapter and the progress overlay. An
 * EndlessScrollListener asks the view model for each further page. Review rows format their
 * creation time with the timezone read from LocalStorageService, and long messages can be expanded
 * and collapsed.
 */
package live.dots.ui.companies.bottominfo.rating

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.vivchar.rendererrecyclerviewadapter.LoadMoreViewRenderer
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer
import dagger.hilt.android.AndroidEntryPoint
import java.math.BigDecimal
import java.math.RoundingMode
import java.sql.Timestamp
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import live.dots.R
import live.dots.local.LocalStorageService
import live.dots.model.company.Company
import live.dots.ui.common.CompanyRatingView
import live.dots.ui.common.EndlessScrollListener
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseBottomSheetDialogFragment
import live.dots.ui.common.custom.DotsTextView
import live.dots.ui.models.company.CompanyReviewModel
import live.dots.utils.dateToString
import live.dots.utils.extensions.setMessage

@AndroidEntryPoint(BaseBottomSheetDialogFragment::class)
class RatingBottomFragment(private val company: Company? = null) :
    Hilt_RatingBottomFragment(R.layout.fragment_bottom_rating, false) {

    /**
     * Obtained with viewModels(), so the view model is scoped to this fragment.
     */
    private val viewModel: RatingBottomViewModel by viewModels()
    private lateinit var adapter: RendererRecyclerViewAdapter
    private lateinit var timezone: String

    @Inject
    lateinit var localStorageService: LocalStorageService

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, a sheet lacks what its caller handed it, so it closes.
        if (company == null) return dismiss()
        lifecycleScope.launch {
            // Runs in a coroutine, so the value arrives after onViewCreated returns. A null from
            // storage becomes "" so the field always holds a String. The review renderer reads
            // this field each time it binds a row.
            timezone = localStorageService.getTimezone() ?: ""
        }
        viewModel.loadInitialPage(company.id)
        setupObserving()
        // A rating of exactly 0.0 shows the "unavailable" text. Any other rating is rounded to one
        // decimal with HALF_EVEN and shown with the review count. For example, 4.25 is exact in
        // binary, so it becomes 4.2 and is shown as "4.2".
        requireView().findViewById<DotsTextView>(R.id.text_rating).text = if (company.rating == 0.0) res.getString(R.string.company_rating_unavailable)
        else res.getString(R.string.company_rating_title, BigDecimal(company.rating).setScale(1, RoundingMode.HALF_EVEN).toDouble().toString(), company.reviewsCount)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(requireContext())
        adapter = RendererRecyclerViewAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setBackgroundColor(appThemeHelper.blockColor)
        adapter.registerRenderer(createReviewRenderer())
        // Renderer for the "load more" row shown while the next page is loading
        adapter.registerRenderer(
            object : LoadMoreViewRenderer(R.layout.item_load_more) {}
        )
        requireView().findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(
            object : EndlessScrollListener() {
                // The load-more row is added before the next page is requested. It is removed when
                // the view model reports Success or Error.
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    adapter.showLoadMore()
                    viewModel.loadReviewsNextPage()
                }
            }
        )
    }

    private fun setupObserving() {
        viewModel.viewState
            .onEach {
                // Data replaces the whole list and redraws it. Success and Error only remove the load-more
                // row. The progress overlay is visible only while the state is Loading.
                if (it is ViewState.Data) {
                    requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
                    adapter.setItems(it.data)
                    adapter.notifyDataSetChanged()
                } else if (it is ViewState.Success || it is ViewState.Error) {
                    adapter.hideLoadMore()
                }
                requireView().findViewById<CoordinatorLayout>(R.id.layout_progress).visibility = if (it is ViewState.Loading) View.VISIBLE else View.GONE
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Builds the renderer that binds each CompanyReviewModel to an item_company_review row. It
     * sets the name, time, stars and message, and styles both toggle buttons.
     */
    private fun createReviewRenderer() = ViewRenderer<CompanyReviewModel, ViewFinder>(
        R.layout.item_company_review,
        CompanyReviewModel::class.java
    ) { data, finder, _ ->
        finder.find<LinearLayout>(live.dots.jacksburders.R.id.container).setBackgroundColor(appThemeHelper.blockColor)
        finder.setText(R.id.text_user_name, data.userName)
        finder.setText(
            R.id.text_created_time,
            Timestamp(
                data.createdTime * 1000
            ).dateToString("HH:mm d.MM.yyyy", timezone)
        )
        finder.find<CompanyRatingView>(R.id.ratingView).setRating(data.rating)
        val messageText = finder.find<DotsTextView>(R.id.text_message)
        val btnExpand = finder.find<DotsTextView>(R.id.img_expand)
        btnExpand.text = res.getString(R.string.general_expand)
        // Each toggle gets its icon tinted with the main text colour and placed at the start of
        // the text.
        val expand =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_expand)!!
        expand.setTint(btnExpand.appThemeHelper.mainTextColor)
        btnExpand.setCompoundDrawablesRelativeWithIntrinsicBounds(expand, null, null, null)
        val btnCollapse = finder.find<DotsTextView>(R.id.img_collapse)
        btnCollapse.text = res.getString(R.string.general_collapse)
        val collapse =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_collapse)!!
        collapse.setTint(btnCollapse.appThemeHelper.mainTextColor)
        btnCollapse.setCompoundDrawablesRelativeWithIntrinsicBounds(collapse, null, null, null)

        // A null or empty message hides the text and both toggles, so the row shows only the name,
        // time and rating.
        if (data.message.isNullOrEmpty()) {
            messageText.visibility = View.GONE
            btnExpand.visibility = View.GONE
            btnCollapse.visibility = View.GONE
        } else {
            messageText.visibility = View.VISIBLE
            // Each bind starts in the collapsed form. setMessage also receives the expand button.
            messageText.text = data.message.setMessage(false, btnExpand)
            // Expanding swaps in the full text and shows the collapse button. Collapsing hides
            // that button again and restores the collapsed text.
            btnExpand.setOnClickListener {
                messageText.text = data.message.setMessage(true, btnExpand)
                btnCollapse.visibility = View.VISIBLE
            }
            btnCollapse.setOnClickListener {
                btnCollapse.visibility = View.GONE
                messageText.text = data.message.setMessage(false, btnExpand)
            }
        }
    }
}
