/*
 * Runs the background widget refresh under WorkManager. doWork reads every stored widget id from
 * the WidgetUpdateManager's registry and hands the ids to its interactor. When the input data asks
 * for a forced update, it then broadcasts AUTO_UPDATE inside the app's own package, and
 * DaysWeatherWidget.onReceive answers that with a forced refresh. Any exception in either step
 * ends the work with failure, so the broadcast only goes out after the interactor call has
 * returned.
 */
package co.sytalia.windylite.widgets.revised.presentation.service

import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class UpdateWidgetWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val updateManager: WidgetUpdateManager
) : CoroutineWorker(appContext, params) {
    companion object {
        @JvmField
        val connectedConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
    }
    override suspend fun doWork(): Result {
        try {
            val widgetIds = updateManager.widgetRegistry.allWidgetIds()
            updateManager.interactor.updateWidgets(widgetIds)
        } catch (e: Exception){
            return Result.failure()
        }
        try {
            // The value is untyped, so only a real Boolean true forces: a missing key, false, or a
            // string such as "true" skips the broadcast.
            val isForceUpdate = this.inputData.keyValueMap["force_update"]
            if (isForceUpdate is Boolean && isForceUpdate) {
                // Sent to this package only: its widget receivers get it on every API level.
                val forceIntent = Intent("AUTO_UPDATE").setPackage(applicationContext.packageName)
                applicationContext.sendBroadcast(forceIntent)
            }
        } catch (e: Exception) {
            return Result.failure()
        }
        return Result.success()
    }
}
