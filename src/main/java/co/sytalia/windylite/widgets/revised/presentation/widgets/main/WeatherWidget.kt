/*
 * Receives app widget broadcasts and hands each one to a new WeatherWidgetPresenterImpl, so no
 * presenter state carries over between callbacks. onReceive also handles two custom actions:
 * AUTO_UPDATE refreshes all widgets as an automatic update, and new_widget opens
 * DefaultWidgetConfigurationActivity for the widget id in the intent extras. Every override is
 * final, so subclasses can change only how they are registered, not how they behave.
 */
package co.sytalia.windylite.widgets.revised.presentation.widgets.main

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import co.sytalia.windylite.widgets.revised.presentation.configuration.DefaultWidgetConfigurationActivity

open class WeatherWidget : AppWidgetProvider() {
    final override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        val presenter = WeatherWidgetPresenterImpl(context)
        presenter.onDeleted(context, appWidgetIds)
    }

    final override fun onDisabled(context: Context) {
        super.onDisabled(context)
        val presenter = WeatherWidgetPresenterImpl(context)
        presenter.onDisabled(context)
    }

    final override fun onEnabled(context: Context) {
        super.onEnabled(context)
        val presenter = WeatherWidgetPresenterImpl(context)
        presenter.onEnabled(context)
    }

    final override fun onReceive(context: Context?, intent: Intent?) {
        // The superclass call dispatches the standard widget actions to onUpdate, onDeleted and
        // the other callbacks, and the custom actions are checked after it.
        super.onReceive(context, intent)
        // With a null intent or action, the nullable equals returns false, so the branch is
        // skipped.
        if (intent?.action.equals("AUTO_UPDATE")) {
            val presenter = WeatherWidgetPresenterImpl(context!!)
            presenter.updateWidgets(context, isAuto = true)
            return
        }
        if (intent?.action.equals("new_widget")) {

            // Falls back to 0 when the extras lack a widget id.
            val appWidgetId = intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            val launchedIntent = Intent(context, DefaultWidgetConfigurationActivity::class.java)
            launchedIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // The new-task flag is needed because the activity is started from a receiver context
            // rather than from an activity.
            launchedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(launchedIntent)
        }
    }


    final override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        val presenter = WeatherWidgetPresenterImpl(context)
        // Ignores the appWidgetIds it is given and refreshes every id the presenter reads from its
        // own storage, marked as not automatic.
        presenter.updateWidgets(context, isAuto = false)
    }
}
