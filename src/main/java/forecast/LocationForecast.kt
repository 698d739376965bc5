/*
 * Holds one location's day-by-day forecast plus its sun times, and answers time-based queries
 * against them. Every calendar calculation uses the place's own time zone from
 * placeTimeZone(latitude, longitude), not the device's. Day-level queries select DayForecast
 * entries by timestamp range or by calendar day. Hour-level queries flatten each day's
 * IntervalForecast list. interpolatedNow blends the two intervals around the current moment into
 * one synthetic interval, and dropPastItems returns a new instance instead of changing data.
 */
package forecast

import android.content.Context
import soldenix.CloudsDetail
import soldenix.EntireCloudState
import co.sytalia.windylite.api.response.ForecastResponse
import app.social.TimeUtils
import co.sytalia.windylite.util.mix
import app.social.TimeUtils as DateTimeUtils
import radar.RadarStateData
import unitvalue.TypedUnitValue
import unitvalue.WindDirectionValue
import java.util.Calendar

class LocationForecast(
    val latitude: Double,
    val longitude: Double,
    val data: ArrayList<DayForecast>,
    val times: Times,
    val timestamp: Long = DateTimeUtils.now(),
    val raw: ForecastResponse<*>? = null,
    val context: Context
) {

    /**
     * Keeps a day when its dayStart or its dayEnd falls inside the inclusive range. It returns a
     * fresh list, so callers may modify it without touching data.
     */
    fun filterInRange(range: LongRange): ArrayList<DayForecast> {
        val t = ArrayList<DayForecast>()

        for (item in data) {
            val start = item.dayStart
            val end = item.dayEnd

            if ((start in range) || (end in range)) {
                t.add(item)
            }
        }

        return t
    }

    /**
     * The 24-hour window starts at the given moment itself, not at midnight. For a start of 1000
     * the window is 1000..87400, and an interval stamped exactly at 87400 is still included
     * because LongRange is inclusive. Days touching the window are found first, then their
     * intervals are filtered one by one.
     */
    fun getHoursForDay(timeMillis: Long): ArrayList<IntervalForecast> {
        val cal = Calendar.getInstance(co.sytalia.windylite.util.ViewHelpers.placeTimeZone(latitude, longitude))
        cal.timeInMillis = timeMillis

        with(cal) {
            val start = TimeUtils.toUnixTime(this)

            // one day in seconds
            val end = start + 86400L
            val range = LongRange(start, end)

            return filterInRange(range)
                .flatMap { it.data }
                .filterTo(ArrayList()) { it.timestamp in range }
        }
    }

    /**
     * Intervals are scanned in day order, then list order, until the first one at or after now. An
     * exact match, or a first interval already in the future, is returned unchanged. When no
     * interval is at or after now, the result is null.
     */
    fun interpolatedNow(): IntervalForecast? {
        val allIntervalsSorted = data.flatMap { it.data }
        var prev: IntervalForecast? = null
        var next: IntervalForecast? = null

        val now = DateTimeUtils.now()
        for (index in allIntervalsSorted.indices) {
            val item = allIntervalsSorted[index]
            val ts = item.timestamp

            if (ts == now) {
                next = item
                break
            }

            if (ts > now) {
                if (index > 0) {
                    prev = allIntervalsSorted[index - 1]
                }

                next = item
                break
            }
        }

        return if (prev == null) {
            next
        } else if (next == null) {
            prev
        } else {
            with(next) {
                val from = prev.timestamp
                val to = timestamp
                // Fraction of the way from prev to next. For example, with prev at 3600, next at
                // 7200 and now at 4500, the factor is 900 / 3600 = 0.25.
                val factor = (DateTimeUtils.now() - from).toFloat() / (to - from)

                // The day flag comes from the night ranges in times at the current moment, not
                // from either neighbouring interval.
                val isDaytime = times.isDay(now)
                val interpolatedTs = mix(from, to, factor).toLong()
                val windSpeed = TypedUnitValue(prev.windSpeed, windSpeed, factor, null)
                val windDirection = WindDirectionValue(prev.windDirection, windDirection, factor)
                // The trailing argument differs between fields: null for wind speed, 0 for both
                // temperatures, and none at all for pressure.
                val temperature = TypedUnitValue(prev.temperature, temperature, factor, 0)
                val feelsLikeTemperature = TypedUnitValue(prev.feelsLikeTemperature, feelsLikeTemperature, factor, 0)
                val pressure = TypedUnitValue(prev.pressure, pressure, factor)
                val humidity = mix(prev.humidity, humidity, factor).toFloat()
                val dewPoint = mix(prev.dewPoint, dewPoint, factor).toFloat()
                val clouds = run {
                    val prevCloudsState = prev.cloudsState
                    val nextCloudsState = cloudsState

                    // Cloud states are blended as whole-sky states when both sides are whole-sky.
                    // When both sides are layered, each of the three layers is mixed on its own.
                    if (prevCloudsState is EntireCloudState && nextCloudsState is EntireCloudState) {
                        EntireCloudState(prevCloudsState, nextCloudsState, factor)
                    } else if (prevCloudsState is CloudsDetail && nextCloudsState is CloudsDetail) {
                        val low = mix(prevCloudsState.first, nextCloudsState.first, factor).toFloat()
                        val mid = mix(prevCloudsState.second, nextCloudsState.second, factor).toFloat()
                        val hi = mix(prevCloudsState.third, nextCloudsState.third, factor).toFloat()

                        CloudsDetail(low, mid, hi)
                    } else {
                        // If the two sides have different kinds, each CloudsDetail is reduced to
                        // its overall clouds state, and the two whole-sky states are then blended.
                        val prevCloudState = if (prevCloudsState is EntireCloudState) {
                            prevCloudsState
                        } else {
                            (prevCloudsState as CloudsDetail).clouds
                        }
                        val nextCloudState = if (nextCloudsState is EntireCloudState) {
                            nextCloudsState
                        } else {
                            (nextCloudsState as CloudsDetail).clouds
                        }

                        EntireCloudState(prevCloudState, nextCloudState, factor)
                    }
                }
                // -1 marks a missing value
                val gustSpeed = when {
                    // When only one side has a value, that value is used unblended. When both are
                    // -1, the result stays -1.
                    prev.gustSpeed == -1F -> gustSpeed
                    gustSpeed == -1F -> prev.gustSpeed
                    else -> mix(prev.gustSpeed, gustSpeed, factor).toFloat()
                }
                val uvIndex = when {
                    prev.uvIndex == null -> uvIndex
                    uvIndex == null -> prev.uvIndex
                    else -> mix(prev.uvIndex, uvIndex, factor).toInt()
                }
                val precipitation = when {
                    prev.precipitation == -1F -> precipitation
                    precipitation == -1F -> prev.precipitation
                    else -> mix(prev.precipitation, precipitation, factor).toFloat()
                }
                // Radar items are not blended: the lists from both neighbours are concatenated,
                // prev's items first.
                val radarState =
                    RadarStateData(prev.radarStateData.items + radarStateData.items)

                // The synthetic interval gets an empty name. geomagneticForecast and
                // airQualityIndex keep their defaults of null and -1F.
                IntervalForecast(
                    interpolatedTs, "", isDaytime,
                    windSpeed, windDirection, temperature,
                    feelsLikeTemperature, pressure, humidity,
                    dewPoint, clouds, gustSpeed, uvIndex,
                    precipitation, radarState
                )
            }
        }
    }

    //[0]: today, [1]: next day...
    fun getTodayData(): ArrayList<DayForecast> {
        val cal = Calendar.getInstance(co.sytalia.windylite.util.ViewHelpers.placeTimeZone(latitude, longitude)).apply {
            TimeUtils.setStartOfDay(this)
        }

        val todayOfYear = cal[Calendar.DAY_OF_YEAR]
        val todayYear = cal[Calendar.YEAR]

        // The year is compared first, so a day early in the next year is kept even though its
        // dayOfYear is smaller than today's.
        return data.filterTo(ArrayList()) {
            it.year > todayYear || (it.year == todayYear && it.dayOfYear >= todayOfYear)
        }
    }

    fun getCurrentItem(): DayForecast? {
        // Returns the first day whose inclusive dayStart..dayEnd span contains now, or null when
        // no day covers the current moment.
        return data.firstOrNull {
            val now = DateTimeUtils.now()
            it.dayStart <= now && now <= it.dayEnd
        }
    }

    fun getNextWeekItems(): ArrayList<DayForecast> {
        val cal = Calendar.getInstance(co.sytalia.windylite.util.ViewHelpers.placeTimeZone(latitude, longitude)).apply {
            TimeUtils.setStartOfDay(this)
        }

        // The window runs from the start of tomorrow to the start of the day seven days later.
        // Today's own entry is left to range overlap in filterInRange.
        cal.add(Calendar.DAY_OF_YEAR, 1)
        val from = TimeUtils.toUnixTime(cal)
        cal.add(Calendar.DAY_OF_YEAR, 7)
        val to = TimeUtils.toUnixTime(cal)

        return filterInRange(LongRange(from, to))
    }

    fun dropPastItems(context: Context): LocationForecast {
        val cal = Calendar.getInstance(co.sytalia.windylite.util.ViewHelpers.placeTimeZone(latitude, longitude)).apply {
            TimeUtils.setStartOfDay(this)
        }
        // The cutoff is yesterday, not today. Yesterday's entry survives, and only days strictly
        // before it are removed.
        cal.add(Calendar.DAY_OF_YEAR, -1)

        val pastYear = cal[Calendar.YEAR]
        val pastDayOfYear = cal[Calendar.DAY_OF_YEAR]

        // The copy keeps times and the original timestamp, sets raw to null, and stores the
        // context passed in rather than this instance's.
        return LocationForecast(
            latitude, longitude,
            data.filterNotTo(ArrayList()) {
                it.year < pastYear || (it.year == pastYear && it.dayOfYear < pastDayOfYear)
            },
            times, timestamp, null, context
        )
    }

    /**
     * Sunrises are appended before sunsets, so the list is grouped by event kind rather than
     * sorted by time. Each entry's name is its local time formatted for the place's time zone.
     */
    fun getSunEvents(range: LongRange): ArrayList<SunData> {
        val tz = co.sytalia.windylite.util.ViewHelpers.placeTimeZone(latitude, longitude)
        val context1 = context

        val sunrises = times.sunrises.filter { it in range }
        val sunsets = times.sunsets.filter { it in range }

        val t = ArrayList<SunData>()

        t.addAll(sunrises.map {
            SunData(
                it,
                true,
                DateTimeUtils.formatTime(tz, it, true, context1)
            )
        })
        t.addAll(sunsets.map {
            SunData(
                it,
                false,
                DateTimeUtils.formatTime(tz, it, true, context1)
            )
        })

        return t
    }

    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocationForecast) return false

        // Double.compareTo is used instead of ==, so two NaN coordinates count as equal while 0.0
        // and -0.0 do not.
        if (latitude.compareTo(other.latitude) != 0) return false
        if (longitude.compareTo(other.longitude) != 0) return false
        if (data != other.data) return false
        if (times != other.times) return false
        if (timestamp != other.timestamp) return false
        if (raw != other.raw) return false
        if (context != other.context) return false

        return true
    }

    override fun hashCode(): Int {
        var result = latitude.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + data.hashCode()
        result = 31 * result + times.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + (raw?.hashCode() ?: 0)
        result = 31 * result + context.hashCode()
        return result
    }

    override fun toString(): String {
        return "ForecastV2(lat=$latitude, lon=$longitude, data=$data, times=$times, timestamp=$timestamp, raw=$raw, context=$context)"
    }
}
