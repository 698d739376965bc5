/*
 * Renders the days forecast widgets as RemoteViews and keeps their scrolling day list current.
 * refreshWidgetData lets the base WidgetViewBuilder do its refresh, then tells AppWidgetManager
 * that the R.id.days collection changed, so the adapter behind DaysWidgetService reloads its rows.
 * buildViews fills one widget: text colours, background and name always. The forecast values, day
 * list adapter, date line and pro overlay are set only when the forecast loaded; otherwise the
 * error view is shown. The tap and reload actions are set in both cases.
 */
package co.sytalia.windylite.widgets.revised.presentation.widgets.custom.days

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.RemoteViews
import co.sytalia.windylite.ui.MainActivity
import co.sytalia.windylite.userdata.UserDataRepository
import co.sytalia.windylite.widgets.revised.presentation.widgets.custom.days.adapter.DaysWidgetService
import co.sytalia.windylite.ui.pro.BuyProActivity
import com.cynovik.weather.R
import app.forecast.ForecastUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import widget2.WeatherWidgetPresentationData
import widgetview.WidgetViewBuilder

class DaysWeatherPresenterImpl(context: Context,
                        private val userDataRepository: UserDataRepository
) : WidgetViewBuilder(context) {

    override fun refreshWidgetData(context: Context, forceRefresh: Boolean) {
        super.refreshWidgetData(context, forceRefresh)
        // Uses the same registry as getWidgetIds, so each widget the builder tracks has its day
        // list invalidated after the base refresh.
        val widgetIds = widgetRegistry.widgetIds().toIntArray()
        (widgetRegistry.appWidgetManager as AppWidgetManager).notifyAppWidgetViewDataChanged(widgetIds, R.id.days)
    }

    override fun getWidgetIds(): ArrayList<Int> {
        return widgetRegistry.widgetIds()
    }
    /**
     * Colours are applied to every text view before the loaded check, so the error text matches
     * the theme too.
     */
    override fun buildViews(context: Context, data: WeatherWidgetPresentationData, widgetId: Int) : RemoteViews {
        val widgetLayoutId = data.layoutResource
        val remoteViews = RemoteViews(context.packageName, widgetLayoutId)
        remoteViews.setTextColor(R.id.now_widget_name, data.textColor)
        remoteViews.setTextColor(R.id.now_widget_temperature, data.textColor)
        remoteViews.setTextColor(R.id.night_temperature_value, data.textColor)
        remoteViews.setTextColor(R.id.day_temperature_value, data.textColor)
        remoteViews.setTextColor(R.id.now_widget_wind_direction_text, data.textColor)
        remoteViews.setTextColor(R.id.now_widget_wind_speed, data.textColor)
        remoteViews.setTextColor(R.id.now_widget_error, data.textColor)
        remoteViews.setImageViewBitmap(R.id.now_widget_background, data.background)
        remoteViews.setTextViewText(R.id.now_widget_name, data.locationName)
        // Read once so the pro overlay and the tap target below agree within one render.
        val isPro = userDataRepository.isPro()
        if (data.forecastLoaded) {
            // The !! makes a non-null condition icon a precondition whenever forecastLoaded is
            // true.
            remoteViews.setImageViewResource(R.id.now_widget_weather_condition, data.weatherConditionIconRes!!)
            remoteViews.setTextViewText(R.id.now_widget_temperature, data.temperature)
            remoteViews.setTextViewText(R.id.day_temperature_value, data.temperatureDay)
            remoteViews.setTextViewText(R.id.night_temperature_value, data.temperatureNight)
            remoteViews.setImageViewBitmap(R.id.now_widget_wind_direction, data.windArrow)
            val intent = Intent(context, DaysWidgetService::class.java)
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
            intent.putExtra("layot_key", widgetLayoutId)
            // Intent equality ignores extras, so putting the intent's own URI into its data keeps
            // one adapter intent per widget id and layout instead of all widgets sharing one list.
            intent.data = Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME))
            remoteViews.setRemoteAdapter(R.id.days, intent)
            // The vertical layout gets no date line; every other layout sets day_of_moth.
            if(widgetLayoutId != R.layout.days_vetical_widget) {
                val isSlim = widgetLayoutId == R.layout.widget_custom_slim
                val today = Date()
                val formatDay = SimpleDateFormat("EEEE", Locale.getDefault())
                val day = formatDay.format(today)
                val dateFormat = SimpleDateFormat("dd MMM", Locale.getDefault())
                val date = dateFormat.format(today)
                // Slim layouts break after the weekday (the full day name, a newline, then day
                // number and short month); others join them with a comma on one line, both in the
                // default locale.
                val text = if (isSlim) {
                    "$day \n$date"
                } else {
                    "$day, $date"
                }

                remoteViews.setTextColor(R.id.day_of_moth, data.textColor)
                remoteViews.setTextColor(R.id.time, data.textColor)
                remoteViews.setTextViewText(R.id.day_of_moth, text)
            }
            // Non-pro users see the overlay drawn with proBackground; pro users have it and its
            // text hidden.
            if (isPro) {
                remoteViews.setViewVisibility(R.id.proView, View.GONE)
                remoteViews.setViewVisibility(R.id.proText, View.GONE)
            } else {
                remoteViews.setViewVisibility(R.id.proView, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.proText, View.VISIBLE)
                remoteViews.setImageViewBitmap(R.id.proView, data.proBackground)
            }
            remoteViews.setViewVisibility(R.id.now_widget_error, View.GONE)
            remoteViews.setViewVisibility(R.id.now_widget_forecast, View.VISIBLE)
        } else {
            // On a failed load the forecast values and day list adapter are left unset; only the
            // error view shows.
            remoteViews.setViewVisibility(R.id.now_widget_error, View.VISIBLE)
            remoteViews.setViewVisibility(R.id.now_widget_forecast, View.GONE)
        }
        // Pro users open the location, or the source screen when latLng is null; others get the
        // paywall.
        val widgetAction = widgetIntent(widgetId){
            if (isPro){
                if (data.latLng != null) {
                    MainActivity.createLocationIntent(context, data.latLng, "from_weather_widget", data.layoutResource)
                } else {
                    MainActivity.createSourceIntent(
                        context,
                        "from_weather_widget",
                        data.layoutResource
                    )
                }
            } else {
                BuyProActivity.createIntent(context, arrayListOf("WidgetOnHomeScreen"))
            }
        }
        // Tapping the background opens the screen chosen above; the reload button gets its own
        // pending intent.
        val openPlacePendingIntent: PendingIntent = createOpenPendingIntent(context, widgetAction)
        val reloadWidgetAction = widgetIntent(widgetId){
            ForecastUtils.createWidgetUpdateIntent(context)
        }
        val reloadPendingIntent: PendingIntent = createReloadPendingIntent(context, reloadWidgetAction)
        remoteViews.setOnClickPendingIntent(R.id.now_widget_background, openPlacePendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.now_widget_reload, reloadPendingIntent)
        // Runs on both branches, so the spinner and initial loading text are cleared, and reload
        // is offered, even after a failed load.
        remoteViews.setViewVisibility(R.id.now_widget_progress_bar, View.GONE)
        remoteViews.setViewVisibility(R.id.now_widget_reload, View.VISIBLE)
        remoteViews.setViewVisibility(R.id.now_widget_initial_loading_text, View.GONE)
        return remoteViews
    }
}
