package notificationapi

/** OneSignal 5's service extension: the class named in the manifest gets each received push. */
typealias NotificationReceivedListener = com.onesignal.notifications.INotificationServiceExtension
