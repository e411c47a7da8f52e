/*
 * Registers the app's general notification channel once, when the singleton is built from the
 * application context, and hands out a NotificationManager that is fetched on first use and then
 * cached. Construction runs createChannels, so the channel exists before any caller receives the
 * instance.
 */
package live.dots.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Build

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject
import javax.inject.Singleton

import live.dots.R

@Singleton
class NotificationUtils @Inject constructor(@ApplicationContext context: Context) :
    ContextWrapper(context) {

    private var notificationManager: NotificationManager? = null

    val manager: NotificationManager?
        get() {
            // The manager is looked up on first access and reused after that.
            if (notificationManager == null)
                notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            return notificationManager
        }

    init {

        createChannels()
    }

    private fun createChannels() {

        // create android channel
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }

        val generalChannel = NotificationChannel(
            GENERAL_CHANNEL_ID,
            getString(R.string.app_name),
            NotificationManager.IMPORTANCE_HIGH
        )
        generalChannel.enableLights(true)
        generalChannel.enableVibration(true)
        generalChannel.lightColor = Color.BLUE
        generalChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        manager!!.createNotificationChannel(generalChannel)
    }

    companion object {

        /**
         * Changing this ID registers a new channel, and a channel already created on a device
         * under the old ID stays there.
         */
        const val GENERAL_CHANNEL_ID = "am.mister.misteram.GENERAL"
    }
}
