package conditions

import co.sytalia.windylite.forecast.WeatherCondition
import co.sytalia.windylite.units.Temperature
import forecast.IntervalForecast
import soldenix.CloudsDetail
import soldenix.EntireCloudState

/**
 * The sky state of one or more forecast intervals: the strongest precipitation rate decides rain,
 * snow or both (by the mean temperature), else the mean cloud cover decides clear or cloudy.
 */
class ConditionCalculator {

    companion object {
        /**
         * `window` is the length in seconds each interval stands for; rates are compared per hour,
         * so it only matters for intervals without a rate (0 or less: one hour).
         */
        fun calculate(data: List<IntervalForecast>, window: Long): WeatherCondition {
            if (data.isEmpty()) return WeatherCondition.ClearSky
            // PRATE comes in mm per second; -1 marks a missing value.
            val rate = data.maxOf { if (it.precipitation < 0f) 0f else it.precipitation } * 3600f
            val celsius = Temperature.Celsius.getConvertedValue(data.map { it.temperature.value.toFloat() }.average().toFloat())
            if (rate >= 0.1f) {
                val level = when {
                    rate < 1f -> 0
                    rate < 4f -> 1
                    else -> 2
                }
                val kinds = when {
                    celsius <= -1f -> listOf(WeatherCondition.Snow1, WeatherCondition.Snow2, WeatherCondition.Snow3)
                    celsius < 2f -> listOf(WeatherCondition.RainSnow1, WeatherCondition.RainSnow2, WeatherCondition.RainSnow3)
                    else -> listOf(WeatherCondition.Rain1, WeatherCondition.Rain2, WeatherCondition.Rain3)
                }
                return kinds[level]
            }
            val cover = data.map {
                when (val state = it.cloudsState) {
                    is EntireCloudState -> state.clouds
                    is CloudsDetail -> state.clouds.clouds
                    else -> 0f
                }
            }.average()
            return when {
                cover < 20.0 -> WeatherCondition.ClearSky
                cover < 50.0 -> WeatherCondition.Cloudy1
                cover < 80.0 -> WeatherCondition.Cloudy2
                else -> WeatherCondition.Cloudy3
            }
        }
    }
}
