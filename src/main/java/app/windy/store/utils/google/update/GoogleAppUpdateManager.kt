/*
 * Checks the Play store for an app update and drives its install flow. checkForUpdate fetches the
 * update info asynchronously and branches three ways: a flexible update already downloaded brings
 * a restart snackbar, an available update is mapped to flexible or immediate, and an interrupted
 * immediate update is resumed. startUpdate launches the store flow on the listener's activity. For
 * flexible updates it registers this object for install-state changes, so onStateUpdate can show
 * the restart prompt and unregister once the download finishes.
 */
package app.windy.store.utils.google.update

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.windy.store.utils.update.SytaLiaUpdateType
import co.sytalia.windylite.system.UpdateManager
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.cynovik.weather.R
import kotlin.LazyThreadSafetyMode
import update.BaseAppUpdateManager
import updatestate.UpdateTypeProvider

class GoogleAppUpdateManager(
    private val context: Context,
    private val updateTypeProvider: UpdateTypeProvider
) : BaseAppUpdateManager(), InstallStateUpdatedListener {

    /**
     * Created on first use without synchronization, from the application context when one exists.
     */
    private val manager: AppUpdateManager by lazy(LazyThreadSafetyMode.NONE) {
        AppUpdateManagerFactory.create(context.applicationContext ?: context)
    }

    override fun checkForUpdate() {
        // Only the success listener is attached, so a failed info request does nothing.
        getAppUpdateManager().appUpdateInfo.addOnSuccessListener { info: AppUpdateInfo ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                // A flexible update was downloaded earlier: offer the restart.
                updateComponent?.updateListener?.let { showRestartPrompt(it) }
            } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                val isFlexibleAllowed = info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
                // The provider's current setting is read twice, so both flags come from it at the
                // time of this callback.
                val isFlexible = updateTypeProvider.current.updateType == SytaLiaUpdateType.Flexible
                val isSupport = updateTypeProvider.current.updateType != SytaLiaUpdateType.None

                // A Flexible setting the store allows gives Flexible, while a Flexible setting the
                // store disallows falls to Immediate. A None setting gives null and starts
                // nothing.
                val update =
                    if (isFlexibleAllowed && isFlexible)
                        GoogleAppUpdateData(GoogleAppUpdateType.Flexible, info)
                    else if (isSupport)
                        GoogleAppUpdateData(GoogleAppUpdateType.Immediate, info)
                    else
                        null

                // updateAvailable is set even when no listener is attached to start the flow.
                update?.let { data ->
                    updateAvailable = true
                    val updateManager = updateComponent?.updateListener
                    // The flag stops a second check from launching the flow again; without a
                    // listener nothing starts and a later check may try again.
                    if (updateManager != null && !updateManager.updateRequested) {
                        startUpdate(updateManager, data)
                        updateManager.updateRequested = true
                    }
                }
            } else if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // An immediate update was interrupted: it is resumed.
                val updateManager = updateComponent?.updateListener
                // No updateRequested check here, so the resume is launched on every check while
                // the update is in progress.
                if (updateManager != null) {
                    startUpdate(updateManager, GoogleAppUpdateData(GoogleAppUpdateType.Immediate, info))
                }
            }
        }
    }

    fun getAppUpdateManager(): AppUpdateManager = manager

    private fun startUpdate(updateManager: UpdateManager, data: GoogleAppUpdateData) {
        val type = when (data.type) {
            GoogleAppUpdateType.Flexible -> {
                // The download's end is watched to offer the restart.
                getAppUpdateManager().registerListener(this)
                AppUpdateType.FLEXIBLE
            }
            GoogleAppUpdateType.Immediate -> AppUpdateType.IMMEDIATE
        }
        // The request code lets the activity match the flow's result.
        getAppUpdateManager().startUpdateFlowForResult(data.info, type, updateManager.requireActivity(), UPDATE_REQUEST_CODE)
    }

    private fun showRestartPrompt(updateManager: UpdateManager) {
        val activity = updateManager.requireActivity()
        val snackbar = Snackbar.make(
            activity.findViewById<View>(android.R.id.content),
            activity.getString(R.string.update_available_message),
            Snackbar.LENGTH_INDEFINITE
        )
        // Tapping the action asks the store to install the downloaded update.
        snackbar.setAction(R.string.update_restart) { getAppUpdateManager().completeUpdate() }
        val color = ContextCompat.getColor(activity, R.color.colorLightAccent)
        ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(color)
        snackbar.show()
    }

    override fun onStateUpdate(state: InstallState) {
        // Other install statuses are ignored; unregistering after the download keeps the prompt
        // from repeating for this registration.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            updateComponent?.updateListener?.let { showRestartPrompt(it) }
            getAppUpdateManager().unregisterListener(this)
        }
    }

    private companion object {
        const val UPDATE_REQUEST_CODE = 1530
    }
}
