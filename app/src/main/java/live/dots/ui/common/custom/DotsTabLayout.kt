package live.dots.ui.common.custom

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.utils.helpers.AppThemeHelper

/**
 * Tabs coloured from the theme: the selected tab in the main text colour with a primary-coloured
 * indicator, the others in grey.
 */
@AndroidEntryPoint(TabLayout::class)
class DotsTabLayout(context: Context, attrs: AttributeSet?) : Hilt_DotsTabLayout(context, attrs) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    init {
        setBackgroundColor(appThemeHelper.backgroundColor)
        setSelectedTabIndicatorColor(appThemeHelper.primaryColor)
        setTabTextColors(appThemeHelper.greyTextColor, appThemeHelper.mainTextColor)
    }
}
