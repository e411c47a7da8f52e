/*
 * Shows a support screen that offers either an in-app chat or a phone-support panel, depending on
 * what SupportViewModel reports. onViewCreated binds the layout, styles the background and
 * toolbar, then starts collecting two view-model flows. A Data state for supportInfo picks which
 * panel becomes visible and logs the matching analytics event. A non-null chatUrl loads into the
 * WebView, and AppWebViewClient hides the progress layout once the page finishes loading. The
 * window's soft-input mode is switched to resize while chat is shown and reset in onDestroy.
 */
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
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.analytic.AnalyticEvent
import live.dots.analytic.AnalyticManager
import live.dots.databinding.FragmentSupportBinding
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseFragment

@AndroidEntryPoint(BaseFragment::class)
class SupportFragment : Hilt_SupportFragment(R.layout.fragment_support) {

    private val viewModel: SupportViewModel by viewModels()
    @Inject lateinit var analyticManager: AnalyticManager
    private lateinit var binding: FragmentSupportBinding
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding has to be assigned before setupObserving runs, because both collectors read it.
        binding = FragmentSupportBinding.bind(view)

        view.findViewById<LinearLayout>(R.id.container_layout).setBackgroundColor(
            appThemeHelper.getBackgroundColor())

        binding.toolbar.setToolbarTitle(res.getString(R.string.menu_support))
        binding.toolbar.setOnBackClick {
            findNavController().navigateUp()
        }

        setupObserving()

    }

    private fun setupObserving() {
        // Collection runs in the view lifecycle's scope, so it stops with the view. Only
        // ViewState.Data changes the UI; every other state is ignored.
        viewModel.supportInfo.onEach {

            when (it) {
                is ViewState.Data -> {
                     if (it.data.isChatAvailable) {
                         binding.layoutChat.visibility = View.VISIBLE
                         analyticManager.logEvent(AnalyticEvent.ViewChat)
                     } else if (!it.data.isChatAvailable) {
                         showSupport(it.data.supportPhone)
                         analyticManager.logEvent(AnalyticEvent.ViewSupport)
                     }
                }
                else -> Unit
            }

        }.launchIn(viewLifecycleOwner.lifecycleScope)


        // Null emissions are skipped. The Pair holds the URL first and the extra HTTP headers
        // second, and both go to loadUrl.
        viewModel.chatUrl.onEach {

            it?.let {
                showChat(it)
            }

        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }


    private fun showSupport(supportPhone: String?) {
        binding.layoutSupport.visibility = View.VISIBLE
        binding.textSupport.text = res.getString(R.string.support_text)
        binding.textSupportPhone.text = res.getString(R.string.confirm_phone_support)
        // OR-ing the flag adds the underline while keeping any paint flags already set.
        binding.textCitySupportPhone.paintFlags = binding.textCitySupportPhone.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.textCitySupportPhone.text = supportPhone

        binding.button.setText(res.getString(R.string.support_button))

        supportPhone?.let {
            // The dial handler is attached only for a non-null, non-empty phone. For example,
            // "123" opens the dialer with tel:123 through ACTION_DIAL.
            if (supportPhone.isNotEmpty()) {
                binding.button.setOnClick {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$supportPhone")
                    startActivity(intent)
                }
            }
        }
    }

    private fun showChat(chatUrl: Pair<String, HashMap<String, String>>) {
        // With adjust-resize, the window shrinks when the keyboard opens, so the chat input stays
        // visible.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding.webView?.webViewClient = AppWebViewClient()
        binding.webView?.settings?.javaScriptEnabled = true

        binding.webView?.loadUrl(chatUrl.first, chatUrl.second)
    }

    private inner class AppWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Runs each time a page finishes loading, removing the progress overlay.
            binding.layoutProgress?.visibility = View.GONE
        }
    }

    /**
     * The window belongs to the activity and outlives this fragment, so the soft-input mode is set
     * back to adjust-nothing here.
     */
    override fun onDestroy() {
        super.onDestroy()
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams
                .SOFT_INPUT_ADJUST_NOTHING)
    }


}
