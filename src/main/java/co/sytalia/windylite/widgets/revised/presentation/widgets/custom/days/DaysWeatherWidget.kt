/*
 * Receives the home-screen widget broadcasts for the days widgets and forwards each one to a new
 * DaysWeatherPresenterImpl, which owns the registry and the rendering. The receiver keeps no state
 * of its own besides the injected UserDataRepository. Updates and option changes trigger a normal
 * refresh, while the AUTO_UPDATE broadcast sent by UpdateWidgetWorker triggers a forced one.
 * Enable, disable and delete events are passed on to the presenter's matching handlers.
 */
package co.sytalia.windylite.widgets.revised.presentation.widgets.custom.days

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import co.sytalia.windylite.userdata.UserDataRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
abstract class DaysWeatherWidget : Hilt_DaysWeatherWidget() {
    /**
     * Hilt fills this when a broadcast arrives, before the callbacks below read it.
     */
    @Inject
    lateinit var userDataRepository: UserDataRepository

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray?
    ) {
        // appWidgetIds is ignored: the presenter refreshes every id in its own registry, without
        // forcing.
        DaysWeatherPresenterImpl(context, userDataRepository).refreshWidgetData(context, false)
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        // Fires after a resize or other option change, so the widget is rebuilt with a normal
        // refresh.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        DaysWeatherPresenterImpl(context, userDataRepository).refreshWidgetData(context, false)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        // Deleted ids go to the presenter after the base handling; a null array is passed on
        // unchanged.
        DaysWeatherPresenterImpl(context, userDataRepository).onWidgetsDeleted(context, appWidgetIds)
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        DaysWeatherPresenterImpl(context, userDataRepository).onWidgetsEnabled(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        DaysWeatherPresenterImpl(context, userDataRepository).onWidgetsDisabled(context)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // super.onReceive runs first because it dispatches the standard widget actions to the
        // callbacks above. The null-safe equals means a null intent or action never matches.
        super.onReceive(context, intent)
        if (intent?.action.equals("AUTO_UPDATE")) {
            // Passes true here, unlike the false used by onUpdate, so an AUTO_UPDATE broadcast
            // forces the refresh.
            DaysWeatherPresenterImpl(context!!, userDataRepository).refreshWidgetData(context, true)
        }
    }
}
