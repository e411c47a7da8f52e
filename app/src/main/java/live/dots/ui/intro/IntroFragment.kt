/*
 * Shows the intro pages and then leads on to the map screen. A vertical RecyclerView holds
 * IntroCompositeModel items, and each one is drawn as a snapping nested list of IntroModel pages
 * with circle indicators. The view model's viewState flow drives the screen: Data replaces the
 * adapter's items, and Success navigates to the map fragment. The Continue button shows only on
 * the page with id 3 and reports its click back to the view model. Every surface takes its color
 * from appThemeHelper's primary and element text colors.
 */
package live.dots.ui.intro

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.github.vivchar.rendererrecyclerviewadapter.CompositeViewRenderer
import com.github.vivchar.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import com.github.vivchar.rendererrecyclerviewadapter.ViewFinder
import com.github.vivchar.rendererrecyclerviewadapter.ViewRenderer
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import live.dots.R
import live.dots.databinding.FragmentIntroBinding
import live.dots.ui.common.SnapCompositeViewRenderer
import live.dots.ui.common.ViewState
import live.dots.ui.common.base.BaseFragment
import live.dots.ui.common.custom.DotsImageView
import live.dots.ui.common.custom.DotsTextView
import live.dots.ui.models.intro.IntroCompositeModel
import live.dots.ui.models.intro.IntroModel
import live.dots.utils.CirclePagerDecoration
import live.dots.utils.vibrate

@AndroidEntryPoint(BaseFragment::class)
class IntroFragment : Hilt_IntroFragment(R.layout.fragment_intro) {
    private val viewModel: IntroViewModel by viewModels()
    /**
     * Assigned in onViewCreated before setupObserving runs, because the state observer calls
     * setItems on it.
     */
    private lateinit var adapter: RendererRecyclerViewAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentIntroBinding.bind(view)

        binding.mainRecyclerview.layoutManager = LinearLayoutManager(
            requireContext()
        )

        adapter = RendererRecyclerViewAdapter()
        binding.mainRecyclerview.adapter = adapter
        binding.mainRecyclerview.setBackgroundColor(appThemeHelper.getPrimaryColor())
        binding.containerLayout.setBackgroundColor(appThemeHelper.getPrimaryColor())

        // The child IntroModel renderer is registered inside the composite renderer, so IntroModel
        // items can only be drawn within an IntroCompositeModel.
        adapter.registerRenderer(
            createIntroParentRenderer().registerRenderer(createIntroRenderer())
        )

        // Setting statusBarColor has an effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set
        // on the window, so the flag is added first.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity?.window?.statusBarColor = appThemeHelper.getPrimaryColor()

        // Called last, after the adapter and its renderers exist.
        setupObserving()
    }

    private fun setupObserving() {
        // The collection is bound to the view lifecycle scope, so it stops when the view is
        // destroyed. States other than Success and Data are ignored.
        viewModel.viewState.onEach { state ->
            when (state) {
                is ViewState.Success -> findNavController().navigate(R.id.introFragment_toMapFragment)
                is ViewState.Data -> {
                    adapter.setItems(state.data)
                    // Redraws the whole list after the items are replaced.
                    adapter.notifyDataSetChanged()
                }
                else -> { }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun createIntroParentRenderer(): CompositeViewRenderer<IntroCompositeModel, ViewFinder> {
        // The nested list snaps one page at a time with PagerSnapHelper and draws its indicator
        // dots in the active and inactive intro colors.
        return SnapCompositeViewRenderer(
            layoutID = R.layout.item_composite_intro,
            recyclerViewID = R.id.recycler_view,
            type = IntroCompositeModel::class.java,
            snapHelper = ::PagerSnapHelper,
            decorations = listOf(
                CirclePagerDecoration(
                    false,
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.intro_active_indicator
                    ),
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.intro_inactive_indicator
                    )
                )
            )
        )
    }

    private fun createIntroRenderer(): ViewRenderer<IntroModel, ViewFinder> {
        return ViewRenderer(R.layout.item_intro, IntroModel::class.java) { model, finder, _ ->
            finder.find<DotsImageView>(R.id.image_intro).setElementImage(
                when (model.id) {
                    1 -> R.drawable.ic_intro_about
                    2 -> R.drawable.ic_intro_notification
                    else -> R.drawable.ic_intro_map
                }
            )
            // Text supplied by the model wins when it is non-null and non-empty. Otherwise a
            // string is picked by id. For example, a model with id 2 and an empty title shows
            // intro_notification_title.
            finder.find<DotsTextView>(R.id.text_title).setElementText(
                if (!model.textTitle.isNullOrEmpty()) {
                    model.textTitle
                } else {
                    when (model.id) {
                        1 -> getFirstWelcomeScreenTitle()
                        2 -> res.getString(R.string.intro_notification_title)
                        else -> res.getString(R.string.intro_map_title)
                    }
                }
            )
            finder.find<DotsTextView>(R.id.text_description).setElementText(
                if (!model.textDescription.isNullOrEmpty()) {
                    model.textDescription
                } else {
                    // The description falls back by id the same way the title does, with the map
                    // text as the default.
                    when (model.id) {
                        1 -> res.getString(R.string.intro_about_description)
                        2 -> res.getString(R.string.intro_notification_description)
                        else -> res.getString(R.string.intro_map_description)
                    }
                }
            )
            finder.find<ConstraintLayout>(R.id.container).setBackgroundColor(appThemeHelper.getPrimaryColor())

            finder.find<MaterialButton>(R.id.btn_continue).apply {
                // INVISIBLE keeps the button's layout space, so pages 1 and 2 keep the same layout
                // as page 3.
                visibility = if (model.id == 3) View.VISIBLE else View.INVISIBLE
                text = res.getString(R.string.general_continue)
                setTextColor(appThemeHelper.getElementTextColor())
                setBackgroundColor(appThemeHelper.getPrimaryColor())
                strokeColor = ColorStateList.valueOf(appThemeHelper.getElementTextColor())

                // The click only informs the view model and vibrates. In this fragment, navigation
                // happens only through the Success state observed in setupObserving.
                setOnClickListener {
                    viewModel.onBtnClick()
                    requireContext().vibrate()
                }
            }
        }
    }

    /**
     * The app name is formatted into the about title as its argument.
     */
    private fun getFirstWelcomeScreenTitle(): String {
        return res.getString(
            R.string.intro_about_title, res.getString(R.string.app_name)
        )
    }
}
