/*
 * Turns widget lifecycle events into work scheduling and view updates. The enable, disable and
 * delete events start or cancel the background tasks through WidgetUpdater, and tasks are
 * cancelled only when the id storage is empty. updateWidgets walks the stored widget ids. For each
 * one it loads display data through WidgetDataLoader, which combines the data source, the
 * configuration repository and the bitmap renderer. It then fills a RemoteViews with text,
 * colours, images, visibility and click intents, and pushes it to AppWidgetManager.
 */
package co.sytalia.windylite.widgets.revised.presentation.widgets.main

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import app.forecast.ForecastUtils
import co.sytalia.windylite.ui.MainActivity
import co.sytalia.windylite.util.AppHelpers
import com.cynovik.weather.R
import widgetdata.ConfigurationRepository
import widgetdata.WeatherDataSource
import widgetloading.WidgetDataLoader
import widgetpresenter.WeatherWidgetPresenter
import widgetrendering.WidgetBitmapRenderer
import widgetstorage.WidgetIdsStorage
import widgettasks.WidgetUpdater

/**
 * All collaborators are built from the given context when the presenter is created, and each
 * widget callback creates its own instance.
 */
class WeatherWidgetPresenterImpl(context: Context) : WeatherWidgetPresenter {


    private val dataSource = WeatherDataSource(context)
    private val configurationRepository = ConfigurationRepository(context)
    private val bitmapRenderer = WidgetBitmapRenderer(context, 0)
    private val widgetIds = WidgetIdsStorage(context, 6)
    private val dataLoader =
        WidgetDataLoader(
            weatherDataSource = dataSource,
            configurationRepository = configurationRepository,
            widgetBitmapRenderer = bitmapRenderer
        )

    override fun onDisabled(context: Context) {
        // Background tasks are cancelled only when no widget ids remain in storage, so disabling
        // one provider does not stop updates while stored ids remain.
        if (widgetIds.getAllIds().isEmpty())
            WidgetUpdater(context.applicationContext, 0).cancelTasks()
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        // A null id array deletes nothing, but the emptiness check below still runs.
        appWidgetIds?.forEach { appWidgetId ->
            dataLoader.deleteWidgetData(appWidgetId)
        }
        // This check runs after the per-widget data has been deleted.
        if (widgetIds.getAllIds().isEmpty())
            WidgetUpdater(context.applicationContext, 0).cancelTasks()
    }

    override fun onEnabled(context: Context) {
        WidgetUpdater(context.applicationContext, 0).ensureTasks()
    }

    override fun updateWidgets(context: Context, isAuto: Boolean) {
        // Every stored id must still have provider info, because the non-null assertion on the
        // next line throws and stops the rest of the loop.
        for (appWidgetId in widgetIds.getWidgetIds()) {
            val appWidgetInfo =
                (widgetIds.appWidgetManager as AppWidgetManager).getAppWidgetInfo(appWidgetId)!!
            // The provider's initial layout is passed to the loader, which returns the layout
            // resource actually used as data.layoutResource.
            val initialLayout = appWidgetInfo.initialLayout

            val data = dataLoader.getWidgetData(
                appWidgetId,
                initialLayout
            )
            // When the loader returns null, this widget is skipped and its previous view stays on
            // screen.
            if (data != null) {

                val remoteViews =
                    RemoteViews(context.packageName, data.layoutResource!!)
                // textColor must be non-null here, and the same colour is then applied to the
                // name, error and temperature views.
                remoteViews.setTextColor(R.id.now_widget_name, data.textColor!!)
                remoteViews.setTextColor(R.id.now_widget_error, data.textColor)
                remoteViews.setTextColor(R.id.now_widget_temperature, data.textColor)

                remoteViews.setImageViewBitmap(R.id.now_widget_background, data.background)
                remoteViews.setTextViewText(R.id.now_widget_name, data.locationName)


                // forecastLoaded decides which is shown, the forecast section or the error text,
                // and only one of them is ever left visible.
                if (data.forecastLoaded) {
                    remoteViews.setImageViewResource(
                        R.id.now_widget_weather_condition,
                        data.weatherConditionIconRes!!
                    )
                    remoteViews.setTextViewText(R.id.now_widget_temperature, data.temperature)


                    //Wind widget layout only
                    if (data.layoutResource == R.layout.now_weather_widget) {
                        remoteViews.setTextColor(
                            R.id.now_widget_wind_direction_text,
                            data.textColor
                        )
                        remoteViews.setTextColor(R.id.now_widget_wind_speed, data.textColor)
                        remoteViews.setTextViewText(
                            R.id.now_widget_wind_direction_text,
                            data.windDirectionString
                        )
                        remoteViews.setTextViewText(R.id.now_widget_wind_speed, data.windSpeedString)
                        remoteViews.setImageViewBitmap(R.id.now_widget_wind_direction, data.windArrow)
                    }

                    remoteViews.setViewVisibility(R.id.now_widget_error, View.GONE)
                    remoteViews.setViewVisibility(
                        R.id.now_widget_forecast,
                        View.VISIBLE
                    )

                } else {
                    remoteViews.setViewVisibility(R.id.now_widget_error, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.now_widget_forecast, View.GONE)

                }
                // With coordinates, the click opens the location view, otherwise the source view;
                // both are tagged from_weather_widget along with the layout.
                val configIntent = if (data.latLng != null)
                    MainActivity.createLocationIntent(
                        context,
                        data.latLng,
                        "from_weather_widget",
                        data.layoutResource
                    )
                else
                    MainActivity.createSourceIntent(
                        context,
                        "from_weather_widget",
                        data.layoutResource!!
                    )

                // PendingIntent matching ignores extras but compares the data URI, so a per-id URI
                // keeps widgets apart even though they share request code 0. For example, widget
                // 12 gets a URI ending in #id_12, and FLAG_UPDATE_CURRENT only refreshes the
                // extras of that widget's intent.
                configIntent.data = Uri.parse("cynovik://now_widget/widget/id/#id_" + appWidgetId)
                val configPendingIntent =
                    PendingIntent.getActivity(
                        context,
                        0,
                        configIntent,
                        AppHelpers.immutableFlags(PendingIntent.FLAG_UPDATE_CURRENT)
                    )


                val bcIntent = ForecastUtils.createWidgetUpdateIntent(context)
                // The reload broadcast gets the same per-id URI, so each widget's reload button
                // keeps its own PendingIntent.
                bcIntent.data = Uri.parse("cynovik://now_widget/widget/id/#id_" + appWidgetId)
                val reloadPendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    bcIntent,
                    AppHelpers.immutableFlags(PendingIntent.FLAG_UPDATE_CURRENT)
                )


                remoteViews.setOnClickPendingIntent(
                    R.id.now_widget_background,
                    configPendingIntent
                )
                remoteViews.setOnClickPendingIntent(
                    R.id.now_widget_reload,
                    reloadPendingIntent
                )
                // The progress bar and the initial loading text are hidden only after data has
                // loaded, and they remain visible for widgets whose data is null.
                remoteViews.setViewVisibility(
                    R.id.now_widget_progress_bar,
                    View.GONE
                )
                remoteViews.setViewVisibility(
                    R.id.now_widget_initial_loading_text,
                    View.GONE
                )
                (widgetIds.appWidgetManager as AppWidgetManager).updateAppWidget(appWidgetId, remoteViews)
            }
        }
    }
}
