/*
 * Shows a bottom sheet of company filters as checkboxes and category filters as radio buttons,
 * built from the QueryFilter and category list the caller passes to the constructor. The view
 * model gets those inputs first and then exposes flows of filter models and a result count. The
 * fragment collects these flows into two renderer-based adapters and the apply button. Row clicks
 * go back to the view model. The apply button logs an analytics event, passes
 * viewModel.queryFilter to onButtonClick and closes the sheet.
 */
package live.dots.ui.companies.bottominfo.filters

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import live.dots.R
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.databinding.FragmentBottomFiltersBinding
import live.dots.model.city.CategoryFilter
import live.dots.ui.common.QueryFilter
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseBottomSheetDialogFragment
import live.dots.ui.models.filters.CategoryFilterModel
import live.dots.ui.models.filters.CompanyFilterModel
import live.dots.utils.Constants
import live.dots.utils.extensions.setColorStateList

@AndroidEntryPoint(BaseBottomSheetDialogFragment::class)
class FiltersBottomFragment(
    private val queryFilter: QueryFilter = QueryFilter(),
    val onButtonClick: (QueryFilter) -> Unit = {},
    private val items: List<CategoryFilter> = emptyList()
    ) : Hilt_FiltersBottomFragment(R.layout.fragment_bottom_filters, false) {

    // Scoped to this fragment, so the selections held in the view model last only as long as the
    // sheet itself.
    private val viewModel by viewModels<FiltersBottomViewModel>()

    private lateinit var binding: FragmentBottomFiltersBinding

    private lateinit var companiesAdapter: RendererRecyclerViewAdapter
    private lateinit var categoriesAdapter: RendererRecyclerViewAdapter

    @Inject
    lateinit var analyticManager: AnalyticManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, a sheet lacks what its caller handed it, so it closes.
        if (savedInstanceState != null) return dismiss()
        binding = FragmentBottomFiltersBinding.bind(view)

        // This seeds the view model with the caller's filter and categories before anything
        // collects its flows.
        viewModel.getFilters(queryFilter, items)
        binding.textFiltersTitle.text = res.getString(R.string.bottom_filters_title)
        binding.textFiltersCompanies.text = res.getString(R.string.bottom_filters_companies)
        binding.textFiltersCategories.text = res.getString(R.string.bottom_filters_categories)

        binding.button.setButtonTitle(res.getString(R.string.bottom_filters_btn))
        binding.button.setOnClick {
            analyticManager.logEvent(AnalyticEvent.ApplyCompanyFilters)

            // The callback gets the view model's queryFilter, not the constructor's queryFilter,
            // so the result reflects whatever the view model built from the row clicks.
            onButtonClick(viewModel.queryFilter)
            dismiss()
        }

        binding.recyclerviewFiltersCompanies.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerviewFiltersCategories.layoutManager = LinearLayoutManager(requireContext())

        companiesAdapter = RendererRecyclerViewAdapter()
        categoriesAdapter = RendererRecyclerViewAdapter()

        binding.recyclerviewFiltersCompanies.adapter = companiesAdapter
        binding.recyclerviewFiltersCategories.adapter = categoriesAdapter

        binding.recyclerviewFiltersCompanies.setBackgroundColor(appThemeHelper.getBlockColor())
        binding.recyclerviewFiltersCategories.setBackgroundColor(appThemeHelper.getBlockColor())

        companiesAdapter.registerRenderer(createCompaniesFiltersRenderer())
        categoriesAdapter.registerRenderer(createCategoriesFiltersRenderer())

        // This call comes last because its collectors touch binding and both lateinit adapters; an
        // emission handled before they were assigned would throw
        // UninitializedPropertyAccessException.
        setupObserving()
    }

    private fun setupObserving(){

        // Only ViewState.Data replaces the list; any other state leaves the rows already shown.
        // notifyDataSetChanged redraws every row, since setItems supplies no diff.
        viewModel.getCompaniesFilters().onEach {
            if (it is ViewState.Data){
                companiesAdapter.setItems(it.data)
                companiesAdapter.notifyDataSetChanged()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.getCategoriesFilters().onEach {
            if (it is ViewState.Data){
                categoriesAdapter.setItems(it.data)
                categoriesAdapter.notifyDataSetChanged()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The count drives the button. For null it shows empty text and stays enabled, for 0 it
        // shows "0" and is disabled, and for 5 it shows "5" and is enabled.
        viewModel.getCompaniesCount().onEach {
            // text_price is looked up inside the button's own view tree, not in the fragment
            // layout.
            binding.button.findViewById<TextView>(R.id.text_price).text = it?.toString() ?: ""
            binding.button.setButtonEnabled(
                if (it != null){
                    it != 0
                } else {
                    true
                }
            )
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    // The binding lambda runs on every bind, so the text, checked state and listener are set again
    // for whichever model the recycled row now holds.
    private fun createCategoriesFiltersRenderer(): ViewRenderer<CategoryFilterModel, ViewFinder>{
        return ViewRenderer(
            R.layout.item_filter_radiobutton,
            CategoryFilterModel::class.java
        ){ data, finder, _ ->
            val radiobutton = finder.find<MaterialRadioButton>(R.id.radiobutton)

            // The id CATEGORY_ALL marks the "all categories" entry, so its label comes from
            // resources instead of data.name.
            radiobutton.text = if (data.id == Constants.CATEGORY_ALL) {
                res.getString(R.string.filter_categories_all)
            } else {
                data.name
            }

            // The checked state comes only from the model. The view model's flow is the single
            // source of the selection, and this assignment does not fire the click listener below.
            radiobutton.isChecked = data.isSelected
            radiobutton.setColorStateList(appThemeHelper.getPrimaryColor(), appThemeHelper.getLightGreyColor())
            radiobutton.setTextColor(appThemeHelper.getMainTextColor())

            radiobutton.setOnClickListener {
                viewModel.onCategoriesFilterClick(data.id)
                // The id is also written into the caller's QueryFilter object, which this fragment
                // holds by reference.
                queryFilter.categoryId = data.id
            }
        }
    }

    // The rows are checkboxes, so each id toggles on its own, unlike the single choice among
    // categories.
    private fun createCompaniesFiltersRenderer(): ViewRenderer<CompanyFilterModel, ViewFinder>{
        return ViewRenderer(
            R.layout.item_filter_checkbox,
            CompanyFilterModel::class.java
        ){ data, finder, _ ->
            val checkbox = finder.find<MaterialCheckBox>(R.id.checkbox)

            checkbox.setColorStateList(appThemeHelper.getPrimaryColor(), appThemeHelper.getLightGreyColor())
            checkbox.setTextColor(appThemeHelper.getMainTextColor())

            // Only id FILTER_ONLY_ACTIVE gets the "only active" label; every other id is shown as
            // "online payment".
            checkbox.text = if (data.id == Constants.FILTER_ONLY_ACTIVE){
                res.getString(R.string.filter_only_active)
            } else {
                res.getString(R.string.filter_online_payment)
            }

            // Setting isChecked on rebind does not call onCompaniesFilterClick; only a user click
            // reports the toggle to the view model.
            checkbox.isChecked = data.isChecked
            checkbox.setOnClickListener {
                viewModel.onCompaniesFilterClick(data.id)
            }
        }
    }
}
