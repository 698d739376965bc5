package forecast

import unitvalue.TypedUnitValue

import app.social.TimeUtils

data class FavoriteForecast(
    val weatherState: WeatherState?,
    val temperature: TypedUnitValue?,
    val isDay: Boolean?
) {
    /**
     * Null fields mean no current interval; isDay reflects the moment of construction.
     */
    constructor(forecast: ForecastRequest) : this(
        forecast.currentInterval()?.toForecastCondition(),
        forecast.currentInterval()?.temperature,
        forecast.daylight.isDay(TimeUtils.currentTimestamp())
    )
}
