// Stand-in for Play In-App Update's AppUpdateManager (com.google.android.play:app-update).
package com.google.android.play.core.appupdate

import android.app.Activity
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.tasks.Task

interface AppUpdateManager {
    val appUpdateInfo: Task<AppUpdateInfo>

    fun registerListener(listener: InstallStateUpdatedListener)

    fun unregisterListener(listener: InstallStateUpdatedListener)

    fun completeUpdate(): Task<Void?>

    fun startUpdateFlowForResult(appUpdateInfo: AppUpdateInfo, appUpdateType: Int, activity: Activity, requestCode: Int): Boolean
}
