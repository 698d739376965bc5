/*
 * Turns a widget update broadcast into one WorkManager job that runs UpdateWidgetWorker, passing
 * the broadcast's isForced extra as force_update input and tagging the job update_widget_once.
 */
package co.sytalia.windylite.widgets.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import co.sytalia.windylite.widgets.revised.presentation.service.UpdateWidgetWorker

class WidgetUpdateReceiver : BroadcastReceiver() {

    companion object {
        val defaultRequestCode = 0
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any other action, and a null context, are ignored.
        if (intent?.action == "co.sytalia.windylite.widgets.utils.ACTION" && context != null) {
            // A missing extra, or a missing extras bundle, gives false.
            val isForced = intent?.extras?.getBoolean("isForced", false) ?: false
            WorkManager.getInstance(context)
                .enqueue(
                    OneTimeWorkRequestBuilder<UpdateWidgetWorker>()
                        .setConstraints(UpdateWidgetWorker.connectedConstraints)
                        .setInputData(workDataOf("force_update" to isForced))
                        .addTag("update_widget_once")
                        .build()
                )

        }
    }
}
