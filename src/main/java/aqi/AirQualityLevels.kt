package aqi

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.cynovik.weather.R

/**
 * The air-quality index levels (US AQI scale) the informer sheet lists, in ascending order. The
 * last range is open-ended (Int.MAX_VALUE), which the sheet shows as "301+".
 */
object AirQualityLevels {

    data class Level(
        @ColorRes val color: Int,
        @StringRes val title: Int,
        @StringRes val description: Int
    )

    val levels: Map<IntRange, Level> = linkedMapOf(
        0..50 to Level(R.color.aqi_good, R.string.aqi_level_good, R.string.aqi_level_good_description),
        51..100 to Level(R.color.aqi_moderate, R.string.aqi_level_moderate, R.string.aqi_level_moderate_description),
        101..150 to Level(R.color.aqi_unhealthy_sensitive, R.string.aqi_level_unhealthy_sensitive, R.string.aqi_level_unhealthy_sensitive_description),
        151..200 to Level(R.color.aqi_unhealthy, R.string.aqi_level_unhealthy, R.string.aqi_level_unhealthy_description),
        201..300 to Level(R.color.aqi_very_unhealthy, R.string.aqi_level_very_unhealthy, R.string.aqi_level_very_unhealthy_description),
        301..Int.MAX_VALUE to Level(R.color.aqi_hazardous, R.string.aqi_level_hazardous, R.string.aqi_level_hazardous_description)
    )

    /** The level whose range holds the index; an index below 0 (no data) counts as the first. */
    fun levelFor(index: Int): Level = levels.entries.firstOrNull { index in it.key }?.value ?: levels.values.first()
}
