/*
 * Builds a placeholder row for a cashback history entry: the injected AppThemeHelper supplies
 * colors and a theme, and each of three inflated child views gets rounded corners in one of those
 * colors, then a blink call with the theme. All work happens once, in init, so the colors are the
 * ones the helper returns at construction time.
 */
package live.dots.ui.common.skeleton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.databinding.ItemCashbackHistorySkeletonBinding
import live.dots.utils.extensions.blink
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.helpers.AppThemeHelper

@AndroidEntryPoint(LinearLayout::class)
class CashbackTransactionSkeleton(context: Context, attrs: AttributeSet?) : Hilt_CashbackTransactionSkeleton(context, attrs) {

    /**
     * Set by the constructor of the generated Hilt base class, which runs before the init block
     * below; reading it any earlier would throw.
     */
    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    init{
        // Inflates into this view; the child views below come from this binding.
        val binding = ItemCashbackHistorySkeletonBinding.inflate(LayoutInflater.from(context), this, true)

        binding.containerTransactionSkeleton.setRoundedCorners(appThemeHelper.getBlockColor())
        binding.containerTransactionSkeleton.blink(appThemeHelper.getAppTheme())
        binding.textTransactionSkeleton.setRoundedCorners(appThemeHelper.getLightGreyColor())
        binding.textTransactionSkeleton.blink(appThemeHelper.getAppTheme())
        binding.countTransactionSkeleton.setRoundedCorners(appThemeHelper.getLightGreyColor())
        binding.countTransactionSkeleton.blink(appThemeHelper.getAppTheme())
    }
}
