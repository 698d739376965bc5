/*
 * Refreshes the time data, then the remote user data, then the push token. A throwable skips the
 * remaining steps and is only logged.
 */
package co.sytalia.windylite.ui

import app.social.TimeUtils
import co.sytalia.windylite.userdata.updateWithRemoteData

public suspend fun MainActivityViewModel.sync() {
    try {
        TimeUtils.refresh(context)
        userData.updateWithRemoteData(null)
        messagingManager.refreshPushToken()
    } catch (e: Throwable) {
        debug.log("Error while syncing ${MainActivityViewModel::class.simpleName}")
    }
}
