package widgettasks

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import co.sytalia.windylite.widgets.revised.presentation.service.UpdateWidgetWorker
import java.util.concurrent.TimeUnit

/**
 * Schedules and cancels the periodic widget refresh: one unique periodic UpdateWidgetWorker that
 * runs on a network and then asks the widgets to redraw. The second argument is the call sites'
 * own and selects nothing.
 */
class WidgetUpdater(private val context: Context, @Suppress("UNUSED_PARAMETER") kind: Int) {

    companion object {
        const val WORK_NAME = "update_widget_periodic"
        const val PERIOD_MINUTES = 30L
    }

    /**
     * KEEP leaves a scheduled refresh as it is, so calling this on every boot or enable is safe.
     */
    fun ensureTasks() {
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            WORK_NAME,
            ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<UpdateWidgetWorker>(PERIOD_MINUTES, TimeUnit.MINUTES)
                .setConstraints(UpdateWidgetWorker.connectedConstraints)
                .setInputData(workDataOf("force_update" to true))
                .build()
        )
    }

    fun cancelTasks() {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
    }
}
