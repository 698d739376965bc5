package app.update.state

/** The app's update check as UpdateManager holds it: update.UpdateStateHolder. */
typealias AppUpdateManager = update.UpdateStateHolder
