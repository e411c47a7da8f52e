/*
 * Base fragment for screens: it loads localized resources and paints the container background from
 * the theme. Subclasses call showErrorDialog, which reads a title and message from an HTTP error
 * body or falls back to generic localized strings. The result appears in a BaseDialogFragment with
 * a single close button. res must be assigned by onViewCreated before showErrorDialog runs.
 */
package live.dots.ui.common.base

import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

import com.idapgroup.keyboardktx.hideKeyboard

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import live.dots.jacksburders.R
import live.dots.utils.helpers.AppThemeHelper
import live.dots.utils.helpers.LanguageHelper

import org.json.JSONObject

import retrofit2.HttpException

@AndroidEntryPoint(Fragment::class)
open class BaseFragment(@param:LayoutRes private val contentLayoutId: Int) :
    Hilt_BaseFragment(contentLayoutId) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    protected lateinit var res: Resources

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The container id below comes from live.dots.jacksburders.R, while the dialog strings use
        // live.dots.R.
        res = LanguageHelper.setResources(requireContext())
        // The safe call skips coloring on layouts without container_layout.
        view.findViewById<View>(R.id.container_layout)?.setBackgroundColor(appThemeHelper.backgroundColor)
    }

    override fun onDestroy() {
        super.onDestroy()
        // activity is null once detached; the safe call then skips hiding the keyboard.
        activity?.hideKeyboard()
    }

    fun showErrorDialog(error: Exception? = null) {
        if(error is HttpException) {
            error.response()?.errorBody()?.let { errorBody ->
                try {
                    // Example: a body {"title":"A","message":"B"} shows A and B. A missing key or
                    // invalid JSON throws, and the generic dialog appears instead.
                    val responseJsonObject = JSONObject(errorBody.string())
                    showDialog(
                        title = responseJsonObject.getString("title"),
                        message = responseJsonObject.getString("message")
                    )
                } catch(e: Exception) {
                    showDialog()
                }
            }
        } else {
            showDialog()
        }
    }

    private fun showDialog(title: String? = null, message: String? = null) {
        // A null title or message falls back to general_oops or the default error message.
        val closeButtonTitle = res.getString(live.dots.R.string.general_close)

        BaseDialogFragment(
            cxt = requireContext(),
            title = title ?: res.getString(live.dots.R.string.general_oops),
            message = message ?: res.getString(live.dots.R.string.general_alert_default_error_msg),
            positiveButtonTitle = closeButtonTitle,
            negativeButtonTitle = null,
            onPositiveButtonClick = { dialog: DialogInterface, _: Int -> dialog.dismiss() },
            onNegativeButtonClick = null
        ).show()
    }
}
