package notificationapi

/** What OneSignal 5 hands the service extension for a received push. */
typealias ReceivedNotificationEvent = com.onesignal.notifications.INotificationReceivedEvent
