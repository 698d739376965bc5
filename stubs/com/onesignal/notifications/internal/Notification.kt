// Stand-in for OneSignal's internal Notification (com.onesignal:OneSignal 5.x): a received push as the
// SDK hands it to the app. display() shows it as a plain notification (title, body, the app's icon;
// tapping opens the app's launcher activity) and keeps that it was shown.
package com.onesignal.notifications.internal

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import com.onesignal.notifications.IDisplayableNotification
import org.json.JSONObject

class Notification(
    val context: Context,
    override val notificationId: String,
    override val title: String?,
    override val body: String?,
    override val additionalData: JSONObject?,
    override val launchURL: String? = null
) : IDisplayableNotification {

    /** The id of the Android notification once shown, else null. */
    @Volatile
    var androidNotificationId: Int? = null
        private set

    override val rawPayload: String
        get() = JSONObject()
            .put("i", notificationId)
            .put("title", title)
            .put("alert", body)
            .put("custom", JSONObject().put("i", notificationId).put("a", additionalData ?: JSONObject()))
            .toString()

    override fun display() {
        val id = notificationId.hashCode()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Miscellaneous", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val contentIntent = launch?.let {
            PendingIntent.getActivity(context, id, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val icon = context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.ic_dialog_info
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
        if (contentIntent != null) builder.setContentIntent(contentIntent)
        manager.notify(id, builder.build())
        androidNotificationId = id
    }

    companion object {
        const val CHANNEL_ID = "fcm_fallback_notification_channel"
    }
}
