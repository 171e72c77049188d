/*
 * Creates the push channel when constructed on Android O or later, then hands out builders bound
 * to that channel. It posts built notifications through the system NotificationManager.
 * createBuilder must come before sendNotification, which only builds and posts what it is given.
 */
package app.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build

/**
 * Builds and posts the app's push notifications, in the app's one notification channel.
 */
class NotificationHelper(private val context: Context) {

    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every construction; creating a channel whose ID already exists doesn't add a
            // second channel.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT))
        }
    }

    /** A builder with the title and text. */
    fun createBuilder(title: String?, content: String?): Notification.Builder {
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder(context, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(context)
        }
        return builder.setContentTitle(title ?: "").setContentText(content ?: "")
    }

    fun sendNotification(id: Int, builder: Notification.Builder) {
        // Posting again with the same id replaces the earlier notification.
        manager.notify(id, builder.build())
    }

    companion object {
        const val CHANNEL_ID = "push"
    }
}
