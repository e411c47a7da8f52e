/*
 * Shows the about screen: a themed background, a toolbar with a title and back navigation, a
 * credits line that opens a web page, and a rules button. Tapping the button asks AboutViewModel
 * to resolve a link. The fragment collects the view model's rulesUrl for the view's lifetime. A
 * non-empty value is opened externally, an empty one shows an error dialog, and the value is then
 * cleared.
 */
package live.dots.ui.about

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import java.util.Calendar
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.custom.DotsConfirmButton
import live.dots.ui.common.custom.DotsGeneralToolbar
import live.dots.ui.common.custom.DotsTextView
import live.dots.utils.extensions.clickWithThrottle

class AboutFragment : BaseFragment(R.layout.fragment_about) {

    private val viewModel: AboutViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<LinearLayout>(R.id.container_layout).setBackgroundColor(
            appThemeHelper.backgroundColor
        )
        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar).setToolbarTitle(
            res.getString(R.string.menu_about)
        )
        setupPoweredByLink()
        requireView().findViewById<DotsConfirmButton>(R.id.btn_rules).text = res.getString(R.string.about_btn_rules)
        requireView().findViewById<DotsConfirmButton>(R.id.btn_rules).setOnClick {
            viewModel.onRulesBntClick()
        }
        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar).setOnBackClick {
            findNavController().navigateUp()
        }
        // Collecting in the view lifecycle scope stops this when the view is destroyed. A null
        // value means there is no pending result, so it is skipped.
        viewModel.rulesUrl.onEach {
            it ?: return@onEach
            if (it.isNotEmpty()) {
                showRules(it)
            } else {
                showErrorDialog()
            }
            // Clearing the value consumes the event. A StateFlow hands its current value to each
            // new collector, so without this a recreated view would open the rules again.
            viewModel.rulesUrl.value = null
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun showRules(url: String) {
        Intent(Intent.ACTION_VIEW, Uri.parse(url)).also {
            startActivity(it)
        }
    }

    /**
     * Formats the credits text with the app name, the current year and a version string. It then
     * adds a space and the link text, underlined along its full length. The whole text view is
     * clickable, not only the underlined part.
     */
    private fun setupPoweredByLink() {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val appName = res.getString(R.string.app_name)
        val part1 = SpannableString(
            res.getString(R.string.about_text, appName, year, "3.0.0")
        )
        val part2 = SpannableString(res.getString(R.string.about_text_link))
        part2.setSpan(UnderlineSpan(), 0, part2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val fullText = SpannableStringBuilder(part1)
        fullText.append(" ")
        fullText.append(part2)
        requireView().findViewById<DotsTextView>(R.id.text_about).setText(fullText)
        requireView().findViewById<DotsTextView>(R.id.text_about).clickWithThrottle {
            Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/")).also { startActivity(it) }
        }
    }
}
