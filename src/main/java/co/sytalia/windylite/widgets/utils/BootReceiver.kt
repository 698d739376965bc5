/*
 * After a device boot or an app update, schedules the widget update tasks again through
 * WidgetUpdater, but only when the id storage still holds at least one widget id.
 */
package co.sytalia.windylite.widgets.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import widgetstorage.WidgetIdsStorage
import widgettasks.WidgetUpdater

/**
 * Handles device boot and package update events
 */
class BootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED ||
            intent?.action == Intent.ACTION_MY_PACKAGE_REPLACED
        ) {
            if (!WidgetIdsStorage(
                    context!!,
                    6
                ).getAllIds()
                    .isEmpty()
            ) {
                // WidgetUpdater gets the application context, just as the presenter does.
                WidgetUpdater(context.applicationContext, 0).ensureTasks()
            }
        }
    }
}
