/*
 * Shows a single placeholder for a cashback amount. After Hilt injects AppThemeHelper, init
 * inflates the skeleton layout into this LinearLayout. It then gives the one child rounded corners
 * in the light grey color and calls blink on it with the app theme.
 */
package live.dots.ui.common.skeleton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.databinding.ItemCashbackSkeletonBinding
import live.dots.utils.extensions.blink
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.helpers.AppThemeHelper

@AndroidEntryPoint(LinearLayout::class)
class CashbackViewSkeleton(context: Context, attrs: AttributeSet?) : Hilt_CashbackViewSkeleton(context, attrs) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    init{
        val binding = ItemCashbackSkeletonBinding.inflate(LayoutInflater.from(context), this, true)

        binding.cashbackAmountSkeleton.setRoundedCorners(appThemeHelper.getLightGreyColor())
        binding.cashbackAmountSkeleton.blink(appThemeHelper.getAppTheme())
    }
}
