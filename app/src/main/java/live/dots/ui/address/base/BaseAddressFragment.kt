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

import kotlinx.android.synthetic.main.fragment_edit_address.*

import live.dots.R
import live.dots.model.address.UserAddress
import live.dots.ui.address.validation.AddressValidateAction
import live.dots.ui.common.base.BaseDialogFragment
import live.dots.ui.common.custom.DotsFilter
import live.dots.ui.models.filters.TypesFilterModel
import live.dots.ui.models.intro.IntroCompositeModel
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.extensions.smoothSnapToPosition
import live.dots.utils.helpers.KeyboardUtils

@AndroidEntryPoint
abstract class BaseAddressFragment
    : BaseBindingFragment(R.layout.fragment_edit_address) {

    //region FIELDS

    lateinit var adapter          : RendererRecyclerViewAdapter
    private val viewModel         : BaseAddressViewModel by viewModels()
    // Holds the id of the chosen address type, which is 0 by default.
    private var currentSelectedType       : Int = 0

    //endregion

    //region INITIALIZATION

    protected abstract fun onBackPressed()
    abstract fun onFilterSelected(id : Int)

    //endregion

    //region LIFECYCLE

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recycler_view.layoutManager = LinearLayoutManager(requireContext())
        adapter = RendererRecyclerViewAdapter()
        recycler_view.adapter = adapter
        // Filter items render inside the composite's nested list, so the child renderer is
        // registered on the parent rather than on the adapter.
        adapter.registerRenderer(createTypesParentRenderer().registerRenderer(createTypesRenderer()))

        setupView()
        setupListeners()
    }

    //endregion

    //region SETUP

    private fun setupView() {

        container_layout.setBackgroundColor(appThemeHelper.backgroundColor)

        toolbar.setDetailsImage(R.drawable.ic_delete)
        toolbar.setToolbarTitle(res.getString(R.string.address_edit_toolbar_title))

        container.setRoundedCorners(appThemeHelper.blockColor)

        recycler_view.setBackgroundColor(appThemeHelper.blockColor)

        button.setText(res.getString(R.string.address_edit_btn))

        inputStreet.setHint(res.getString(R.string.address_edit_street))
        inputStreet.setImage(R.drawable.ic_location)
        inputStreet.setMaxTextLength(250)

        inputHouse.setHint(res.getString(R.string.address_edit_house))
        inputHouse.setImage(R.drawable.ic_house)
        inputHouse.setMaxTextLength(10)

        inputFlat.setHint(res.getString(R.string.address_edit_flat))
        inputFlat.setImage(R.drawable.ic_flat)
        inputFlat.setMaxTextLength(10)

        inputStage.setHint(res.getString(R.string.address_edit_stage))
        inputStage.setImage(R.drawable.ic_stage)
        inputStage.setMaxTextLength(10)

        inputNote.setHint(res.getString(R.string.address_edit_note_full))
        inputNote.setImage(R.drawable.ic_note)
        inputNote.setSingleLine(false)
        inputNote.setMaxTextLength(100)

        inputTitle.setHint(res.getString(R.string.address_edit_title))
        inputTitle.setImage(R.drawable.ic_heart)
        inputTitle.setMaxTextLength(100)

    }

    // The type is 0 until a filter click or showData sets it.
    fun collectInfo() : UserAddress =
        UserAddress(
            currentSelectedType,
            inputStreet.getText(),
            inputHouse.getText(),
            inputFlat.getText(),
            inputStage.getText(),
            inputNote.getText(),
            inputTitle.getText(),
            false
        )

    fun showData(street: String?,
                 house: String?,
                 flat: String? = null,
                 stage: String? = null,
                 note: String? = null,
                 title : String? = null,
                 type : Int? = null) {
        inputStreet.setText(street)
        inputHouse.setText(house)
        inputFlat.setText(flat)
        inputStage.setText(stage)
        inputNote.setText(note)
        inputTitle.setText(title)

        // A null type keeps the previous type and the current flat field visibility.
        if (type != null) {
            showType(type)
            currentSelectedType = type
        }
    }


    // A null list does nothing and leaves the button as it is. Only the four empty-field actions
    // mark an input; any other action is skipped.
    fun handleEmptyFieldsError(actions: List<AddressValidateAction>?) {
        actions ?: return

        actions.forEach {
            when (it) {
                AddressValidateAction.EMPTY_STREET -> inputStreet.showError()
                AddressValidateAction.EMPTY_HOUSE  -> inputHouse.showError()
                AddressValidateAction.EMPTY_FLAT   -> inputFlat.showError()
                AddressValidateAction.EMPTY_STAGE  -> inputStage.showError()
            }
        }

        button.setButtonEnabled(true)
        showPopupEmptyFields()
    }

    private fun showPopupEmptyFields() {
        // Hiding the keyboard first also brings the button back, since the keyboard listener hides
        // it while the keyboard is open.
        view?.hideKeyboard()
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

        toolbar.setOnDetailsClick {
            clearFields()
        }

        toolbar.setOnBackClick {
            onBackPressed()
        }

        KeyboardUtils.addKeyboardToggleListener(
            requireActivity(),
            object : KeyboardUtils.SoftKeyboardToggleListener {
                override fun onToggleSoftKeyboard(isVisible: Boolean) {

                    // The listener is registered on the activity, so it can fire when this
                    // fragment has no view; the synthetic lookup then yields null and there is
                    // nothing to update.
                    if (button == null)
                        return

                    button.animate()
                        .alpha(if (isVisible) 0f else 1f)

                    button.visibility = if (isVisible) View.GONE else View.VISIBLE

                }
            }
        )
    }

    private fun clearFields() {
        // Closing the keyboard makes the keyboard listener show the button again.
        view?.hideKeyboard()
        inputStreet.clear()
        inputHouse.clear()
        inputFlat.clear()
        inputStage.clear()
        inputNote.clear()
        inputTitle.clear()

        // Only the view model's filter is reset to type 0. currentSelectedType and the flat field
        // keep their current state.
        viewModel.onTypeFilterClicked(0)
    }

    //endregion

    //region ADAPTERS

    private fun createTypesParentRenderer() =
        CompositeViewRenderer(R.layout.item_filters, live.dots.jacksburders.R.id.recycler_view, IntroCompositeModel::class.java, { model, viewFinder, payloads ->
            viewFinder.find<RecyclerView>(live.dots.jacksburders.R.id.recycler_view).run {
                // currentSelectedType is passed as a list position, so filter ids must match their
                // positions in the filter list.
                smoothSnapToPosition(requireContext(), currentSelectedType)
            }
        })

    private fun createTypesRenderer() =
        ViewRenderer(R.layout.item_filter, TypesFilterModel::class.java) { model, viewFinder, payloads ->

            viewFinder.find<DotsFilter>(R.id.filter).run {
                setText(model.title)

                if (model.isSelected)
                    setSelectedFilter()
                else
                    setUnselectedFilter()

                // Order matters: the subclass is told first, then the local type and the flat
                // field follow it. Errors are cleared because the new type may hide a field still
                // marked as an error.
                setOnClickListener {
                    onFilterSelected(model.id)
                    currentSelectedType = model.id
                    showType(model.id)
                    clearErrors()
                }
            }
        }

    private fun clearErrors() {
        inputStreet.clearError()
        inputHouse.clearError()
        inputFlat.clearError()
        inputStage.clearError()
    }

    private fun showType(index: Int) {
        // Only address types 0 and 2 show the flat / office field
        layout_flat.visibility = if(index == 0 || index == 2) View.VISIBLE else View.GONE

        // Type 0 labels the field as a flat; every other type, including 2, the other type that
        // shows it, labels it as an office.
        val hint = if(index == 0) {
            res.getString(R.string.address_edit_flat)
        } else {
            res.getString(R.string.address_edit_office)
        }

        inputFlat.setHint(hint)
    }

    //endregion

}
