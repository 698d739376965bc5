/*
 * Groups one day's interval forecasts with calendar and time-zone details and derives day-level
 * values from that list. average merges all intervals into one interval, using means for most
 * measures and maxima for UV and precipitation. The other methods pick the extremes of
 * precipitation, temperature or gust, or pass the whole day to ConditionCalculator. No method
 * changes data.
 */
package forecast

import co.sytalia.windylite.util.AppHelpers

import unitvalue.TypedUnitValue
import unitvalue.WindDirectionValue

import radar.RadarStateData

import conditions.ConditionCalculator

import java.util.TimeZone

import kotlin.math.max

data class DayForecast(
    val fullDayName: String,
    val shortDayName: String,
    val date: String,
    val dayOfYear: Int,
    val year: Int,
    val data: List<IntervalForecast>,
    val dayStart: Long,
    val dayEnd: Long,
    val dayOfWeek: Int,
    val isWeekend: Boolean,
    val timeZone: TimeZone
) {
    /**
     * Passes every interval of the day to ConditionCalculator and wraps the result in a
     * WeatherState.
     */
    fun getWeatherState() = WeatherState(ConditionCalculator.calculate(data, 0L))

    /**
     * Needs a non-empty data list, because the Long timestamp mean divides by data.size and
     * integer division by zero throws.
     */
    fun average(): IntervalForecast {
        val conditions = data.map { it.cloudsState }
        val cloudsState = AppHelpers.meanCloudsState(conditions)
        var wsValueSum = 0f
        var tmpValueSum = 0f
        var thmValueSum = 0f
        var prValueSum = 0f
        var humValueSum = 0f
        var dpValueSum = 0f
        var gustSum = 0f
        // Starts at -1 so that a day with no uvIndex ends at -1 and is returned as null; UV values
        // null, 3 and 5 give 5.
        var uvMax = -1
        // Only intervals with a gust value are counted, so gusts -1, 4 and 6 give (4+6)/2 = 5, and
        // no gusts at all give -1.
        var gustCount = 0
        var timeStampSum = 0L
        var precipitationMax = -1f

        data.forEach { x ->
            timeStampSum += x.timestamp
            wsValueSum += x.windSpeed.value.toFloat()
            tmpValueSum += x.temperature.value.toFloat()
            thmValueSum += x.feelsLikeTemperature.value.toFloat()
            prValueSum += x.pressure.value.toFloat()
            humValueSum += x.humidity
            dpValueSum += x.dewPoint
            // -1 marks a missing gust value
            if (x.gustSpeed != -1f) {
                gustCount++
                gustSum += x.gustSpeed
            }
            x.uvIndex?.let {
                uvMax = max(uvMax, it)
            }
            precipitationMax = max(precipitationMax, x.precipitation)
        }
        // The result is a daytime interval with no name and an empty radar state.
        return IntervalForecast(
            timestamp = timeStampSum / data.size,
            localizedName = "",
            isDay = true,
            windSpeed = TypedUnitValue(
                3,
                wsValueSum / data.size
            ),
            windDirection = WindDirectionValue(
                WindDirectionValue.mean(data.map { it.windDirection.value.toFloat() })
            ),
            temperature = TypedUnitValue(
                2,
                tmpValueSum / data.size
            ),
            feelsLikeTemperature = TypedUnitValue(
                2,
                thmValueSum / data.size
            ),
            pressure = TypedUnitValue(
                1,
                prValueSum / data.size
            ),
            humidity = (humValueSum / data.size),
            dewPoint = (dpValueSum / data.size),
            cloudsState = cloudsState,
            gustSpeed = if (gustCount == 0) -1f else (gustSum / gustCount),
            uvIndex = if (uvMax == -1) null else uvMax,
            precipitation = precipitationMax,
            radarStateData = RadarStateData(emptyList())
        )
    }

    /**
     * Returns the largest precipitation, or null for an empty day; the strict comparison keeps the
     * first of equal maxima, so 0.2, 1.5 and 0.7 give 1.5.
     */
    fun getMaxValue(): Float? {
        val data = data
        val iterator = data.iterator()
        if (!iterator.hasNext()) {
            return null
        }
        var maxElem = iterator.next()
        if (!iterator.hasNext()) {
            return maxElem?.precipitation
        }
        var maxValue = maxElem.precipitation
        do {
            val e = iterator.next()
            val v = e.precipitation
            if (maxValue < v) {
                maxElem = e
                maxValue = v
            }
        } while (iterator.hasNext())
        return maxElem?.precipitation
    }

    /**
     * Compares the numeric temperature values; an empty day yields TypedUnitValue(2, 0f).
     */
    fun maxTemperature(): TypedUnitValue {
        return data.maxByOrNull {
            it.temperature.value.toFloat()
        }?.temperature ?: TypedUnitValue(2, 0f)
    }

    /**
     * Uses the same comparison and empty-day fallback as maxTemperature.
     */
    fun minTemperature(): TypedUnitValue {
        return data.minByOrNull {
            it.temperature.value.toFloat()
        }?.temperature ?: TypedUnitValue(2, 0f)
    }

    /**
     * The !! throws on an empty day, and if every gust is the -1 marker the result is -1.
     */
    fun maxMeasurement(): Float {
        return data.maxByOrNull {
            it.gustSpeed
        }!!.gustSpeed
    }
}
