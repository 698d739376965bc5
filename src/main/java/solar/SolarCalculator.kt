package solar

import java.util.Calendar
import java.util.TimeZone
import zenith.Zenith
import kotlin.math.acos
import kotlin.math.asin
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.sin
import kotlin.math.tan

/** Sunrise and sunset of a place (the almanac algorithm), as local hours of the day. */
class SolarCalculator(private val location: LocationMapper, private val timeZone: TimeZone) {

    /**
     * The local time of sunrise (or sunset) on the calendar's day in hours (may pass 24 or go
     * below 0); throws IllegalStateException where the sun doesn't rise or set that day.
     */
    fun computeEventTime(zenith: Zenith, date: Calendar, sunrise: Boolean): Double {
        val dayOfYear = date[Calendar.DAY_OF_YEAR]
        val lngHour = location.longitude / 15.0
        val t = dayOfYear + ((if (sunrise) 6.0 else 18.0) - lngHour) / 24.0
        val m = 0.9856 * t - 3.289
        var l = m + 1.916 * sin(Math.toRadians(m)) + 0.020 * sin(Math.toRadians(2 * m)) + 282.634
        l = (l % 360.0 + 360.0) % 360.0
        var ra = Math.toDegrees(atan(0.91764 * tan(Math.toRadians(l))))
        ra = (ra % 360.0 + 360.0) % 360.0
        ra += floor(l / 90.0) * 90.0 - floor(ra / 90.0) * 90.0
        ra /= 15.0
        val sinDec = 0.39782 * sin(Math.toRadians(l))
        val cosDec = cos(asin(sinDec))
        val cosH = (cos(Math.toRadians(zenith.degrees)) - sinDec * sin(Math.toRadians(location.latitude))) /
            (cosDec * cos(Math.toRadians(location.latitude)))
        if (cosH > 1.0 || cosH < -1.0) throw IllegalStateException("No sunrise or sunset on this day")
        var h = Math.toDegrees(acos(cosH))
        if (sunrise) h = 360.0 - h
        h /= 15.0
        val localMeanTime = h + ra - 0.06571 * t - 6.622
        val utc = localMeanTime - lngHour
        val offset = timeZone.getOffset(date.timeInMillis) / 3_600_000.0
        return utc + offset
    }

    companion object {
        /** The calendar's day at the given local hour. */
        fun toCalendar(hours: Double, date: Calendar): Calendar {
            val result = date.clone() as Calendar
            result[Calendar.HOUR_OF_DAY] = 0
            result[Calendar.MINUTE] = 0
            result[Calendar.SECOND] = 0
            result[Calendar.MILLISECOND] = 0
            result.add(Calendar.SECOND, Math.round(hours * 3600.0).toInt())
            return result
        }
    }
}
