package widgetview

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import co.sytalia.windylite.util.AppHelpers
import widget2.WeatherWidgetPresentationData
import widgetdata.ConfigurationRepository
import widgetdata.WeatherDataSource
import widgetloading.WidgetDataLoader
import widgetrendering.WidgetBitmapRenderer
import widgetstorage.WidgetIdsStorage
import widgettasks.WidgetUpdater

/**
 * Base of the widget families' view builders (the days widgets' presenter and the custom now
 * widgets' builder, which reads it under the member names of the twin it first imported,
 * widgetbuilder.WidgetViewBuilder): loads each widget's stored data and pushes the views the
 * subclass builds. [forecastProvider] also serves the days list (WidgetDaysFactory).
 */
abstract class WidgetViewBuilder(context: Context) {

    val widgetRegistry = WidgetIdsStorage(context, 6)

    val forecastProvider = WidgetDataLoader(
        weatherDataSource = WeatherDataSource(context),
        configurationRepository = ConfigurationRepository(context),
        widgetBitmapRenderer = WidgetBitmapRenderer(context, 0)
    )

    /**
     * The family's widgets: by default those whose provider's initial layout is one of
     * [getLayoutIds].
     */
    open fun getWidgetIds(): ArrayList<Int> = ArrayList(widgetRegistry.idsWithLayouts(getLayoutIds()))

    open fun getLayoutIds(): ArrayList<Int> = arrayListOf()

    /**
     * Builds one widget's views; a family overrides this or [buildRemoteViews].
     */
    open fun buildViews(context: Context, data: WeatherWidgetPresentationData, widgetId: Int): RemoteViews =
        buildRemoteViews(context, data, widgetId)

    open fun buildRemoteViews(context: Context, data: WeatherWidgetPresentationData, appWidgetId: Int): RemoteViews =
        throw UnsupportedOperationException("${javaClass.name} builds no views")

    /**
     * Redraws every widget that has stored data. [forceRefresh] is true when the update worker
     * has just refreshed the data.
     */
    open fun refreshWidgetData(context: Context, @Suppress("UNUSED_PARAMETER") forceRefresh: Boolean) {
        val appWidgetManager = widgetRegistry.appWidgetManager
        for (widgetId in getWidgetIds()) {
            val layout = appWidgetManager.getAppWidgetInfo(widgetId)?.initialLayout ?: continue
            val data = forecastProvider.getWidgetData(widgetId, layout) ?: continue
            appWidgetManager.updateAppWidget(widgetId, buildViews(context, data, widgetId))
        }
    }

    fun updateWidgets(context: Context, isAuto: Boolean) = refreshWidgetData(context, isAuto)

    fun onWidgetsDeleted(context: Context, appWidgetIds: IntArray?) {
        appWidgetIds?.forEach { forecastProvider.deleteWidgetData(it) }
        if (widgetRegistry.getAllIds().isEmpty())
            WidgetUpdater(context.applicationContext, 0).cancelTasks()
    }

    fun removeWidgets(context: Context, appWidgetIds: IntArray?) = onWidgetsDeleted(context, appWidgetIds)

    fun onWidgetsEnabled(context: Context) {
        WidgetUpdater(context.applicationContext, 0).ensureTasks()
    }

    fun enableWidgets(context: Context) = onWidgetsEnabled(context)

    fun onWidgetsDisabled(context: Context) {
        if (widgetRegistry.getAllIds().isEmpty())
            WidgetUpdater(context.applicationContext, 0).cancelTasks()
    }

    fun disableWidgets(context: Context) = onWidgetsDisabled(context)

    /**
     * Pairs an intent with the widget id as request code, so each widget keeps its own
     * PendingIntent.
     */
    fun widgetIntent(widgetId: Int, intent: () -> Intent): Pair<Int, () -> Intent> =
        Pair(widgetId, intent)

    fun withRequestCode(requestCode: Int, intent: () -> Intent) = widgetIntent(requestCode, intent)

    fun createOpenPendingIntent(context: Context, action: Pair<Int, () -> Intent>): PendingIntent =
        PendingIntent.getActivity(context, action.first, action.second(), AppHelpers.immutableFlags(PendingIntent.FLAG_UPDATE_CURRENT))

    fun createReloadPendingIntent(context: Context, action: Pair<Int, () -> Intent>): PendingIntent =
        PendingIntent.getBroadcast(context, action.first, action.second(), AppHelpers.immutableFlags(PendingIntent.FLAG_UPDATE_CURRENT))

    fun getActivityPendingIntent(context: Context, action: Pair<Int, () -> Intent>) = createOpenPendingIntent(context, action)

    fun getBroadcastPendingIntent(context: Context, action: Pair<Int, () -> Intent>) = createReloadPendingIntent(context, action)
}
