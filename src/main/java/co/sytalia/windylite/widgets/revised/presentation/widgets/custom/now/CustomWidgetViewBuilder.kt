/*
 * Turns one WeatherWidgetPresentationData into the RemoteViews for a single custom widget id. The
 * chosen layout and text colour are applied first, and the background and location name are always
 * set. The code then fills either the forecast block or the error text, depending on
 * forecastLoaded. Last, it wires the open and reload taps and hides the loading indicators.
 * getLayoutIds reports the layouts from CustomWidgetLayouts.
 */
package co.sytalia.windylite.widgets.revised.presentation.widgets.custom.now

import android.app.PendingIntent
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import co.sytalia.windylite.userdata.UserDataRepository
import com.cynovik.weather.R
import widgetview.WidgetViewBuilder
import widget2.WeatherWidgetPresentationData
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class CustomWidgetViewBuilder(context: Context, private val userDataRepository: UserDataRepository) : WidgetViewBuilder(context) {

    override fun buildRemoteViews(context: Context, data: WeatherWidgetPresentationData, appWidgetId: Int): RemoteViews {
        val layoutRes = data.layoutResource
        val remoteViews = RemoteViews(context.packageName, layoutRes)
        val textColor = data.textColor
        // The colour is applied to every text view, including the error text, so both states match
        // the chosen style.
        remoteViews.setTextColor(R.id.now_widget_name, textColor)
        remoteViews.setTextColor(R.id.now_widget_temperature, textColor)
        remoteViews.setTextColor(R.id.night_temperature_value, textColor)
        remoteViews.setTextColor(R.id.day_temperature_value, textColor)
        remoteViews.setTextColor(R.id.now_widget_wind_direction_text, textColor)
        remoteViews.setTextColor(R.id.now_widget_wind_speed, textColor)
        remoteViews.setTextColor(R.id.now_widget_error, textColor)

        remoteViews.setImageViewBitmap(R.id.now_widget_background, data.background)
        remoteViews.setTextViewText(R.id.now_widget_name, data.locationName)
        // Read once and used twice: for the upsell views below and for where a tap on the widget
        // leads.
        val isPro = userDataRepository.isPro()
        if (data.forecastLoaded) {
            // The icon is read only when the forecast is loaded, so it must be non-null whenever
            // forecastLoaded is true.
            remoteViews.setImageViewResource(R.id.now_widget_weather_condition, data.weatherConditionIconRes!!)
            remoteViews.setTextViewText(R.id.day_temperature_value, data.temperatureDay)
            remoteViews.setTextViewText(R.id.now_widget_temperature, data.temperature)
            remoteViews.setTextViewText(R.id.night_temperature_value, data.temperatureNight)
            remoteViews.setImageViewBitmap(R.id.now_widget_wind_direction, data.windArrow)

            // Only the non-default layouts show a date line. It uses the full weekday name plus a
            // two-digit day and short month, in the device locale.
            if (layoutRes != R.layout.now_weather_widget_default) {
                val isSlim = layoutRes == R.layout.widget_custom_slim
                val date = Date()
                val weekDay = SimpleDateFormat("EEEE", Locale.getDefault()).format(date)
                val monthDay = SimpleDateFormat("dd MMM", Locale.getDefault()).format(date)
                // The slim layout puts the day and month on a second line; the other layouts keep
                // everything on one line with a comma.
                val dateToDisplay = if (isSlim) "$weekDay \n$monthDay" else "$weekDay, $monthDay"
                remoteViews.setTextColor(R.id.day_of_moth, textColor)
                remoteViews.setTextColor(R.id.time, textColor)
                remoteViews.setTextViewText(R.id.day_of_moth, dateToDisplay)
            }


            // Pro users never see the upsell overlay. Others see it, with its background bitmap
            // taken from the presentation data.
            if (isPro) {
                remoteViews.setViewVisibility(R.id.proView, View.GONE)
                remoteViews.setViewVisibility(R.id.proText, View.GONE)
            } else {
                remoteViews.setViewVisibility(R.id.proView, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.proText, View.VISIBLE)
                remoteViews.setImageViewBitmap(R.id.proView, data.proBackground)
            }

            // The error text and the forecast block are exclusive; exactly one is visible in each
            // branch.
            remoteViews.setViewVisibility(R.id.now_widget_error, View.GONE)
            remoteViews.setViewVisibility(R.id.now_widget_forecast, View.VISIBLE)
        } else {
            remoteViews.setViewVisibility(R.id.now_widget_error, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.now_widget_forecast, View.GONE)
        }

        // Each intent is built with the widget's id, and opening depends on isPro and the location
        // data. Tapping the background opens a screen, and the reload view sends a broadcast.
        val pendingIntentOpen: PendingIntent = getActivityPendingIntent(context, withRequestCode(appWidgetId, OpenPlacePendingIntent(isPro, data, context)))
        val pendingIntentReload: PendingIntent = getBroadcastPendingIntent(context, withRequestCode(appWidgetId, ReloadPendingIntent(context)))
        remoteViews.setOnClickPendingIntent(R.id.now_widget_background, pendingIntentOpen)
        remoteViews.setOnClickPendingIntent(R.id.now_widget_reload, pendingIntentReload)

        // Run in both branches, so after an error the reload control is still shown and the
        // loading views are cleared.
        remoteViews.setViewVisibility(R.id.now_widget_progress_bar, View.GONE)
        remoteViews.setViewVisibility(R.id.now_widget_reload, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.now_widget_initial_loading_text, View.GONE)
        return remoteViews
    }

    override fun getLayoutIds(): ArrayList<Int> {
        return CustomWidgetLayouts.layoutIds()
    }
}
