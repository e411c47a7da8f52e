/*
 * Shows a company search screen: each edit of the search field is passed to the view model, and
 * the list of matching companies or an empty-state panel is shown. onViewCreated builds the
 * RecyclerView and its adapter, then runs setupView, setupListeners and setupObserving in that
 * order. The adapter is the shared state. It must exist before the view-state collector starts,
 * because the collector writes items into it. Tapping a company hides the keyboard and opens the
 * details screen with that company's id.
 */
package live.dots.ui.companies.search

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.idapgroup.keyboardktx.hideKeyboard
import com.idapgroup.keyboardktx.onKeyboardShowChanged
import dagger.hilt.android.AndroidEntryPoint
import live.dots.R
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.createCompaniesRenderer
import live.dots.ui.common.custom.DotsAnimationView
import live.dots.ui.common.custom.DotsEditText
import live.dots.ui.common.custom.DotsImageView
import live.dots.ui.common.custom.DotsTextView
import live.dots.utils.helpers.ImageHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The Hilt-generated base class Hilt_CompanySearchFragment sits between this fragment and
 * BaseFragment, which is named in the annotation; appThemeHelper and res are not declared here.
 */
@AndroidEntryPoint(BaseFragment::class)
class CompanySearchFragment : Hilt_CompanySearchFragment(R.layout.fragment_company_search) {
    /**
     * It is assigned in onViewCreated before setupObserving starts collecting. Any read before
     * that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RendererRecyclerViewAdapter

    @Inject
    lateinit var imageHelper: ImageHelper

    /**
     * viewModels() scopes the view model to this fragment, so its state outlives configuration
     * changes while the fragment exists.
     */
    private val viewModel: CompanySearchViewModel by viewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(requireContext())
        adapter = RendererRecyclerViewAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        // The renderer's callback passes its value as it, which is stored under "arg_company_id"
        // for the details destination. The keyboard is hidden first so it does not stay open over
        // the next screen.
        adapter.registerRenderer(
            createCompaniesRenderer(requireActivity(), requireContext(), appThemeHelper, imageHelper) {
                requireView().findViewById<DotsEditText>(R.id.input_company_search).hideKeyboard()
                val bundle = bundleOf("arg_company_id" to it)
                findNavController().navigate(R.id.companySearchFragment_toCompanyDetailsFragment, bundle)
            },
        )

        // setupObserving runs last so that the adapter and views are ready before any state is
        // delivered.
        setupView()
        setupListeners()
        setupObserving()
    }

    private fun setupView() {
        requireView().findViewById<ConstraintLayout>(R.id.container_layout).setBackgroundColor(appThemeHelper.getBackgroundColor())

        // The empty panel starts with the initial title and a hidden description. The first text
        // change switches it to the not-found title and shows the description.
        requireView().findViewById<DotsAnimationView>(R.id.img_empty).setAnimation(R.raw.search)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).setBackgroundColor(appThemeHelper.getBackgroundColor())
        requireView().findViewById<LinearLayout>(R.id.toolbar_search).setBackgroundColor(appThemeHelper.getBlockColor())

        requireView().findViewById<DotsEditText>(R.id.input_company_search).setHint(res.getString(R.string.search_hint))
        requireView().findViewById<DotsEditText>(R.id.input_company_search).setImage(R.drawable.ic_search)
        requireView().findViewById<DotsEditText>(R.id.input_company_search).hideDividerView()

        requireView().findViewById<DotsTextView>(R.id.text_empty_title).text = res.getString(R.string.search_companies_empty_title)
        requireView().findViewById<DotsTextView>(
            R.id.text_empty_description,
        ).text = res.getString(R.string.search_companies_not_found_description)
        requireView().findViewById<DotsTextView>(R.id.text_empty_description).visibility = View.GONE

        requireView().findViewById<LinearLayout>(R.id.layout_empty).setBackgroundColor(appThemeHelper.getBackgroundColor())

        // The field takes focus as the screen opens, so the user can type at once.
        requireView().findViewById<DotsEditText>(R.id.input_company_search).requestFocusAndShowKeyboard()
    }

    private fun setupListeners() {
        // Every change, including one that empties the field, is sent to getCompanyByQuery. Once
        // the user has typed, the panel keeps the not-found wording even if the field is cleared.
        requireView().findViewById<DotsEditText>(R.id.input_company_search).doAfterTextChanged = {
            requireView().findViewById<DotsTextView>(R.id.text_empty_title).text = res.getString(R.string.search_companies_not_found_title)
            requireView().findViewById<DotsTextView>(R.id.text_empty_description).visibility = View.VISIBLE

            viewModel.getCompanyByQuery(it)
        }

        // Focus is cleared and the keyboard hidden before navigateUp, so the keyboard does not
        // stay over the previous screen.
        requireView().findViewById<DotsImageView>(R.id.btn_cancel).setOnClickListener {
            requireView().findViewById<DotsEditText>(R.id.input_company_search).hideKeyboard()
            requireView().findViewById<DotsEditText>(R.id.input_company_search).clearFocus()
            findNavController().navigateUp()
        }

        // Size the spacer under the content to the height of the opened keyboard
        activity?.onKeyboardShowChanged { isOpen, keyboardHeight ->
            if (isOpen) {
                // Only an opening keyboard changes the spacer. When the keyboard closes, the
                // spacer keeps its last height.
                val viewUnderKeyboard = requireView().findViewById<View>(R.id.view_under_keyboard)
                viewUnderKeyboard?.layoutParams?.height = keyboardHeight
                viewUnderKeyboard?.requestLayout()
            }
        }
    }

    private fun setupObserving() {
        // Collection is tied to viewLifecycleOwner's scope, so it stops when the view is destroyed
        // and requireView is never reached without a view.
        viewModel.viewState
            .onEach { state ->
                when (state) {
                    is ViewState.Data -> {
                        adapter.setItems(state.data)
                        // notifyDataSetChanged rebinds every row, since the whole list is
                        // replaced.
                        adapter.notifyDataSetChanged()
                        // With 3 companies the list is shown and the empty panel hidden. With 0
                        // companies the list is hidden and the panel shown.
                        requireView().findViewById<RecyclerView>(R.id.recycler_view).visibility = if (state.data.isNotEmpty()) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        requireView().findViewById<LinearLayout>(R.id.layout_empty).visibility = if (state.data.isNotEmpty()) {
                            View.GONE
                        } else {
                            View.VISIBLE
                        }
                    }

                    is ViewState.Error -> {
                        // Any state other than Data or Error falls through to the empty else
                        // branch and changes nothing.
                        showErrorDialog(state.error)
                    }

                    else -> {
                    }
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
