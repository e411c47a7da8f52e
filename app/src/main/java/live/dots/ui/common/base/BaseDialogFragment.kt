/*
 * Non-cancelable alert dialog built on layout_dialog, with a title, a message and one or two text
 * buttons. onCreate obtains AppThemeHelper through a Hilt entry point on the application, since
 * this plain Dialog receives no field injection. It colors the container and buttons, then fills
 * in the text and wires the clicks. Both callbacks receive the dialog itself and 0 as the which
 * argument, and closing the dialog is left to them.
 */
package live.dots.ui.common.base

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent

import live.dots.R
import live.dots.ui.common.custom.DotsTextView
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.helpers.AppThemeHelper

class BaseDialogFragment(
    private val cxt: Context,
    private val title: String,
    private val message: String,
    private val positiveButtonTitle: String,
    private val negativeButtonTitle: String? = null,
    private val onPositiveButtonClick: DialogInterface.OnClickListener?,
    private val onNegativeButtonClick: DialogInterface.OnClickListener? = null
) : Dialog(cxt, R.style.AlertDialogTheme){

    /**
     * Set in onCreate from the entry point; unset before that.
     */
    private lateinit var appThemeHelper: AppThemeHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_dialog)
        // Back presses and outside taps do not close it, so a button callback has to dismiss it.
        setCancelable(false)

        // The transparent window leaves only the rounded container visible.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        appThemeHelper = EntryPointAccessors.fromApplication(
            cxt,
            DialogServiceEntryPoint::class.java
        ).appThemeHelper()

        findViewById<LinearLayout>(R.id.dialog_container).setRoundedCorners(appThemeHelper.blockColor)
        findViewById<DotsTextView>(R.id.dialog_negative_button).setTextColor(appThemeHelper.lightGreyColor)
        findViewById<DotsTextView>(R.id.dialog_positive_button).setTextColor(appThemeHelper.accentColor)

        findViewById<DotsTextView>(R.id.dialog_title).text = title
        findViewById<DotsTextView>(R.id.dialog_message).text = message
        findViewById<DotsTextView>(R.id.dialog_negative_button).apply {
            // A null or empty negative title hides the button entirely.
            visibility = if (negativeButtonTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        findViewById<DotsTextView>(R.id.dialog_negative_button).text = negativeButtonTitle
        findViewById<DotsTextView>(R.id.dialog_negative_button).setOnClickListener {
            // With a null listener the click does nothing, and the non-cancelable dialog stays
            // open.
            onNegativeButtonClick?.onClick(
                this,
                0
            )
        }

        findViewById<DotsTextView>(R.id.dialog_positive_button).text = positiveButtonTitle
        findViewById<DotsTextView>(R.id.dialog_positive_button).setOnClickListener {
            onPositiveButtonClick?.onClick(
                this,
                0
            )
        }
    }

    /**
     * Lets a class outside Hilt injection fetch the singleton AppThemeHelper from the application
     * component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface DialogServiceEntryPoint {
        fun appThemeHelper(): AppThemeHelper
    }
}
