/*
 * Handles incoming Firebase Cloud Messaging pushes. onMessageReceived takes the title, text and
 * image from the notification block when one is present, and otherwise from the data map. It hands
 * them to sendNotification only when the data map asks for a visible notification.
 * sendNotification builds a deep-link PendingIntent into the navigation graph, downloads the
 * optional picture through getBitmapFromUrl and posts the result through the injected
 * NotificationUtils manager. Local broadcasts tell in-app listeners to refresh, whether or not
 * anything is shown.
 */
package live.dots.data

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavDeepLinkBuilder
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import dagger.hilt.android.AndroidEntryPoint
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import javax.inject.Inject
import live.dots.R
import live.dots.utils.NotificationUtils
import live.dots.utils.helpers.AppThemeHelper

/**
 * Hilt generates the Hilt_FcmMessagingService base, which extends FirebaseMessagingService and
 * fills the injected fields when the service is created.
 */
@AndroidEntryPoint(FirebaseMessagingService::class)
class FcmMessagingService : Hilt_FcmMessagingService() {

    /**
     * Its manager may be null, in which case sendNotification builds the notification but posts
     * nothing.
     */
    @Inject lateinit var notificationUtils: NotificationUtils

    @Inject lateinit var appThemeHelper: AppThemeHelper

    companion object {

        /**
         * Public key of the argument that every deep link from sendNotification carries, so
         * navigation destinations can read it.
         */
        const val ARG_NAVIGATION = "arg_navigation"

        private const val PARAM_TITLE = "title"
        private const val PARAM_MESSAGE = "message"
        private const val PARAM_IMAGE = "image"
        private const val PARAM_ACTION_TYPE = "actionType"
        private const val PARAM_ACTION = "action"
        /**
         * Looked up as one flat key that contains a dot, because the data payload is a flat string
         * map and not a nested object.
         */
        private const val PARAM_SCREEN = "actionData.screen"
        private const val PARAM_SHOW_NOTIFICATION = "showMessageNotificationInActiveApp"
    }

    /**
     * The data payload drives behaviour. A visible notification appears only when
     * showMessageNotificationInActiveApp is exactly "1". A notifications refresh is broadcast for
     * every message.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        val notification = remoteMessage.notification
        val data = remoteMessage.data
        val showInActiveApp: Boolean = isShowNotificationInActiveApp(data)
        val screen = data[PARAM_SCREEN]
        val title: String?
        val message: String?
        val pictureUrl: String?
        if (notification != null) {
            title = notification.title
            message = notification.body
            pictureUrl = "${notification.imageUrl}"
        } else {
            title = data[PARAM_TITLE]
            message = data[PARAM_MESSAGE]
            pictureUrl = data[PARAM_IMAGE]
        }

        if (showInActiveApp) {
            sendNotification(title, message, pictureUrl, screen)
        }
        // Orders refresh only on this exact action; a missing action reads as empty and never
        // matches.
        if (getAction(data) == "refresh-user-orders") {
            val intent = Intent()
            intent.action = "refresh-user-orders"
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
        // Sent unconditionally, even when no notification is shown.
        val intent = Intent()
        intent.action = "refresh-notifications"
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)

    }

    private fun sendNotification(
        title: String?,
        text: String?,
        imagePath: String?,
        screen: String?,
    ) {

        // This is the default large icon, and it is replaced only when the picture download
        // succeeds.
        val icon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        val soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Only the exact value "active-orders" opens active orders; any other or missing screen
        // opens notifications.
        val destinationId: Int = if (screen == "active-orders")
            R.id.activeOrdersFragment
        else
            R.id.notificationsFragment

        // The same argument goes to both destinations.
        val args = bundleOf(ARG_NAVIGATION to "navigate_to_notifications")

        val pendingIntent = NavDeepLinkBuilder(this)
            .setGraph(R.xml.nav_graph)
            .setDestination(destinationId)
            .setArguments(args)
            .createPendingIntent()

        // On Android 8 and later, a channel with this id must already exist or the system drops
        // the notification; PRIORITY_MAX below only matters on older versions.
        val channelId = "am.mister.misteram.GENERAL"

        val builder = NotificationCompat.Builder(this, channelId)
            .setLargeIcon(icon)
            .setSmallIcon(R.drawable.ic_push)
            .setColor(ContextCompat.getColor(this, R.color.white))
            .setContentTitle(title)
            .setContentText(text)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setContentIntent(pendingIntent)
            .setSound(soundUri)
            .setAutoCancel(true)

        // When the image cannot be loaded, the notification keeps the launcher icon and the plain
        // style.
        imagePath?.let {
            // The download blocks the calling thread, so the notification is posted only after the
            // picture arrives or fails.
            val bitmap = getBitmapFromUrl(it)
            if (bitmap != null) {
                // bigLargeIcon(null) hides the large icon in the expanded view, while the
                // collapsed view shows the picture as its large icon.
                builder
                    .setStyle(
                        NotificationCompat.BigPictureStyle()
                            .bigPicture(bitmap)
                            .bigLargeIcon(null)
                    )
                    .setLargeIcon(bitmap)
            }
        }

        // A fixed id of 0 means each new notification replaces the one shown before it.
        notificationUtils.manager?.notify(0, builder.build())
    }

    /**
     * Any failure (bad URL, network or decoding) yields null instead of throwing.
     */
    private fun getBitmapFromUrl(url: String): Bitmap? {
        return try {
            // For non-HTTP schemes the cast throws ClassCastException, which the outer catch turns
            // into null; HTTPS connections are HttpURLConnection subclasses and pass.
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.doInput = true
                connection.connect()
                val stream: InputStream = connection.inputStream
                // The use block closes the stream even when decoding throws; decodeStream returns
                // null for data it cannot decode.
                stream.use { BitmapFactory.decodeStream(it) }
            } finally {
                // Runs after success and after failure, so no connection stays open.
                connection.disconnect()
            }
        } catch (exception: Exception) {
            null
        }
    }

    private fun isShowNotificationInActiveApp(data: Map<String, String>): Boolean {
        val show = data[PARAM_SHOW_NOTIFICATION]
        // Any other value, such as "true" or "01", or a missing key gives false.
        return show != null && show == "1"
    }

    private fun getAction(data: Map<String, String>): String {
        // Mapping a missing action to the empty string lets callers compare it without a null
        // check.
        return data[PARAM_ACTION] ?: ""
    }

}
