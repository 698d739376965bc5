/*
 * One forecast interval's weather readings, sitting on the shared timeline ordered by timestamp.
 * The constructor is internal, so instances come from within the module, for example from the
 * blending in LocationForecast.interpolatedNow. toForecastCondition wraps the interval in a
 * one-element list and passes it to ConditionCalculator together with the interval length that
 * matches the current ForecastSettings.step. Equality and hashing cover the base fields and most
 * readings. radarStateData, geomagneticForecast and airQualityIndex are not part of either.
 */
package forecast

import soldenix.CloudsState
import co.sytalia.windylite.forecast.ForecastStep
import conditions.ConditionCalculator
import radar.RadarStateData
import unitvalue.TypedUnitValue
import unitvalue.WindDirectionValue

class IntervalForecast internal constructor(
    timestamp: Long,
    localizedName: String,
    isDay: Boolean,
    val windSpeed: TypedUnitValue,
    val windDirection: WindDirectionValue,
    val temperature: TypedUnitValue,
    val feelsLikeTemperature: TypedUnitValue,
    val pressure: TypedUnitValue,
    val humidity: Float,
    val dewPoint: Float,
    val cloudsState: CloudsState,
    val gustSpeed: Float,
    val uvIndex: Int?,
    val precipitation: Float,
    val radarStateData: RadarStateData,
    val geomagneticForecast: Int? = null,
    val airQualityIndex: Float = -1F
) : ForecastItem(timestamp, isDay, localizedName) {

    /**
     * The second argument is the interval length in seconds. It is 3600 when the step is
     * ForecastStep.Hour and 10800 (three hours) for any other step. It is read from
     * ForecastSettings on every call, so the result follows the current setting rather than the
     * step the interval was built with.
     */
    fun toForecastCondition(): WeatherState {
        val condition =
            ConditionCalculator.calculate(
                listOf(this),
                if (ForecastSettings.step == ForecastStep.Hour) 3600L else 10800L
            )

        return WeatherState(condition)
    }

    /**
     * Two intervals that differ only in radarStateData, geomagneticForecast or airQualityIndex
     * compare equal. This keeps equals consistent with hashCode, which skips the same three
     * fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as IntervalForecast

        if (timestamp != other.timestamp) return false
        if (localizedName != other.localizedName) return false
        if (isDay != other.isDay) return false
        if (windSpeed != other.windSpeed) return false
        if (windDirection != other.windDirection) return false
        if (temperature != other.temperature) return false
        if (feelsLikeTemperature != other.feelsLikeTemperature) return false
        if (pressure != other.pressure) return false
        if (humidity != other.humidity) return false
        if (dewPoint != other.dewPoint) return false
        if (cloudsState != other.cloudsState) return false
        if (gustSpeed != other.gustSpeed) return false
        if (uvIndex != other.uvIndex) return false
        if (precipitation != other.precipitation) return false

        return true
    }

    override fun hashCode(): Int {
        var result = windSpeed.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + localizedName.hashCode()
        result = 31 * result + isDay.hashCode()
        result = 31 * result + windDirection.hashCode()
        result = 31 * result + temperature.hashCode()
        result = 31 * result + feelsLikeTemperature.hashCode()
        result = 31 * result + pressure.hashCode()
        result = 31 * result + humidity.hashCode()
        result = 31 * result + dewPoint.hashCode()
        result = 31 * result + cloudsState.hashCode()
        result = 31 * result + gustSpeed.hashCode()
        // uvIndex is nullable. Kotlin's hashCode on a null value yields 0, so this line needs no
        // null check.
        result = 31 * result + uvIndex.hashCode()
        result = 31 * result + precipitation.hashCode()
        return result
    }
}
