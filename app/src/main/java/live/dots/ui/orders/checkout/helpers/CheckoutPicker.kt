/*
 * Shows a list of strings on a wheel inside a bottom sheet and reports which position the user
 * confirms. Before the wheel gets its data, each string is cut to fit the screen width, keeping
 * one entry per item in the same order, so a position still points at the caller's item. Scrolling
 * only updates selectedItem; the confirm button passes it to onClick and closes the sheet. Closing
 * the sheet without the button runs onCancel.
 */
package live.dots.ui.orders.checkout.helpers

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.zyyoona7.wheel.WheelView
import live.dots.R
import live.dots.model.settings.AppThemeMode
import live.dots.ui.common.base.BaseBottomSheetDialogFragment
import live.dots.ui.common.custom.DotsConfirmButton

class CheckoutPicker(
    private var list: List<String> = emptyList(),
    private val selectedIndex: Int = 0,
    val onClick: (selectedIndex: Int) -> Unit = {},
    val onCancel: (() -> Unit)? = null
) : BaseBottomSheetDialogFragment(R.layout.item_picker, true) {
    // Starts at the initial position, so confirming without scrolling reports selectedIndex.
    private var selectedItem: Int = selectedIndex

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, a sheet lacks what its caller handed it, so it closes.
        if (savedInstanceState != null) return dismiss()

        // Must run before setData below, because it replaces list with the shortened copies the
        // wheel shows.
        checkItemsListTextWidth()

        val v = view.findViewById<WheelView>(R.id.picker)
        v.setData(list)
        v.setSelectedItemPosition(selectedIndex)
        v.setTextSize(19f, true)
        v.setDividerColorRes(
            if (appThemeHelper.getAppTheme() == AppThemeMode.LightMode)
                R.color.stroke_color
            else
                R.color.stroke_dark
        )
        v.setSelectedItemTextColor(appThemeHelper.getMainTextColor())
        v.setDividerHeight(1f, true)
        v.setBackgroundColor(appThemeHelper.getBlockColor())
        v.setRefractRatio(1f)
        v.setCurved(true)
        v.setVisibleItems(6)
        v.setShowDivider(true)
        // Only records the position; the caller learns of it when the button is pressed.
        v.onItemSelectedListener = WheelView.OnItemSelectedListener { _, _, position ->
            selectedItem = position
        }

        view.findViewById<DotsConfirmButton>(R.id.button).let { button ->
            res.getString(R.string.general_choose).let { button.text = it }

            button.setOnClick {
                // The callback runs before the sheet is dismissed, so the caller gets the choice
                // while the sheet is still open.
                onClick(selectedItem)
                dismiss()
            }
        }
    }

    // Shortens items that are too long for the current screen width
    private fun checkItemsListTextWidth() {
        val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width
        // The limit steps down with the pixel width, e.g. a width of 720 gives 23, and a width
        // under 480 gives 8.
        val textLength =
            when {
                width >= 1080 -> 27
                width in 720..1079 -> 23
                width in 540..719 -> 17
                width in 480..539 -> 13
                else -> 8
            }


        val resultList = ArrayList<String>()
        list.forEach { str ->
            if (str.length > textLength) {
                // A string longer than the limit keeps textLength - 4 characters plus three dots,
                // so it ends one character under the limit. With limit 23, a 30-character string
                // becomes 19 characters plus "...", 22 in all. A string of exactly the limit stays
                // whole.
                val reducedString = str.substring(0, textLength - 4)
                resultList.add("$reducedString...")
            } else {
                resultList.add(str)
            }
        }
        list = resultList
    }

    // Runs when the sheet is cancelled, not when the button closes it with dismiss(), so onCancel
    // and onClick do not both fire for one choice.
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onCancel?.invoke()
    }
}
