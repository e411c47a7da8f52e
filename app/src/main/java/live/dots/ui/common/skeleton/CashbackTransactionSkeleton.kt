package live.dots.ui.common.skeleton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.item_cashback_history_skeleton.view.*
import live.dots.R
import live.dots.utils.extensions.blink
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.helpers.AppThemeHelper

/**
 * Hilt injects appThemeHelper in the generated superclass constructor, so it is already set when
 * the init block below reads it.
 */
@AndroidEntryPoint
class CashbackTransactionSkeleton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    init{
        // Inflates into this view; the synthetic child lookups below resolve only after this call.
        LayoutInflater.from(context).inflate(R.layout.item_cashback_history_skeleton, this, true)

        container_transaction_skeleton.setRoundedCorners(appThemeHelper.getBlockColor())
        container_transaction_skeleton.blink(appThemeHelper.getAppTheme())
        text_transaction_skeleton.setRoundedCorners(appThemeHelper.getLightGreyColor())
        text_transaction_skeleton.blink(appThemeHelper.getAppTheme())
        count_transaction_skeleton.setRoundedCorners(appThemeHelper.getLightGreyColor())
        count_transaction_skeleton.blink(appThemeHelper.getAppTheme())
    }
}
