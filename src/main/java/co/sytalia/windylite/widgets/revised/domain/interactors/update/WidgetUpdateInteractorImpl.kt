/*
 * Builds the stored display snapshot for home-screen weather widgets. updateSingleWidget reads one
 * widget's saved settings from the configuration preferences and resolves its location and name:
 * device location for my-location widgets, otherwise the saved ones. It then fetches the forecast,
 * formats current, today's and weekly values, and writes the result as JSON into the widget data
 * store keyed by the widget id. updateWidgets runs that for each id in list order. When no
 * location or forecast is available, the weather fields stay null and isUpdated is false, but the
 * snapshot is still written.
 */
package co.sytalia.windylite.widgets.revised.domain.interactors.update

import android.content.Context
import android.graphics.Color
import co.sytalia.windylite.repository.ForecastRepository
import co.sytalia.windylite.repository.location.LocationRepository
import co.sytalia.windylite.util.location.LocationClient
import co.sytalia.windylite.widgets.revised.data.enums.WidgetStyle
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import app.social.TimeUtils
import unitvalue.UnitValue
import preferences.isMyLocationColumnName
import preferences.latColumnName
import preferences.lonColumnName
import preferences.nameColumnName
import preferences.styleColumnName
import preferences.transparencyColumnName
import widget.style.DayForecastItem
import widget.style.WidgetConfig
import widget.style.WidgetData
import widgetdata.ConfigurationRepository
import widgetdata.WeatherDataSource

class WidgetUpdateInteractorImpl @Inject constructor(
    private val forecastRepository: ForecastRepository,
    private val configurationRepository: ConfigurationRepository,
    private val widgetDataRepository: WeatherDataSource,
    private val locationRepository: LocationRepository,
    private val locationClient: LocationClient,
    @ApplicationContext private val context: Context,
) : UpdateInteractorMarker {
    /**
     * Returns false for a null list and true for an empty one. Otherwise result is overwritten on
     * each pass, so it reports only the last id's outcome; for example, ids [3, 5] where 3 is
     * unconfigured and 5 succeeds gives true.
     */
    override suspend fun updateWidgets(widgetIds: ArrayList<Int>?): Boolean {

        widgetIds?.let { ids ->
            var result = true
            for (id in ids)
                result = updateSingleWidget(id)
            return result
        } ?: return false
    }

    override suspend fun updateSingleWidget(widgetId: Int): Boolean {

        var widgetConfig: WidgetConfig

        with(configurationRepository.storage.getSharedPreferences()) {
            // A widget counts as configured only if its my-location key exists; otherwise nothing
            // is read or written and the call returns false.
            if (!contains(widgetId.isMyLocationColumnName())) {
                return false
            }
            // The style falls back to "Dark" when unset, but valueOf throws
            // IllegalArgumentException if the stored text names no WidgetStyle constant.
            widgetConfig = WidgetConfig(
                widgetId = widgetId,
                style = WidgetStyle.valueOf(getString(widgetId.styleColumnName(), "Dark")!!),
                transparency = (getFloat(widgetId.transparencyColumnName(), 0f)),
                name = getString(widgetId.nameColumnName(), null),
                // -10000 stands for a missing coordinate
                location = (getFloat(widgetId.latColumnName(), -10000f).let { lat ->
                    getFloat(widgetId.lonColumnName(), -10000f).let { lon ->
                        if (lat != -10000f && lon != -10000f)
                            // Both coordinates must be present; for example, a stored lat of 52.1
                            // with no stored lon gives a null location.
                            LatLng(lat.toDouble(), lon.toDouble())
                        else null
                    }
                }),
                isMyLocation = getBoolean(widgetId.isMyLocationColumnName(), false)
            )

        }

        val nowLocation: LatLng?
        val name: String?

        if (widgetConfig.isMyLocation) {
            // The device's last location wins and the saved location is the fallback; with
            // neither, nowLocation is null and the name is empty.
            with(locationClient.lastLocation() ?: widgetConfig.location) {
                nowLocation = this
                name = if (this == null) {
                    ""
                } else {
                    // The name comes from a place lookup at the resolved point and is empty when
                    // the lookup yields no display name.
                    locationRepository.findPlaceAt(this).getDisplayName(context) ?: ""
                }
            }
        } else {
            nowLocation = widgetConfig.location
            name = widgetConfig.name
        }

        // No location means no forecast request and a null forecast.
        val forecast = nowLocation?.let {
            forecastRepository.getForecast2(it.latitude, it.longitude, false)
        }

        // Light style gives white text on a black background; every other style gives black on
        // white.
        val textColor = if (widgetConfig.style == WidgetStyle.Light) Color.WHITE else Color.BLACK
        val backgroundColor = if (widgetConfig.style == WidgetStyle.Light) Color.BLACK else Color.WHITE


        val now = forecast?.interpolatedNow()

        val dayForecastItemList = arrayListOf<DayForecastItem>()

        val weatherState: Int?
        val temp: String?
        val todayMaxValue: String?
        val todayMinValue: String?
        val directionValue: String?
        val windPower: String?
        val deg: Float?

        if (forecast != null && now != null) {
            with(now.toForecastCondition()) {
                with(forecast) {
                    // The icon variant follows whether the current time falls in the forecast's
                    // day (getIconRes takes true for the day icons).
                    weatherState = getIconRes(times.isDay(TimeUtils.currentTime()))
                    temp = UnitValue.format(
                        now.temperature,
                        withUnit = false,
                        context,
                        maxFractionDigits = 2
                    )
                    // getCurrentItem() must be non-null here; otherwise the !! throws
                    // NullPointerException, which propagates out of updateSingleWidget.
                    with(getCurrentItem()!!) {
                        todayMaxValue = UnitValue.format(
                            maxTemperature(),
                            withUnit = false,
                            context,
                            maxFractionDigits = 2
                        )
                        todayMinValue = UnitValue.format(
                            minTemperature(),
                            withUnit = false,
                            context,
                            maxFractionDigits = 2
                        )
                    }
                    directionValue = UnitValue.format(
                        now.windDirection,
                        withUnit = false,
                        context,
                        maxFractionDigits = 2
                    )
                    windPower = UnitValue.format(
                        now.windSpeed,
                        withUnit = true,
                        context,
                        maxFractionDigits = 2
                    )
                    // deg keeps the raw numeric direction, while directionValue holds the
                    // formatted text.
                    deg = now.windDirection.value
                    // Every day's icon uses the day flag for the current time, not for that day.
                    for (i in getNextWeekItems()) {
                        dayForecastItemList.add(
                            DayForecastItem(
                                date = i.date,
                                iconRes = i.getWeatherState().getIconRes(times.isDay(TimeUtils.currentTime())),
                                avgTemp = UnitValue.format(
                                    i.average().temperature,
                                    withUnit = false,
                                    context,
                                    maxFractionDigits = 2
                                )
                            )
                        )
                    }
                }
            }

        } else {
            // Without a forecast or current values every weather field is null, and isUpdated
            // below is false for the same condition.
            weatherState = null
            temp = null
            todayMaxValue = null
            todayMinValue = null
            directionValue = null
            windPower = null
            deg = null
        }

        val widgetData = WidgetData(
            id = widgetId,
            textColor = textColor,
            backgroundColor = backgroundColor,
            name = name ?: "",
            transparency = widgetConfig.transparency,
            weatherStateRes = weatherState, temp = temp,
            maxTempToday = todayMaxValue,
            minTempToday = todayMinValue,
            direction = directionValue,
            windPower = windPower,
            degrees = deg,
            isUpdated = forecast != null && now != null,
            location = nowLocation,
            dayForecastItemList = dayForecastItemList
        )

        // The snapshot is stored as JSON under the widget id in string form, replacing any earlier
        // entry for that id.
        with(widgetDataRepository.preferencesStore.preferences.edit()) {
            putString(widgetData.id.toString(), Gson().toJson(widgetData))
            apply()
        }

        // Returns true even when no forecast was loaded; only a missing configuration returns
        // false.
        return true

    }

}
