/*
 * Both public methods funnel into show, which builds and posts one notification; the image variant
 * first tries to download a picture and passes null on failure. isAppInBackground is a separate
 * check over the running processes.
 */
package util

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.app.NotificationCompat
import com.meldatro.apps.simpleemoticon.data.NotificationData
import java.net.URL

/** Posts push messages as system notifications that open [Intent]s. */
class NotificationUtils(private val context: Context) {

    fun showNotificationMessage(title: String?, message: String?, timeStamp: String, intent: Intent, priority: Int, data: NotificationData) {
        show(title, message, timeStamp, intent, priority, data, null)
    }

    /** Shows the picture at [imageUrl]; one that can't be loaded gives the plain notification. */
    fun showImageNotificationMessage(title: String?, message: String?, timeStamp: String, intent: Intent, priority: Int, data: NotificationData, imageUrl: String?) {
        // A null or malformed URL or a network error is caught, and undecodable data makes
        // decodeStream return null; either way the plain notification follows.
        val picture: Bitmap? = try {
            URL(imageUrl).openStream().use(BitmapFactory::decodeStream)
        } catch (e: Exception) {
            null
        }
        show(title, message, timeStamp, intent, priority, data, picture)
    }

    private fun show(title: String?, message: String?, timeStamp: String, intent: Intent, priority: Int, data: NotificationData, picture: Bitmap?) {
        val manager = context.getSystemService(NotificationManager::class.java)
        // The low 32 bits of the current time serve as both the notification id and the request
        // code, so posts in different milliseconds get separate entries and PendingIntents.
        val id = System.currentTimeMillis().toInt()
        val channelId = data.channelId ?: "GENERAL_NOTIFICATION"
        // The channel, named after its id, is created only the first time that id is seen; a
        // missing channelId uses the general one.
        if (manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT))
        }
        // A timestamp that isn't a positive number, such as "abc" or "0", falls back to now.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(title)
            .setContentText(message)
            .setWhen(timeStamp.toLongOrNull()?.takeIf { it > 0 } ?: System.currentTimeMillis())
            .setShowWhen(true)
            .setPriority(priority)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
        // With a picture, it is shown both as the large icon and expanded in big-picture style.
        picture?.let { builder.setLargeIcon(it).setStyle(NotificationCompat.BigPictureStyle().bigPicture(it)) }
        manager.notify(id, builder.build())
    }

    companion object {
        /** True unless a process of this app runs in the foreground. */
        fun isAppInBackground(context: Context): Boolean {
            // A missing process list counts as background.
            val processes = context.getSystemService(ActivityManager::class.java).runningAppProcesses ?: return true
            return processes.none {
                it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND && context.packageName in it.pkgList
            }
        }
    }
}
