// Stand-in for Play In-App Update's AppUpdateManagerFactory (com.google.android.play:app-update): the
// Play Store can't be had here, so there is never an update: appUpdateInfo answers
// UPDATE_NOT_AVAILABLE (install status UNKNOWN), no update flow starts, and completeUpdate has nothing
// to install. The install-state listeners given are kept for tests to read.
package com.google.android.play.core.appupdate

import android.app.Activity
import android.content.Context
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.tasks.Task
import com.google.android.play.core.tasks.Tasks
import java.util.concurrent.CopyOnWriteArrayList

object AppUpdateManagerFactory {

    @JvmStatic
    fun create(context: Context): AppUpdateManager = NoUpdateManager(context.packageName)

    class NoUpdateManager internal constructor(private val packageName: String) : AppUpdateManager {
        val listeners: MutableList<InstallStateUpdatedListener> = CopyOnWriteArrayList()

        override val appUpdateInfo: Task<AppUpdateInfo>
            get() = Tasks.forResult(
                AppUpdateInfo(packageName, 0, UpdateAvailability.UPDATE_NOT_AVAILABLE, InstallStatus.UNKNOWN)
            )

        override fun registerListener(listener: InstallStateUpdatedListener) {
            listeners.add(listener)
        }

        override fun unregisterListener(listener: InstallStateUpdatedListener) {
            listeners.remove(listener)
        }

        override fun completeUpdate(): Task<Void?> = Tasks.forException(IllegalStateException("No update has been downloaded"))

        override fun startUpdateFlowForResult(
            appUpdateInfo: AppUpdateInfo,
            appUpdateType: Int,
            activity: Activity,
            requestCode: Int
        ): Boolean = false
    }
}
