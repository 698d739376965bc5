/*
 * Snapshots a location's interpolated current condition and temperature, which are null when
 * interpolatedNow returns null, plus whether it is currently day.
 */
package forecast

import unitvalue.TypedUnitValue

import app.social.TimeUtils

data class FavoriteForecast(
    val weatherState: WeatherState?,
    val temperature: TypedUnitValue?,
    val isDay: Boolean?
) {
    constructor(forecast: LocationForecast) : this(
        forecast.interpolatedNow()?.toForecastCondition(),
        forecast.interpolatedNow()?.temperature,
        forecast.times.isDay(TimeUtils.currentTimestamp())
    )
}
