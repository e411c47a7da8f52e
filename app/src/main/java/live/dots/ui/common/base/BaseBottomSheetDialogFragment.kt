/*
 * Bottom sheet fragment base that inflates a given layout, repaints the sheet with a themed shape
 * drawable and sizes it when the dialog is shown. onCreateDialog registers a show listener that
 * styles the sheet and then either expands it or fixes its height and peek height. It also adds a
 * state callback that rebuilds the drawable on every state change. Fill and tint come from the
 * injected appThemeHelper. onViewCreated loads localized resources into res for subclasses.
 */
package live.dots.ui.common.base

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import live.dots.R
import live.dots.utils.helpers.AppThemeHelper
import live.dots.utils.helpers.LanguageHelper

/**
 * needToSetStateExpanded picks between opening fully expanded and opening at a fixed height
 * derived from the screen height.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
open class BaseBottomSheetDialogFragment(
    @param:LayoutRes private val contentLayoutId: Int,
    private val needToSetStateExpanded: Boolean
) :
    Hilt_BaseBottomSheetDialogFragment() {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    /**
     * Assigned only in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var res: Resources

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(contentLayoutId, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)

        // Styling and sizing wait for the show listener, when the dialog content, including
        // design_bottom_sheet, is in place.
        dialog.setOnShowListener { di: DialogInterface? ->

            val bottomSheet =
                dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout

            bottomSheet.setBackground(
                createMaterialShapeDrawable(
                    bottomSheet
                )
            )

            val behavior = BottomSheetBehavior.from(bottomSheet)
            // This will set the height of the bottom sheet

            val displayMetrics = requireActivity().resources.displayMetrics
            val screenHeight = displayMetrics.heightPixels

            // Example: a 2000 px screen gives 1709 px, used as both layout height and peek height.
            val height = screenHeight - 291

            // The expanded branch leaves the layout height untouched; only the other branch fixes
            // it.
            if (needToSetStateExpanded) {
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            } else {
                bottomSheet.layoutParams.height = height
                behavior.setPeekHeight(height)
            }
            // With skip-collapsed set, hiding the sheet goes straight to hidden instead of
            // stopping at the collapsed state.
            behavior.setSkipCollapsed(true)
        }

        (dialog as BottomSheetDialog).behavior
            .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                // A fresh drawable is built on every state change, each time copying the stroke
                // from whatever background the sheet has at that moment.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    ViewCompat.setBackground(
                        bottomSheet,
                        createMaterialShapeDrawable(
                            bottomSheet
                        )
                    )
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            })
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        res = LanguageHelper.setResources(requireContext())
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    /**
     * Casts the sheet's current background to MaterialShapeDrawable, so any other drawable type
     * there throws ClassCastException. The new drawable keeps that stroke but takes the shape
     * style, blockColor fill and tint, and zero elevation.
     */
    private fun createMaterialShapeDrawable(bottomSheet: View): MaterialShapeDrawable {
        val shapeAppearanceModel = ShapeAppearanceModel.builder(
            context,
            0,
            R.style.CustomShapeAppearanceBottomSheetDialog
        ).build()

        val currentMaterialShapeDrawable =
            bottomSheet.background as MaterialShapeDrawable

        val materialShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        materialShapeDrawable.initializeElevationOverlay(context)
        materialShapeDrawable.fillColor =
            ColorStateList.valueOf(appThemeHelper.blockColor)
        materialShapeDrawable.tintList = ColorStateList.valueOf(
            appThemeHelper.blockColor
        )
        materialShapeDrawable.elevation = 0f
        materialShapeDrawable.strokeWidth = currentMaterialShapeDrawable.strokeWidth
        materialShapeDrawable.strokeColor = currentMaterialShapeDrawable.strokeColor
        return materialShapeDrawable
    }

}
