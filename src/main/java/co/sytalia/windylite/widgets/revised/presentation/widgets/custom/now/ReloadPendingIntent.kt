package co.sytalia.windylite.widgets.revised.presentation.widgets.custom.now

import android.content.Context
import android.content.Intent
import widgetupdate.WidgetUpdateIntents

/**
 * Intent behind the reload button. It is sent as a broadcast, not as an activity.
 */
class ReloadPendingIntent(private val context: Context) : () -> Intent {
    override fun invoke(): Intent {
        return WidgetUpdateIntents.createWidgetUpdateIntent(context)
    }
}
