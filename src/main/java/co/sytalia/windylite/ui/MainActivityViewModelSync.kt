package co.sytalia.windylite.ui

import consent.Consent

public suspend fun MainActivityViewModel.sync() {
    // Any failure skips the later steps and is logged, never rethrown.
    try {
        Consent.initialize(context)
        userData.sync()
        messagingManager.sync()
    } catch (e: Throwable) {
        debug.log("Error while syncing ${MainActivityViewModel::class.simpleName}")
    }
}
