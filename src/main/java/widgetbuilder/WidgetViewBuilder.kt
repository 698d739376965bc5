package widgetbuilder

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.google.android.gms.internal.play_billing.a0_2
import widget2.WeatherWidgetPresentationData
import widgetdata.ConfigurationRepository
import widgetdata.WeatherDataSource
import widgetloading.WidgetDataLoader
import widgetrendering.WidgetBitmapRenderer
import widgetstorage.WidgetIdsStorage
import widgettasks.WidgetUpdater

/**
 * Base of a widget family's view builder: finds the family's widgets by their layouts, loads each
 * one's stored data and pushes the views the subclass builds.
 * Its twin widgetview.WidgetViewBuilder serves both widget families and is the one built on.
 */
abstract class WidgetViewBuilder(context: Context) {

    val widgetRegistry = WidgetIdsStorage(context, 6)

    val dataLoader = WidgetDataLoader(
        weatherDataSource = WeatherDataSource(context),
        configurationRepository = ConfigurationRepository(context),
        widgetBitmapRenderer = WidgetBitmapRenderer(context, 0)
    )

    abstract fun buildRemoteViews(context: Context, data: WeatherWidgetPresentationData, appWidgetId: Int): RemoteViews

    /**
     * The initial layouts of this family's providers.
     */
    abstract fun getLayoutIds(): ArrayList<Int>

    /**
     * Redraws every widget of the family that has stored data. [isAuto] is true when the update
     * worker has just refreshed the data.
     */
    fun updateWidgets(context: Context, @Suppress("UNUSED_PARAMETER") isAuto: Boolean) {
        val appWidgetManager = widgetRegistry.appWidgetManager
        for (appWidgetId in widgetRegistry.idsWithLayouts(getLayoutIds())) {
            val layout = appWidgetManager.getAppWidgetInfo(appWidgetId)?.initialLayout ?: continue
            val data = dataLoader.getWidgetData(appWidgetId, layout) ?: continue
            appWidgetManager.updateAppWidget(appWidgetId, buildRemoteViews(context, data, appWidgetId))
        }
    }

    fun removeWidgets(context: Context, appWidgetIds: IntArray?) {
        appWidgetIds?.forEach { dataLoader.deleteWidgetData(it) }
        if (widgetRegistry.getAllIds().isEmpty())
            WidgetUpdater(context.applicationContext, 0).cancelTasks()
    }

    fun enableWidgets(context: Context) {
        WidgetUpdater(context.applicationContext, 0).ensureTasks()
    }

    fun disableWidgets(context: Context) {
        if (widgetRegistry.getAllIds().isEmpty())
            WidgetUpdater(context.applicationContext, 0).cancelTasks()
    }

    /**
     * Pairs an intent with a request code, so each widget keeps its own PendingIntent.
     */
    fun withRequestCode(requestCode: Int, intent: () -> Intent): Pair<Int, () -> Intent> =
        Pair(requestCode, intent)

    fun getActivityPendingIntent(context: Context, action: Pair<Int, () -> Intent>): PendingIntent =
        PendingIntent.getActivity(
            context,
            action.first,
            action.second(),
            a0_2.k(PendingIntent.FLAG_UPDATE_CURRENT)
        )

    fun getBroadcastPendingIntent(context: Context, action: Pair<Int, () -> Intent>): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            action.first,
            action.second(),
            a0_2.k(PendingIntent.FLAG_UPDATE_CURRENT)
        )
}
