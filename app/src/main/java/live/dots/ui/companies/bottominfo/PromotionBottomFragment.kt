package live.dots.ui.companies.bottominfo

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_bottom_promotion.view.*
import kotlinx.coroutines.launch

import live.dots.R
import live.dots.local.LocalStorageService
import live.dots.ui.common.base.BaseBottomSheetDialogFragment
import live.dots.ui.models.promotion.PromotionModel
import live.dots.utils.extensions.setRoundedTopCorners
import live.dots.utils.helpers.ImageHelper

/**
 * Hilt injects imageHelper and localStorageService before the view is created.
 */
@AndroidEntryPoint
class PromotionBottomFragment(
    private val promotion: PromotionModel,
    val onButtonClick: () -> Unit
) :
    BaseBottomSheetDialogFragment(R.layout.fragment_bottom_promotion, true) {

    @Inject
    lateinit var imageHelper: ImageHelper

    @Inject
    lateinit var localStorageService: LocalStorageService

    private var timezone: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val windowManager =
            requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // Screen width in pixels, used to size both images.
        val width = windowManager.defaultDisplay.width
        // Images take two thirds of the screen width in height
        requireView().img_promotion.layoutParams.height = width * 2 / 3
        requireView().img_promotion.requestLayout()
        // Same height as the promotion image, e.g. width 1080 gives 720 px for both.
        requireView().img_percent.layoutParams.height = width * 2 / 3
        requireView().img_percent.requestLayout()
        imageHelper.loadPromotionImage(
            requireView().img_promotion,
            promotion.image,
            null,
            false
        ) {
            if (requireView().img_promotion == null) {
                return@loadPromotionImage
            }
            requireView().img_promotion.setRoundedTopCorners(getAppThemeHelper().getAccentColor())
            requireView().img_promotion.setImageDrawable(null)
            requireView().img_percent.isVisible = true
        }

        lifecycleScope.launch {
            // A missing timezone becomes "", and timezone stays null until this coroutine has run.
            timezone = localStorageService.getTimezone() ?: ""
        }

        requireView().text_promo_title.text = promotion.title
        requireView().text_promo_description.text = promotion.description
        requireView().button.isVisible = false
        requireView().button.text = getRes().getString(R.string.bottom_promotion_btn)
        requireView().button.setOnClick {
            // The sheet is dismissed before onButtonClick runs.
            dismiss()
            onButtonClick()
        }
    }
}
