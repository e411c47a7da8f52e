/*
 * Hosts the main layout, paints its container with the theme background color and sets the
 * navigation bar to match the theme mode. A local broadcast receiver, registered in onCreate and
 * unregistered in onDestroy, handles two actions. A force update starts ForceUpdateActivity in a
 * fresh task, at most once per instance. A color change repaints the background. Activity results
 * are passed down the whole fragment tree, so nested PaymentMethodFragment instances receive them.
 */
package live.dots.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import live.dots.R
import live.dots.model.settings.AppThemeMode
import live.dots.ui.orders.pay.PaymentMethodFragment
import live.dots.ui.update.ForceUpdateActivity
import live.dots.utils.helpers.AppThemeHelper

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity(R.layout.activity_main) {

    @Inject
    lateinit var appThemeHelper: AppThemeHelper

    /**
     * Never reset, so repeated force-update broadcasts start the update screen only once for this
     * activity instance.
     */
    private var isForceUpdateActivityShowed = false

    private val myBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            if (intent.action == ACTION_FORCE_UPDATE) {
                if (isForceUpdateActivityShowed) return
                isForceUpdateActivityShowed = true
                Intent(this@MainActivity, ForceUpdateActivity::class.java).apply {
                    // CLEAR_TASK together with NEW_TASK removes the existing task, so back
                    // navigation cannot return here.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }.also {
                    startActivity(it)
                }
            } else if (intent.action == ACTION_CHANGE_COLOR) {
                setBackgroundColor()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate, which inflates the layout passed to the constructor, so the
        // container view can be found.
        setBackgroundColor()

        val iFilter = IntentFilter().apply {
            addAction(ACTION_FORCE_UPDATE)
            addAction(ACTION_CHANGE_COLOR)
        }
        // LocalBroadcastManager delivers only broadcasts sent within this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(myBroadcastReceiver, iFilter)
        changeNavBarAppearance(appThemeHelper.getAppTheme())
    }

    private fun setBackgroundColor() {
        findViewById<ConstraintLayout>(R.id.activity_container).setBackgroundColor(appThemeHelper.getBackgroundColor())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Starts a walk at every top-level fragment, because the receiving fragment may sit inside
        // others.
        supportFragmentManager.fragments.forEach { handleResult(it, requestCode, resultCode, data) }
    }

    /**
     * Walks depth first: a PaymentMethodFragment at any depth gets the result, and every
     * fragment's children are visited as well.
     */
    private fun handleResult(fragment: Fragment, requestCode: Int, resultCode: Int, data: Intent?) {
        if (fragment is PaymentMethodFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
        fragment.childFragmentManager.fragments.forEach { handleResult(it, requestCode, resultCode, data) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate, so the receiver stops getting broadcasts once
        // the activity is destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myBroadcastReceiver)
    }

    /**
     * Dark mode passes true and light mode false; any other mode leaves the choice to
     * updateBottomNavigationBarAppearance.
     */
    private fun changeNavBarAppearance(appThemeMode: AppThemeMode) =
        when (appThemeMode) {
            AppThemeMode.DarkMode -> {
                appThemeHelper.applyNavigationBarAppearance(true, this)
            }

            AppThemeMode.LightMode -> {
                appThemeHelper.applyNavigationBarAppearance(false, this)
            }

            else -> {
                appThemeHelper.updateBottomNavigationBarAppearance(this)
            }
        }

    companion object {
        /**
         * Senders must use these exact action strings, or the filter in onCreate will not match
         * their broadcasts.
         */
        const val ACTION_FORCE_UPDATE = "ACTION_FORCE_UPDATE"
        const val ACTION_CHANGE_COLOR = "ACTION_CHANGE_COLOR"
    }
}
