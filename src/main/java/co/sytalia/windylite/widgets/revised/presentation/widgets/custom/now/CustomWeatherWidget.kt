/*
 * Abstract app-widget provider shared by the custom "now" weather widgets. Each lifecycle callback
 * creates a fresh CustomWidgetViewBuilder with the injected repository and hands it the event:
 * update, resize, delete, enable or disable. onReceive also handles two custom broadcast actions.
 * "AUTO_UPDATE" forces a refresh, and "new_widget" opens the configuration screen for the widget
 * id in the extras.
 */
package co.sytalia.windylite.widgets.revised.presentation.widgets.custom.now

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.sytalia.windylite.userdata.UserDataRepository
import co.sytalia.windylite.widgets.revised.presentation.configuration.CustomWidgetConfigurationActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
abstract class CustomWeatherWidget : Hilt_CustomWeatherWidget() {

    @Inject
    lateinit var userDataRepository: UserDataRepository

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?) {
        val viewBuilder = CustomWidgetViewBuilder(context, userDataRepository)
        // The incoming ids are not passed on, so the builder chooses which widgets to refresh;
        // false marks a normal, unforced update.
        viewBuilder.updateWidgets(context, false)
    }


    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        // A size or options change rebuilds the views through the same unforced path as onUpdate.
        CustomWidgetViewBuilder(context, userDataRepository).updateWidgets(context, false)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        val viewBuilder = CustomWidgetViewBuilder(context, userDataRepository)
        viewBuilder.removeWidgets(context, appWidgetIds)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        val viewBuilder = CustomWidgetViewBuilder(context, userDataRepository)
        viewBuilder.enableWidgets(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        val viewBuilder = CustomWidgetViewBuilder(context, userDataRepository)
        viewBuilder.disableWidgets(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super.onReceive runs first so that standard widget broadcasts still reach the callbacks
        // above. The custom actions are then checked; a null intent or action matches neither
        // branch.
        super.onReceive(context, intent)
        if (intent?.action.equals("AUTO_UPDATE")) {
            // true is passed only for AUTO_UPDATE, which separates this refresh from system-driven
            // updates.
            CustomWidgetViewBuilder(context!!, userDataRepository).updateWidgets(context, true)
        } else if (intent?.action.equals("new_widget")) {
            // A missing id extra falls back to 0.
            val appWidgetId = intent?.extras?.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            val intentConfig = Intent(
                context,
                CustomWidgetConfigurationActivity::class.java
            )
            intentConfig.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            // The context here is a receiver context, not an activity, so starting an activity
            // needs a new task.
            intentConfig.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intentConfig)
        }


    }
}
