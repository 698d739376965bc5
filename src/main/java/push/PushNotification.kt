package push

/** A received push as OneSignal 5 gives it (com.onesignal.notifications.INotification). */
typealias PushNotification = com.onesignal.notifications.INotification
