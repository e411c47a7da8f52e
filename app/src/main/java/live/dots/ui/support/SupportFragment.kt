package live.dots.ui.support

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_support.view.*
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.ui.common.ViewState

@AndroidEntryPoint
class SupportFragment : BaseFragment(R.layout.fragment_support) {

    private val viewModel: SupportViewModel by viewModels()
    @Inject lateinit var analyticManager: AnalyticManager
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<LinearLayout>(R.id.container_layout).setBackgroundColor(
            appThemeHelper.getBackgroundColor())

        view.toolbar.setToolbarTitle(res.getString(R.string.menu_support))
        view.toolbar.setOnBackClick {
            findNavController().navigateUp()
        }

        setupObserving()

    }

    private fun setupObserving() {
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and requireView() inside stays valid. Only Data is handled; other states leave both
        // layouts hidden.
        viewModel.supportInfo.onEach {

            when (it) {
                is ViewState.Data -> {
                     if (it.data.isChatAvailable) {
                         requireView().layout_chat.visibility = View.VISIBLE
                         analyticManager.logEvent(AnalyticEvent.ViewChat)
                     } else if (!it.data.isChatAvailable) {
                         showSupport(it.data.supportPhone)
                         analyticManager.logEvent(AnalyticEvent.ViewSupport)
                     }
                }
            }

        }.launchIn(viewLifecycleOwner.lifecycleScope)


        viewModel.chatUrl.onEach {

            it?.let {
                showChat(it)
            }

        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }


    private fun showSupport(supportPhone: String?) {
        requireView().layout_support.visibility = View.VISIBLE
        requireView().text_support.text = res.getString(R.string.support_text)
        requireView().text_support_phone.text = res.getString(R.string.confirm_phone_support)
        // OR keeps the existing paint flags and adds the underline.
        requireView().text_city_support_phone.paintFlags = requireView().text_city_support_phone.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        requireView().text_city_support_phone.text = supportPhone

        requireView().button.setText(res.getString(R.string.support_button))

        supportPhone?.let {
            if (supportPhone.isNotEmpty()) {
                // With a null or empty phone the button shows its label but gets no click handler.
                requireView().button.setOnClick {
                    val intent = Intent(Intent.ACTION_DIAL)
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call.
                    intent.data = Uri.parse("tel:$supportPhone")
                    startActivity(intent)
                }
            }
        }
    }

    private fun showChat(chatUrl: Pair<String, HashMap<String, String>>) {
        // The window belongs to the activity, so this resize mode stays in effect after this
        // screen; it lets the chat page shrink above the keyboard instead of being covered.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        requireView().web_view?.webViewClient = AppWebViewClient()
        requireView().web_view?.settings?.javaScriptEnabled = true

        // The map is sent as extra HTTP headers with this request.
        requireView().web_view?.loadUrl(chatUrl.first, chatUrl.second)
    }

    private inner class AppWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The progress overlay stays up until the first page load finishes.
            requireView().layout_progress?.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sets the shared activity window back to ADJUST_NOTHING so later screens do not keep the
        // resize mode set in showChat.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_NOTHING)
    }


}
