/*
 * Supplies the rows of a collection-backed home-screen widget that lists daily forecasts. The host
 * calls onDataSetChanged first, which reads the widget id and layout key from the intent and loads
 * the forecast; getCount, getViewAt and getItemId then depend on those fields. The layout key
 * picks both how many rows there are and which row layout each one uses.
 */
package app.widget.days

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import co.sytalia.windylite.userdata.UserDataRepository
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.days.DaysWeatherPresenterImpl

import com.cynovik.weather.R

import debug.DebugSettings

import widget2.DailyForecast
import widget2.WeatherWidgetPresentationData

class WidgetDaysFactory(
    val intent: Intent,
    val context: Application,
    userDataRepository: UserDataRepository,
    val debug: DebugSettings
) : RemoteViewsService.RemoteViewsFactory {

    val daysLoader = DaysWeatherPresenterImpl(context, userDataRepository)

    var forecast: WeatherWidgetPresentationData? = null
    var layoutKey = 0
    var appWidgetId = 0

    override fun onCreate() = Unit

    override fun onDataSetChanged() {
        appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        layoutKey = intent.getIntExtra("layot_key", 0)
        forecast = daysLoader.forecastProvider.getWidgetData(appWidgetId, layoutKey)
    }

    override fun onDestroy() {
        forecast = null
    }

    /**
     * Before onDataSetChanged runs, layoutKey is 0, and for any layout key not listed the count is
     * also 0, so no rows are requested.
     */
    override fun getCount(): Int = when (layoutKey) {
        R.layout.days_vetical_widget -> 3
        R.layout.days_horizontal_big_widget -> 5
        else -> 0
    }

    override fun getViewAt(i: Int): RemoteViews {
        val layoutId = when (layoutKey) {
            R.layout.days_vetical_widget -> R.layout.widget_day_small
            else -> R.layout.widget_day_default
        }
        val view = RemoteViews(context.packageName, layoutId)

        var day: DailyForecast? = null

        // Any failure while picking the day, such as an index beyond the loaded days, is logged,
        // and the row is then returned as the unfilled layout.
        try {
            day = forecast?.let { forecast ->
                forecast.days?.get(i)
            }
        } catch (ex: Exception) {
            debug.logError(ex)
        }

        if (day != null) {
            view.setTextColor(R.id.temperature, forecast!!.textColor)
            view.setTextColor(R.id.day, forecast!!.textColor)
            view.setTextViewText(R.id.day, day.day)
            view.setTextViewText(R.id.temperature, day.temperature)
            view.setImageViewResource(R.id.conditionView, day.conditionIcon!!)
        }

        return view
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    /**
     * Ids are the widget id plus the position: widget 40 at row 2 gives 42, and so does widget 41
     * at row 1.
     */
    override fun getItemId(i: Int): Long = (appWidgetId + i).toLong()

    override fun hasStableIds(): Boolean = false
}
