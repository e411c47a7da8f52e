package live.dots.ui.update

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.R
import live.dots.databinding.ActivityForceUpdateBinding
import live.dots.utils.helpers.AppThemeHelper
import live.dots.utils.helpers.LanguageHelper
import live.dots.utils.toPlayMarket

/**
 * Shown when the backend no longer accepts this app version: it only offers to update in the
 * store. MainActivity starts it in a cleared task, so there is nothing to go back to.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class ForceUpdateActivity : Hilt_ForceUpdateActivity(R.layout.activity_force_update) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityForceUpdateBinding.bind(findViewById<View>(R.id.container))
        val res = LanguageHelper.setResources(this)

        binding.container.setBackgroundColor(appThemeHelper.backgroundColor)
        binding.image.setColorFilter(appThemeHelper.primaryColor)
        binding.textTitle.setMainText(res.getString(R.string.soft_update_title))
        binding.textDescription.setMainText(res.getString(R.string.soft_update_description))
        binding.btnUpdate.text = res.getString(R.string.btn_update_text)
        binding.btnUpdate.setTextColor(appThemeHelper.elementTextColor)
        binding.btnUpdate.setBackgroundColor(appThemeHelper.primaryColor)
        binding.btnUpdate.setOnClickListener {
            startActivity(toPlayMarket())
        }
        window.statusBarColor = appThemeHelper.backgroundColor
    }
}
