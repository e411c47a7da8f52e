/*
 * Shows a promotion's image, title and description in a bottom sheet that has one action button.
 * The promotion and the button action come through the constructor, and the sheet closes when
 * there is no promotion. Hilt generates the base class and injects the image helper and the
 * storage service. Once the image loader's callback runs, the image gets rounded top corners in
 * the accent color, its drawable is cleared, and the percent image is shown.
 */
package live.dots.ui.companies.bottominfo

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

import live.dots.R
import live.dots.databinding.FragmentBottomPromotionBinding
import live.dots.local.LocalStorageService
import live.dots.ui.common.base.BaseBottomSheetDialogFragment
import live.dots.ui.models.promotion.PromotionModel
import live.dots.utils.extensions.setRoundedTopCorners
import live.dots.utils.helpers.ImageHelper

@AndroidEntryPoint(BaseBottomSheetDialogFragment::class)
class PromotionBottomFragment(
    private val promotion: PromotionModel? = null,
    val onButtonClick: () -> Unit = {}
) :
    Hilt_PromotionBottomFragment(R.layout.fragment_bottom_promotion, true) {

    @Inject
    lateinit var imageHelper: ImageHelper

    @Inject
    lateinit var localStorageService: LocalStorageService

    // Filled in asynchronously in onViewCreated; becomes an empty string when storage returns
    // null.
    private var timezone: String? = null

    private lateinit var binding: FragmentBottomPromotionBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated by the system, a sheet lacks what its caller handed it, so it closes.
        if (promotion == null) return dismiss()
        binding = FragmentBottomPromotionBinding.bind(view)
        val windowManager =
            requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // The width is in pixels, so on a 1080 px screen both images get a height of 1080 * 2 / 3
        // = 720 px.
        val width = windowManager.defaultDisplay.width
        // Images take two thirds of the screen width in height
        binding.imgPromotion.layoutParams.height = width * 2 / 3
        binding.imgPromotion.requestLayout()
        binding.imgPercent.layoutParams.height = width * 2 / 3
        binding.imgPercent.requestLayout()
        // Nothing after the lambda in this method waits for it to run.
        imageHelper.loadPromotionImage(
            binding.imgPromotion,
            promotion.image,
            null,
            false
        ) {
            if (binding.imgPromotion == null) {
                return@loadPromotionImage
            }
            binding.imgPromotion.setRoundedTopCorners(appThemeHelper.getAccentColor())
            binding.imgPromotion.setImageDrawable(null)
            binding.imgPercent.isVisible = true
        }

        lifecycleScope.launch {
            // This runs in lifecycleScope, so it is cancelled when the fragment is destroyed.
            timezone = localStorageService.getTimezone() ?: ""
        }

        binding.textPromoTitle.text = promotion.title
        binding.textPromoDescription.text = promotion.description
        // The button starts hidden, although its click handler is still attached below.
        binding.button.isVisible = false
        binding.button.text = res.getString(R.string.bottom_promotion_btn)
        binding.button.setOnClick {
            // The sheet is dismissed before the caller's action runs.
            dismiss()
            onButtonClick()
        }
    }
}
