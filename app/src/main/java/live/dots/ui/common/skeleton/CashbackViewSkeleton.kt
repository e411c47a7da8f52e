package live.dots.ui.common.skeleton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.android.synthetic.main.item_cashback_skeleton.view.*
import live.dots.R
import live.dots.utils.extensions.blink
import live.dots.utils.extensions.setRoundedCorners
import live.dots.utils.helpers.AppThemeHelper

/**
 * Hilt injects appThemeHelper before this init block runs; the hosting activity or fragment must
 * itself be a Hilt entry point.
 */
@AndroidEntryPoint
class CashbackViewSkeleton(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    init{
        // Must come before cashback_amount_skeleton is used, since that child is looked up inside
        // this view.
        LayoutInflater.from(context).inflate(R.layout.item_cashback_skeleton, this, true)

        cashback_amount_skeleton.setRoundedCorners(appThemeHelper.getLightGreyColor())
        cashback_amount_skeleton.blink(appThemeHelper.getAppTheme())
    }
}
