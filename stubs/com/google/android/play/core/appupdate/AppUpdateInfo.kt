// Stand-in for Play In-App Update's AppUpdateInfo (com.google.android.play:app-update): what the Play
// Store says about an update of the app.
package com.google.android.play.core.appupdate

class AppUpdateInfo internal constructor(
    private val packageName: String,
    private val availableVersionCode: Int,
    private val updateAvailability: Int,
    private val installStatus: Int
) {
    fun packageName(): String = packageName

    fun availableVersionCode(): Int = availableVersionCode

    fun updateAvailability(): Int = updateAvailability

    fun installStatus(): Int = installStatus

    /** No update type is allowed while no update is available. */
    fun isUpdateTypeAllowed(appUpdateType: Int): Boolean = false
}
