/*
 * Base fragment for the address edit screens. showData fills the form and collectInfo reads it
 * back as a UserAddress. handleEmptyFieldsError marks the inputs that validation reported as
 * empty. A nested horizontal list of address-type filters is rendered through a composite
 * renderer; tapping a filter calls the subclass's onFilterSelected, stores the type in
 * currentSelectedType and shows or hides the flat block through showType. The bindings are created
 * in onViewCreated, so every other method that touches the form must run after it. Subclasses
 * provide the back action and the filter callback.
 */
package live.dots.ui.address.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.vivchar.rendererrecyclerviewadapter.CompositeViewRenderer
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer
import com.idapgroup.keyboardktx.hideKeyboard

import dagger.hilt.android.AndroidEntryPoint

import live.dots.R
import live.dots.databinding.FragmentEditAddressBinding
import live.dots.databinding.LayoutInputFlatBinding
import live.dots.model.address.UserAddress
import live.dots.ui.address.validation.AddressValidateAction
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.custom.DotsFilter
import live.dots.ui.models.filters.TypesFilterModel
import live.dots.ui.models.intro.IntroCompositeModel
import live.dots.utils.Constants
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.extensions.smoothSnapToPosition
import live.dots.utils.helpers.KeyboardUtils

@AndroidEntryPoint(BaseFragment::class)
abstract class BaseAddressFragment
    : Hilt_BaseAddressFragment(R.layout.fragment_edit_address) {

    //region FIELDS

    lateinit var adapter          : RendererRecyclerViewAdapter
    // Assigned in onViewCreated; reading it earlier throws because it is lateinit.
    private lateinit var binding  : FragmentEditAddressBinding
    // Bound to the included layout_flat view, which holds the flat and stage inputs that showType
    // hides or shows as a group.
    private lateinit var flatBinding : LayoutInputFlatBinding
    // viewModels() scopes this view model to the fragment, so it lives as long as the fragment and
    // not the activity.
    private val viewModel         : BaseAddressViewModel by viewModels()
    // Holds the selected address type id, 0 until showData or a filter tap sets it. The composite
    // renderer also passes it as the scroll position, so type ids are used as list positions.
    private var currentSelectedType       : Int = 0

    //endregion

    //region INITIALIZATION

    protected abstract fun onBackPressed()
    // Called first in the filter tap handler, before currentSelectedType changes, so at that
    // moment it still holds the previous type.
    abstract fun onFilterSelected(id : Int)

    //endregion

    //region LIFECYCLE

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentEditAddressBinding.bind(view)
        flatBinding = LayoutInputFlatBinding.bind(view.findViewById(R.id.layout_flat))

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        adapter = RendererRecyclerViewAdapter()
        binding.recyclerView.adapter = adapter
        // The parent renderer draws IntroCompositeModel as a nested list, and the TypesFilterModel
        // renderer registered on it draws each filter inside that list.
        adapter.registerRenderer(createTypesParentRenderer().registerRenderer(createTypesRenderer()))

        // Styling and hints come first, then the click and keyboard listeners.
        setupView()
        setupListeners()
    }

    //endregion

    //region SETUP

    private fun setupView() {

        binding.containerLayout.setBackgroundColor(appThemeHelper.backgroundColor)

        binding.toolbar.setDetailsImage(R.drawable.ic_delete)
        binding.toolbar.setToolbarTitle(res.getString(R.string.address_edit_toolbar_title))

        binding.container.setRoundedCorners(appThemeHelper.blockColor)

        binding.recyclerView.setBackgroundColor(appThemeHelper.blockColor)

        binding.button.setText(res.getString(R.string.address_edit_btn))

        // Each input gets a hint, an icon and a length cap: 250 for street, 10 for house, flat and
        // stage, and 100 for note and title.
        binding.inputStreet.setHint(res.getString(R.string.address_edit_street))
        binding.inputStreet.setImage(R.drawable.ic_location)
        binding.inputStreet.setMaxTextLength(250)

        binding.inputHouse.setHint(res.getString(R.string.address_edit_house))
        binding.inputHouse.setImage(R.drawable.ic_house)
        binding.inputHouse.setMaxTextLength(10)

        flatBinding.inputFlat.setHint(res.getString(R.string.address_edit_flat))
        flatBinding.inputFlat.setImage(R.drawable.ic_flat)
        flatBinding.inputFlat.setMaxTextLength(10)

        flatBinding.inputStage.setHint(res.getString(R.string.address_edit_stage))
        flatBinding.inputStage.setImage(R.drawable.ic_stage)
        flatBinding.inputStage.setMaxTextLength(10)

        binding.inputNote.setHint(res.getString(R.string.address_edit_note_full))
        binding.inputNote.setImage(R.drawable.ic_note)
        // Only the note input allows several lines.
        binding.inputNote.setSingleLine(false)
        binding.inputNote.setMaxTextLength(100)

        binding.inputTitle.setHint(res.getString(R.string.address_edit_title))
        binding.inputTitle.setImage(R.drawable.ic_heart)
        binding.inputTitle.setMaxTextLength(100)

    }

    // Reads the current text of all six inputs, even the flat and stage inputs when showType has
    // hidden them. The type comes from currentSelectedType, and the last argument is always false.
    fun collectInfo() : UserAddress =
        UserAddress(
            currentSelectedType,
            binding.inputStreet.getText(),
            binding.inputHouse.getText(),
            flatBinding.inputFlat.getText(),
            flatBinding.inputStage.getText(),
            binding.inputNote.getText(),
            binding.inputTitle.getText(),
            false
        )

    // Null texts are passed straight to setText. A null type leaves currentSelectedType and the
    // flat block's visibility as they were.
    fun showData(street: String?,
                 house: String?,
                 flat: String? = null,
                 stage: String? = null,
                 note: String? = null,
                 title : String? = null,
                 type : Int? = null) {
        binding.inputStreet.setText(street)
        binding.inputHouse.setText(house)
        flatBinding.inputFlat.setText(flat)
        flatBinding.inputStage.setText(stage)
        binding.inputNote.setText(note)
        binding.inputTitle.setText(title)

        if (type != null) {
            showType(type)
            currentSelectedType = type
        }
    }


    // A null list returns at once, so the button stays as it was and no popup appears. An empty
    // list still re-enables the button and shows the popup.
    fun handleEmptyFieldsError(actions: List<AddressValidateAction>?) {
        actions ?: return

        actions.forEach {
            // Used as a statement, so any action other than the four listed marks no field.
            when (it) {
                AddressValidateAction.EMPTY_STREET -> binding.inputStreet.showError()
                AddressValidateAction.EMPTY_HOUSE  -> binding.inputHouse.showError()
                AddressValidateAction.EMPTY_FLAT   -> flatBinding.inputFlat.showError()
                AddressValidateAction.EMPTY_STAGE  -> flatBinding.inputStage.showError()
            }
        }

        binding.button.setButtonEnabled(true)
        showPopupEmptyFields()
    }

    private fun showPopupEmptyFields() {
        // Hides the keyboard first so the dialog is not shown over it.
        view?.hideKeyboard()
        // A single close button dismisses the dialog; the other null arguments are passed as they
        // are.
        BaseDialogFragment(
            requireContext(),
            res.getString(R.string.general_oops),
            res.getString(R.string.general_alert_empty_fields_msg),
            res.getString(R.string.general_close),
            null,
            DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
            },
            null
        ).show()
    }

    private fun setupListeners() {

        // The toolbar's details icon, set to a delete image in setupView, clears the form.
        binding.toolbar.setOnDetailsClick {
            clearFields()
        }

        binding.toolbar.setOnBackClick {
            onBackPressed()
        }

        // Registered on the activity each time the view is created; whenever the keyboard is shown
        // or hidden, the submit button is hidden or shown to match.
        KeyboardUtils.addKeyboardToggleListener(
            requireActivity(),
            object : KeyboardUtils.SoftKeyboardToggleListener {
                override fun onToggleSoftKeyboard(isVisible: Boolean) {

                    // The listener is registered on the activity, so it can fire when this
                    // fragment has no view; there is then nothing to update.
                    if (view == null)
                        return

                    binding.button.animate()
                        .alpha(if (isVisible) 0f else 1f)

                    binding.button.visibility = if (isVisible) View.GONE else View.VISIBLE

                }
            }
        )
    }

    private fun clearFields() {
        view?.hideKeyboard()
        binding.inputStreet.clear()
        binding.inputHouse.clear()
        flatBinding.inputFlat.clear()
        flatBinding.inputStage.clear()
        binding.inputNote.clear()
        binding.inputTitle.clear()

        // Sends type 0 to the view model's filter handler.
        viewModel.onTypeFilterClicked(0)
    }

    //endregion

    //region ADAPTERS

    private fun createTypesParentRenderer() =
        CompositeViewRenderer<IntroCompositeModel, ViewFinder>(R.layout.item_filters, live.dots.jacksburders.R.id.recycler_view, IntroCompositeModel::class.java, { model, viewFinder, payloads ->
            viewFinder.find<RecyclerView>(live.dots.jacksburders.R.id.recycler_view).run {
                // Each time the filter list binds, it scrolls so the item at currentSelectedType
                // is in view.
                smoothSnapToPosition(requireContext(), currentSelectedType)
            }
        })

    private fun createTypesRenderer() =
        ViewRenderer<TypesFilterModel, ViewFinder>(R.layout.item_filter, TypesFilterModel::class.java) { model, viewFinder, payloads ->

            viewFinder.find<DotsFilter>(R.id.filter).run {
                setText(model.title)

                // The model's isSelected flag sets the selected or unselected look on every bind.
                if (model.isSelected)
                    setSelectedFilter()
                else
                    setUnselectedFilter()

                // Order on tap: notify the subclass, store the type, update the flat field for it,
                // then remove error marks.
                setOnClickListener {
                    onFilterSelected(model.id)
                    currentSelectedType = model.id
                    showType(model.id)
                    clearErrors()
                }
            }
        }

    // Only these four inputs can show an empty-field error, so only they are cleared.
    private fun clearErrors() {
        binding.inputStreet.clearError()
        binding.inputHouse.clearError()
        flatBinding.inputFlat.clearError()
        flatBinding.inputStage.clearError()
    }

    // index is an address type id compared with Constants. For example, ADDRESS_TYPE_FLAT gives a
    // visible field labelled as a flat, and ADDRESS_TYPE_OFFICE gives a visible field labelled as
    // an office.
    private fun showType(index: Int) {
        // Only the flat and office address types show the flat / office field
        flatBinding.layoutFlat.visibility = if(index == Constants.ADDRESS_TYPE_FLAT || index == Constants.ADDRESS_TYPE_OFFICE) View.VISIBLE else View.GONE

        // The flat type labels the field as a flat; every other type, including office, the other
        // type that shows it, labels it as an office.
        val hint = if(index == Constants.ADDRESS_TYPE_FLAT) {
            res.getString(R.string.address_edit_flat)
        } else {
            res.getString(R.string.address_edit_office)
        }

        flatBinding.inputFlat.setHint(hint)
    }

    //endregion

}
