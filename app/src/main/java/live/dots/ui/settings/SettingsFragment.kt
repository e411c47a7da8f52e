/*
 * Shows a settings screen where the user picks a light, dark or system theme and chooses an app
 * language. On view creation it fills in localized texts, subscribes to three view-model flows,
 * attaches listeners and then checks the radio button for the stored theme mode. Choosing a theme
 * first records the current theme colors, then stores the new mode, updates the navigation bar,
 * animates the colors from old to new, and sends a local broadcast. Tapping the language row asks
 * the view model to load languages, and the emitted list opens a picker. The picked language is
 * shown right away and sent to the view model, whose Success state sends another broadcast and
 * reruns setupView.
 */
package live.dots.ui.settings

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import com.google.android.material.radiobutton.MaterialRadioButton
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.model.settings.AppThemeMode
import live.dots.model.settings.Lang
import live.dots.model.settings.SettingsViewState
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.custom.DotsDividerView
import live.dots.ui.common.custom.DotsGeneralToolbar
import live.dots.ui.common.custom.DotsImageView
import live.dots.ui.common.custom.DotsProgressBar
import live.dots.ui.common.custom.DotsTextView
import live.dots.ui.orders.checkout.helpers.CheckoutPicker
import live.dots.utils.extensions.clickWithThrottle
import live.dots.utils.extensions.setColorStateList
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.helpers.LanguageHelper

@AndroidEntryPoint(BaseFragment::class)
class SettingsFragment : Hilt_SettingsFragment(R.layout.fragment_settings) {

    private val viewModel : SettingsViewModel by viewModels()
    /**
     * Assigned only in showSettings, so it must not be read before the first Data state arrives.
     */
    private lateinit var state : SettingsViewState

    /**
     * These five colors hold the theme colors from just before a mode change. They stay 0 until a
     * theme listener calls getPreviousColors, and changeTheme animates from them.
     */
    private var previousBlockColor : Int = 0
    private var previousMainTextColor : Int = 0
    private var previousBackgroundColor : Int = 0
    private var previousStrokeColor : Int = 0
    private var previousLightGreyColor : Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        setupObserving()
        setupListeners()
        // Listeners are attached first, so checking a button that was unchecked here fires its
        // listener, which runs the full theme change path.
        resolveRbtStatus(appThemeHelper.getThemeMode())
    }

    private fun setupView() {
        // Reloads `res` for the current language, so calling setupView again after a language
        // change relabels every text below.
        res = LanguageHelper.setResources(requireContext())
        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar).setToolbarTitle(res.getString(R.string.menu_settings))
        requireView().findViewById<DotsTextView>(R.id.text_app_theme).text = res.getString(R.string.settings_theme_title)
        requireView().findViewById<DotsTextView>(R.id.text_app_language).text = res.getString(R.string.text_theme_style)
        requireView().findViewById<MaterialRadioButton>(R.id.rbt_light_theme).text = res.getString(R.string.text_theme_light)
        requireView().findViewById<MaterialRadioButton>(R.id.rbt_dark_theme).text = res.getString(R.string.text_theme_dark)
        requireView().findViewById<MaterialRadioButton>(R.id.rbt_system_theme).text = res.getString(R.string.text_theme_system)

        // The name picked in the picker wins over the layout text only when the view model holds a
        // nonempty one.
        if (viewModel.langName.isNotEmpty()) requireView().findViewById<DotsTextView>(R.id.input_language).text = viewModel.langName
    }

    private fun setupListeners() {
        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar).setOnBackClick {
            findNavController().navigateUp()
        }

        requireView().findViewById<LinearLayout>(R.id.layout_language).clickWithThrottle {
            viewModel.loadLangs()
        }

        // The three listeners are identical except for the mode. They act only on the button
        // becoming checked; the unchecks done inside resolveRbtStatus fire them again with
        // isChecked false and are ignored.
        requireView().findViewById<MaterialRadioButton>(R.id.rbt_light_theme).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Must run before resolveRbtStatus stores the new mode, so the colors read here
                // are the old ones and the ones read later in changeTheme are the new ones.
                getPreviousColors()
                resolveRbtStatus(AppThemeMode.LightMode)
                changeNavBarAppearance(AppThemeMode.LightMode)
                changeTheme()
                sendThemeHasChangedIntent()
            }
        }
        requireView().findViewById<MaterialRadioButton>(R.id.rbt_dark_theme).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                getPreviousColors()
                resolveRbtStatus(AppThemeMode.DarkMode)
                changeNavBarAppearance(AppThemeMode.DarkMode)
                changeTheme()
                sendThemeHasChangedIntent()
            }
        }
        requireView().findViewById<MaterialRadioButton>(R.id.rbt_system_theme).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                getPreviousColors()
                resolveRbtStatus(AppThemeMode.SystemMode)
                changeNavBarAppearance(AppThemeMode.SystemMode)
                changeTheme()
                sendThemeHasChangedIntent()
            }
        }
    }

    private fun getPreviousColors() {
        previousBlockColor = appThemeHelper.getBlockColor()
        previousMainTextColor = appThemeHelper.getMainTextColor()
        previousBackgroundColor = appThemeHelper.getBackgroundColor()
        previousStrokeColor = appThemeHelper.getStrokeColor()
        previousLightGreyColor = appThemeHelper.getLightGreyColor()
    }

    /**
     * Sets exactly one button checked for the three known modes and leaves the buttons untouched
     * for any other mode, but it always persists `mode` through setThemeMode. Re-checking an
     * already checked button does not fire its listener again, so the call from inside a listener
     * does not loop.
     */
    private fun resolveRbtStatus(mode : AppThemeMode) {
        when(mode) {
            AppThemeMode.LightMode -> {
                requireView().findViewById<MaterialRadioButton>(R.id.rbt_light_theme).isChecked = true
                requireView().findViewById<MaterialRadioButton>(R.id.rbt_dark_theme).isChecked = false
                requireView().findViewById<MaterialRadioButton>(R.id.rbt_system_theme).isChecked = false
            }
            AppThemeMode.DarkMode -> {
                requireView().findViewById<MaterialRadioButton>(R.id.rbt_dark_theme).isChecked = true
                requireView().findViewById<MaterialRadioButton>(R.id.rbt_light_theme).isChecked = false
                requireView().findViewById<MaterialRadioButton>(R.id.rbt_system_theme).isChecked = false
            }
            AppThemeMode.SystemMode -> {
                requireView().findViewById<MaterialRadioButton>(R.id.rbt_system_theme).isChecked = true
                requireView().findViewById<MaterialRadioButton>(R.id.rbt_dark_theme).isChecked = false
                requireView().findViewById<MaterialRadioButton>(R.id.rbt_light_theme).isChecked = false
            }
            else -> {}
        }
        appThemeHelper.setThemeMode(mode)
    }

    /**
     * The initial selection is the first language marked current. For example, with [A,
     * B(current)] the index is 1, and with no current language (or an empty list) indexOfFirst
     * gives -1, which coerceAtLeast turns into 0.
     */
    private fun showLangsDropdown(langs: List<Lang>) {
        val picker = CheckoutPicker(
            langs.map { it.name },
            langs.indexOfFirst { lang -> lang.isCurrent }.coerceAtLeast(0),
            { index -> handleLangsPickerChoice(langs, index) }
        )

        picker.show(parentFragmentManager, picker.tag)
    }

    /**
     * selectedIndex comes from the picker built over this same list, so it indexes `langs`
     * directly.
     */
    private fun handleLangsPickerChoice(langs: List<Lang>, selectedIndex: Int) {
        val lang = langs[selectedIndex]
        // Stored on the view model so that setupView, which reruns after a Success state, shows
        // the chosen name instead of the layout default.
        viewModel.langName = lang.name
        requireView().findViewById<DotsTextView>(R.id.input_language).text = viewModel.langName
        // The label is updated before the change is confirmed. The Success branch in
        // setupObserving handles the result.
        viewModel.changeLang(lang)
    }


    private fun setupObserving() {
        // Collected on the view lifecycle scope, so collection stops when the view is destroyed
        // and restarts with a new view.
        viewModel.settingState.onEach { state ->
            when(state) {
                is ViewState.Data -> showSettings(state.data)
                is ViewState.Success -> {
                    // A successful language change notifies other in-process receivers, then
                    // relabels this screen with the new resources.
                    sendLanguageHasChangedIntent()
                    setupView()
                }
                else -> Unit
            }
            // Runs for every emitted state, so the progress bar hides as soon as any non-Loading
            // state arrives.
            requireView().findViewById<DotsProgressBar>(R.id.progress).isVisible = state is ViewState.Loading
        }.launchIn(viewLifecycleOwner.lifecycleScope)


        viewModel.langs.onEach { langs ->
            if (langs != null) {
                showLangsDropdown(langs)
                // Clearing the value consumes the list, so collecting the flow again later does
                // not reopen the picker.
                viewModel.langs.value = null
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.error.onEach { state ->
            if (state != null) showErrorDialog(state)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun sendLanguageHasChangedIntent() {
        // Sent through LocalBroadcastManager, so only receivers registered inside this app process
        // get it.
        val intent = Intent().apply {
            action = "refresh-user-orders"
        }

        val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
        localBroadcastManager.sendBroadcast(intent)
    }

    private fun sendThemeHasChangedIntent() {
        val intent = Intent().apply {
            action = "ACTION_CHANGE_COLOR"
        }

        val localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
        localBroadcastManager.sendBroadcast(intent)
    }

    private fun showSettings(viewState: SettingsViewState) {
        state = viewState
        requireView().findViewById<DotsTextView>(R.id.input_language).text = state.currentLangName
        // The label and the row are always shown or hidden together by the same flag.
        requireView().findViewById<DotsTextView>(R.id.text_app_language).isVisible = state.shouldShowLangsDropdown
        requireView().findViewById<LinearLayout>(R.id.layout_language).isGone = !state.shouldShowLangsDropdown
    }

    private fun changeTheme() {
        // All five animators run at the same time for 250 ms, each blending from the saved
        // previous color to the color the helper returns for the new mode.
        val blockColorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), previousBlockColor, appThemeHelper.getBlockColor()).apply {
            duration = 250
            addUpdateListener {
                // The update listeners use safe calls on findViewById, but requireView() itself
                // still needs the view to exist when each frame runs.
                requireView().findViewById<LinearLayout>(R.id.layout_themes)?.setRoundedCorners(it.animatedValue as Int)
                requireView().findViewById<LinearLayout>(R.id.layout_language)?.setRoundedCorners(it.animatedValue as Int)
            }
        }
        blockColorAnimator.start()

        val backgroundAnimator = ValueAnimator.ofObject(ArgbEvaluator(), previousBackgroundColor, appThemeHelper.getBackgroundColor()).apply {
            duration = 250
            addUpdateListener {
                requireView().findViewById<FrameLayout>(R.id.container_layout)?.setBackgroundColor(it.animatedValue as Int)
            }
        }
        backgroundAnimator.start()

        val mainTextAnimator = ValueAnimator.ofObject(ArgbEvaluator(), previousMainTextColor, appThemeHelper.getMainTextColor()).apply {
            duration = 250
            addUpdateListener {
                requireView().findViewById<DotsTextView>(R.id.text_app_theme)?.setTextColor(it.animatedValue as Int)
                requireView().findViewById<DotsTextView>(R.id.text_app_language)?.setTextColor(it.animatedValue as Int)
                requireView().findViewById<DotsImageView>(R.id.img_globe)?.setColorFilter(it.animatedValue as Int)
                requireView().findViewById<DotsImageView>(R.id.img_expand_layout)?.setColorFilter(it.animatedValue as Int)
                requireView().findViewById<MaterialRadioButton>(R.id.rbt_dark_theme)?.setTextColor(it.animatedValue as Int)
                requireView().findViewById<MaterialRadioButton>(R.id.rbt_light_theme)?.setTextColor(it.animatedValue as Int)
                requireView().findViewById<MaterialRadioButton>(R.id.rbt_system_theme)?.setTextColor(it.animatedValue as Int)
                requireView().findViewById<DotsTextView>(R.id.input_language)?.setTextColor(it.animatedValue as Int)
            }
        }
        mainTextAnimator.start()

        val strokeAnimator = ValueAnimator.ofObject(ArgbEvaluator(), previousStrokeColor, appThemeHelper.getStrokeColor()).apply {
            duration = 250
            addUpdateListener {
                requireView().findViewById<DotsDividerView>(R.id.divider_view)?.setBackgroundColor(it.animatedValue as Int)
            }
        }
        strokeAnimator.start()

        val lightGreyColorAnimator = ValueAnimator.ofObject(ArgbEvaluator(), previousLightGreyColor, appThemeHelper.getLightGreyColor()).apply {
            duration = 250
            addUpdateListener {
                // The primary color is read again on every frame, and only the second color passed
                // to setColorStateList is animated.
                requireView().findViewById<MaterialRadioButton>(R.id.rbt_light_theme)?.setColorStateList(appThemeHelper.getPrimaryColor(), it.animatedValue as Int)
                requireView().findViewById<MaterialRadioButton>(R.id.rbt_dark_theme)?.setColorStateList(appThemeHelper.getPrimaryColor(), it.animatedValue as Int)
                requireView().findViewById<MaterialRadioButton>(R.id.rbt_system_theme)?.setColorStateList(appThemeHelper.getPrimaryColor(), it.animatedValue as Int)
            }
        }
        lightGreyColorAnimator.start()

        // The toolbar gets the old colors and does its own refresh. The status bar color is set at
        // once, without animation.
        requireView().findViewById<DotsGeneralToolbar>(R.id.toolbar).refreshColors(previousBlockColor, previousMainTextColor, previousStrokeColor)
        // On Android, statusBarColor only takes effect when the window draws the system bar
        // backgrounds, so the flag is added first.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity?.window?.statusBarColor = appThemeHelper.getStatusBarBackgroundColor()

    }

    /**
     * Dark passes true and Light passes false to applyNavigationBarAppearance. System and any
     * other mode go to updateBottomNavigationBarAppearance instead.
     */
    private fun changeNavBarAppearance(appThemeMode: AppThemeMode) {
        when(appThemeMode) {
            AppThemeMode.DarkMode -> appThemeHelper.applyNavigationBarAppearance(true, requireActivity())
            AppThemeMode.LightMode -> appThemeHelper.applyNavigationBarAppearance(false, requireActivity())
            else -> appThemeHelper.updateBottomNavigationBarAppearance(requireActivity())
        }
    }
}
