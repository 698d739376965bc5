/*
 * Reads clear, rainy and cloudy day counts from a map, treating a missing type as 0. It exposes
 * them as fields and as two index-aligned lists, where counts[i] belongs to types[i]. Equality,
 * hash and text use only the three counts; the map itself is not kept.
 */
package app.weather.stats

import co.sytalia.windylite.forecast.stats.WeatherConditionStatsType

class WeatherConditionStats(
    values: HashMap<WeatherConditionStatsType, Int>
) {
    val clearSkyDays: Int = values[WeatherConditionStatsType.ClearSky] ?: 0
    val rainyDays: Int = values[WeatherConditionStatsType.Rainy] ?: 0
    val cloudyDays: Int = values[WeatherConditionStatsType.Cloudy] ?: 0

    val counts = arrayListOf(clearSkyDays, rainyDays, cloudyDays)
    val types = arrayListOf(
        WeatherConditionStatsType.ClearSky,
        WeatherConditionStatsType.Rainy,
        WeatherConditionStatsType.Cloudy
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeatherConditionStats) return false

        if (clearSkyDays != other.clearSkyDays) return false
        if (rainyDays != other.rainyDays) return false
        if (cloudyDays != other.cloudyDays) return false

        return true
    }

    override fun hashCode(): Int {
        var result = clearSkyDays
        // Standard 31-multiplier hash: counts 1, 2 and 3 give (1*31+2)*31+3 = 1026.
        result = 31 * result + rainyDays
        result = 31 * result + cloudyDays
        return result
    }

    override fun toString(): String {
        return "WeatherConditionStats(clearSkyDays=$clearSkyDays, rainyDays=$rainyDays, cloudyDays=$cloudyDays)"
    }

}
