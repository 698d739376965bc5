package prefs

import android.content.Context
import androidx.core.os.bundleOf
import co.sytalia.windylite.analytics.AnalyticsManager
import com.onesignal.notifications.INotification

/** Tells analytics when the app is opened from a push notification (binding 48). */
class AppSessionTracker(
    private val context: Context,
    private val analytics: AnalyticsManager
) {
    fun onNotificationOpened(notification: INotification) {
        analytics.sendEvent(bundleOf("notification_id" to notification.notificationId), "push_notification_opened")
    }
}
