/*
 * Builds a general item placeholder from three inflated views. The image gets rounded top corners
 * in light grey, the text container gets rounded bottom corners in the block color, and the text
 * bar is rounded on all sides in light grey. All three then blink with the app theme.
 */
package live.dots.ui.common.skeleton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.databinding.ItemGeneralSkeletonBinding
import live.dots.utils.extensions.blink
import live.dots.utils.extensions.setRoundedBottomCorners
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.extensions.setRoundedTopCorners
import live.dots.utils.helpers.AppThemeHelper

@AndroidEntryPoint(LinearLayout::class)
class ItemSkeleton(context: Context, attrs: AttributeSet?) : Hilt_ItemSkeleton(context, attrs) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    init{
        val binding = ItemGeneralSkeletonBinding.inflate(LayoutInflater.from(context), this, true)

        binding.imgSkeleton.setRoundedTopCorners(appThemeHelper.getLightGreyColor())
        binding.textContainerSkeleton.setRoundedBottomCorners(appThemeHelper.getBlockColor())
        binding.textSkeleton.setRoundedCorners(appThemeHelper.getLightGreyColor())

        // Blink starts only after all three shapes are set, whereas the other skeletons round and
        // blink each view in turn. Every view receives the same theme value.
        binding.imgSkeleton.blink(appThemeHelper.getAppTheme())
        binding.textContainerSkeleton.blink(appThemeHelper.getAppTheme())
        binding.textSkeleton.blink(appThemeHelper.getAppTheme())
    }
}
