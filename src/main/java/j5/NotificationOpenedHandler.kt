package j5

/** What handles a push that was opened: prefs.AppSessionTracker. */
typealias NotificationOpenedHandler = prefs.AppSessionTracker
