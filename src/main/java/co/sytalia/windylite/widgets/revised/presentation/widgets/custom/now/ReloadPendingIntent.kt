/*
 * Deferred builder for the reload tap: invoking it returns ForecastUtils' widget-update intent,
 * which the view builder wraps as a broadcast.
 */
package co.sytalia.windylite.widgets.revised.presentation.widgets.custom.now

import android.content.Context
import android.content.Intent
import app.forecast.ForecastUtils

class ReloadPendingIntent(private val context: Context) : () -> Intent {
    override fun invoke(): Intent {
        return ForecastUtils.createWidgetUpdateIntent(context)
    }
}
