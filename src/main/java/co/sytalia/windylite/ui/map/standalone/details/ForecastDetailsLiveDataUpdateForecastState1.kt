/*
 * Builds the forecast details for the current request and posts it in stages: null when there is
 * no request, a loading state, then an error or loaded state. The place name is looked up first
 * for every type. The fetch then runs on the IO dispatcher through forecastBlock or
 * radarForecastBlock. Wind and the other types take the forecast point nearest the requested time.
 * Radar turns the time-sorted radar points into a start, stop, continue or no-precipitation state
 * with a rounded period.
 */
package co.sytalia.windylite.ui.map.standalone.details

import android.graphics.drawable.Drawable
import co.sytalia.windylite.api.model.radars.RadarCloudType
import co.sytalia.windylite.util.ViewUtils
import com.cynovik.weather.R
import app.social.TimeUtils
import forecast.LocationForecast
import timespan.TimeSpan
import radar.NoPrecipitationState
import radar.RadarContinueState
import radar.RadarStartState
import radar.RadarState
import radar.RadarStopState
import java.text.DecimalFormat
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ForecastDetailsLiveData.updateForecastStateSuspend() {
    // Copies the property into a local so it can be smart-cast to non-null and stays the same
    // across the suspending calls below.
    val request = request
    if (request == null) {
        postValue(null)
        return
    }

    // Posted before any lookup or fetch, so observers see loading first.
    postValue(ForecastLoadingState(request))

    val place = locationRepository.findPlaceAt(request.position)
    val name = place.getDisplayName(context)

    val weatherStateText: String
    val weatherStateIcon: Drawable?
    val conditionEnhancedValue: String?
    val conditionEnhancedIcon: Drawable?
    val conditionEnhancedDirrection: Float?
    var temperature: String? = null

    // Wind and the fallback branch fetch and pick the forecast point the same way. They differ
    // only in the extra value, icon and rotation they show.
    when (request.forecastType) {
        ForecastType.Wind -> {
            val forecast =
                withContext(Dispatchers.IO) {
                    forecastBlock(request.position)
                } ?: run {
                    postValue(ForecastErrorState(request))
                    return
                }
            // Flattens the nested data and keeps the point closest to the requested time. For
            // example, a request at 10:20 with points at 10:00 and 11:00 picks 10:00.
            val nearestForecast = (forecast as LocationForecast).data
                .flatMap { it.data }
                .minByOrNull { abs(request.timestamp - it.timestamp) }!!
            temperature = nearestForecast.temperature.format(true, context)
            val weatherType = nearestForecast.toForecastCondition()
            weatherStateIcon =
                ViewUtils.getWeatherIcon(context, weatherType.getIconRes(nearestForecast.isDay))
            weatherStateText = weatherType.getLabel(context)

            conditionEnhancedValue = nearestForecast.windSpeed.format(true, context)
            conditionEnhancedIcon = ViewUtils.getWeatherIcon(
                context,
                R.drawable.ic_wind_vane_forecast_wind
            )
            // The wind vane icon is rotated by this direction value.
            conditionEnhancedDirrection =
                nearestForecast.windDirection.value

        }
        ForecastType.Radar -> {
            val forecast =
                withContext(Dispatchers.IO) {
                    radarForecastBlock(request.position)
                } ?: run {
                    postValue(ForecastErrorState(request))
                    return
                }
            val now = TimeUtils.currentTimeSeconds()
            // Points equal to this intensity count as dry, and any other intensity counts as
            // precipitation.
            val intensity = radarIntensityStorage.transparentIntensity()
            val points = forecast.points
            val state: RadarState = if (points.isEmpty()) {
                // With no points at all, a fixed no-precipitation duration is used.
                NoPrecipitationState(3600L)
            } else {
                // Last point that is not in the future
                val currentIndex = points.indexOfLast { it.timestamp <= now }
                if (currentIndex >= 0) {
                    val current = points[currentIndex]
                    // It is dry now, so the search is for the first later point above the dry
                    // level.
                    if (current.intensity == intensity) {
                        val startIndex = (currentIndex + 1 until points.size)
                            .firstOrNull { points[it].intensity > intensity }
                        if (startIndex == null) {
                            NoPrecipitationState(points.last().timestamp - current.timestamp)
                        } else {
                            val start = points[startIndex]
                            // The duration runs up to the start. For example, current at 1000 and
                            // the first wet point at 2800 give 1800.
                            RadarStartState(start.cloudType, start.timestamp - current.timestamp)
                        }
                    } else {
                        // It is wet now, including intensities below the dry level. The first
                        // later point back at the dry level marks the stop.
                        val stopIndex = (currentIndex + 1 until points.size)
                            .firstOrNull { points[it].intensity == intensity }
                        if (stopIndex == null) {
                            // Nothing dry lies ahead, so the precipitation lasts until the last
                            // point.
                            RadarContinueState(
                                current.cloudType,
                                points.last().timestamp - current.timestamp
                            )
                        } else {
                            RadarStopState(
                                current.cloudType,
                                points[stopIndex].timestamp - current.timestamp
                            )
                        }
                    }
                } else {
                    // Every point is in the future, so the same fixed fallback as the empty case
                    // applies.
                    NoPrecipitationState(3600L)
                }
            }

            val timeSpan = TimeSpan(state.duration)
            val pluralRes: Int
            val value: Int
            // The period is shown rounded to 30 minutes, one hour or two hours
            if (timeSpan.hours < 1 && timeSpan.minutes <= 30) {
                pluralRes = R.plurals.minute
                value = 30
            } else {
                pluralRes = R.plurals.hour
                // Under an hour with more than 30 minutes shows one hour. Any span of an hour or
                // more shows two hours.
                value = if (timeSpan.hours < 1 && timeSpan.minutes > 30) 1 else 2
            }
            // The value is passed as both the plural quantity and the format argument.
            val period = context.resources.getQuantityString(pluralRes, value, value)

            when (state) {
                !is NoPrecipitationState -> {
                    // The outer check excludes NoPrecipitationState, so the error branch cannot be
                    // reached.
                    val type = when (state) {
                        is RadarStartState -> state.cloudType
                        is RadarStopState -> state.cloudType
                        is RadarContinueState -> state.cloudType
                        else -> error(
                            "No precipitation state doesn't have type field. What are you doing?"
                        )
                    }
                    // Any cloud type other than Rain gets the snow label.
                    val typeName = context.getString(
                        if (type == RadarCloudType.Rain)
                            R.string.cloud_type_rain
                        else
                            R.string.cloud_type_snow
                    )

                    weatherStateText = context.getString(
                        when (state) {
                            is RadarStartState -> R.string.radar_state_start
                            is RadarStopState -> R.string.radar_state_stop
                            is RadarContinueState -> R.string.radar_state_continue
                            else -> error("How can it be?!")
                        }, typeName, period
                    )
                }
                else -> weatherStateText =
                    context.getString(R.string.radar_state_no_precipitation, period)
            }
            // Radar shows no icon, extra value or direction, and temperature stays null.
            weatherStateIcon = null
            conditionEnhancedValue = null
            conditionEnhancedIcon = null
            conditionEnhancedDirrection =
                null
        }
        else -> {
            val forecast =
                withContext(Dispatchers.IO) {
                    forecastBlock(request.position)
                } ?: run {
                    postValue(ForecastErrorState(request))
                    return
                }
            val nearestForecast = (forecast as LocationForecast).data
                .flatMap { it.data }
                .minByOrNull { abs(request.timestamp - it.timestamp) }!!
            temperature = nearestForecast.temperature.format(true, context)
            val weatherType = nearestForecast.toForecastCondition()
            weatherStateIcon =
                ViewUtils.getWeatherIcon(context, weatherType.getIconRes(nearestForecast.isDay))
            weatherStateText = weatherType.getLabel(context)

            // The amount is shown with one decimal plus the unit, so 3 becomes "3.0" followed by
            // the unit string.
            conditionEnhancedValue = DecimalFormat("0.0").format(
                nearestForecast.precipitation
            ) + " " + context.getString(R.string.settings_screen_mm_unit)

            conditionEnhancedIcon = ViewUtils.getWeatherIcon(
                context,
                R.drawable.ic_prate
            )
            // A zero rotation leaves the precipitation icon upright.
            conditionEnhancedDirrection =
                0f
        }
    }

    // Reached only after a successful fetch. Temperature is null here for radar requests.
    postValue(
        ForecastLoadedState(
            request,
            name,
            temperature,
            weatherStateText,
            weatherStateIcon,
            conditionEnhancedValue,
            conditionEnhancedIcon,
            conditionEnhancedDirrection
        )
    )
}
