package co.sytalia.windylite.ui

import app.social.TimeUtils
import co.sytalia.windylite.userdata.updateWithRemoteData

/**
 * Extension function to sync various components of the app.
 */
internal suspend fun MainViewModel.sync() {
    // The first failing step skips the rest, and only the class name is logged.
    runCatching {
        TimeUtils.refresh(context)
        userData.updateWithRemoteData(null)
        messagingManager.refreshPushToken()
    }.getOrElse {
        debug.logError("Error while syncing ${MainViewModel::class.simpleName}")
    }
}
