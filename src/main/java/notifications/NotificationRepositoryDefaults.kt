/*
 * Exposes static suspend entry points that cast a NotificationStore to OneSignal's
 * NotificationRepository and call it, filling in omitted arguments.
 */
package notifications

import com.onesignal.notifications.internal.data.impl.NotificationRepository

// Forwards calls with default arguments to the repository implementation
abstract class NotificationRepositoryDefaults {

    companion object {

        @JvmStatic
        suspend fun listNotificationsForOutstanding(
            repository: NotificationStore,
            excludeAndroidIds: List<Int>? = null
        ): Any? = (repository as NotificationRepository).listNotificationsForOutstanding(excludeAndroidIds)

        /**
         * Omitting group passes null and omitting clearGroup passes true. A store of any other
         * class makes the cast throw ClassCastException.
         */
        @JvmStatic
        suspend fun markAsConsumed(
            repository: NotificationStore,
            androidId: Int,
            dismissed: Boolean,
            group: String? = null,
            clearGroup: Boolean = true
        ): Any? = (repository as NotificationRepository).markAsConsumed(androidId, dismissed, group, clearGroup)
    }
}
