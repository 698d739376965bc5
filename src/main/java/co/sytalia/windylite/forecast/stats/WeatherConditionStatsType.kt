/*
 * Groups weather stats into three kinds and maps each kind to a drawable icon and a plurals text
 * resource.
 */
package co.sytalia.windylite.forecast.stats

import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import com.cynovik.weather.R

enum class WeatherConditionStatsType {
    ClearSky,
    Rainy,
    Cloudy;

    /**
     * The when covers every kind, so a new kind will not compile until it is given an icon.
     */
    @get:DrawableRes
    val iconRes: Int
        get() = when(this) {
            WeatherConditionStatsType.ClearSky -> R.drawable.weather_condition_stats_clear_sky
            WeatherConditionStatsType.Rainy -> R.drawable.weather_condition_stats_rainy
            WeatherConditionStatsType.Cloudy -> R.drawable.weather_condition_stats_cloudy
        }

    /**
     * This is a plurals resource, so callers resolve it with a quantity rather than as a plain
     * string.
     */
    @get:PluralsRes
    val textRes: Int
        get() = when(this) {
            WeatherConditionStatsType.ClearSky -> R.plurals.weather_condition_stats_clear_sky
            WeatherConditionStatsType.Rainy -> R.plurals.weather_condition_stats_rainy
            WeatherConditionStatsType.Cloudy -> R.plurals.weather_condition_stats_cloudy
        }
}
