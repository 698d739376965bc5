// Stand-in for the app's backend (api.forecast.example) and Google's geocoding API: the weather that
// StandInServer answers with. Every value is a deterministic function of place and time (no random, no
// canned data), so the forecast, the radar, the map images and the month forecast agree with each other.
package standin.server

import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.exp
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** The weather at one place and time, in the units the app's API gives. */
class StandInSample(
    val tempC: Double, val feelsC: Double, val u: Double, val v: Double,
    val prateMmH: Double, val rh: Double, val presPa: Double,
    val low: Double, val mid: Double, val high: Double, val total: Double,
    val uvi: Double, val kp: Int, val aqi: Double
)

object StandInWeather {

    /** Radar thresholds (dBZ-like), as getRadarsColors gives them; `transparent` marks a dry point. */
    const val TRANSPARENT = 20
    val LEVELS = listOf(0.5 to 40, 2.5 to 48, 8.0 to 60)

    private const val CELLS = 120

    private fun frac(x: Double) = x - floor(x)

    // Rain cell k at hour t: centre, peak rate (mm/h, 0 while the cell rests) and radius (degrees).
    private class Cell(val lat: Double, val lon: Double, val peak: Double, val radius: Double)

    private fun cell(k: Int, t: Double): Cell {
        val baseLat = asin(2 * frac(k * 0.6180339887 + 0.31) - 1) * 180 / PI * 0.85
        val lat = baseLat + 5 * sin(t / 71 + k)
        val drift = if (abs(lat) < 28) -0.3 else 0.45
        val lon = wrapLon(frac(k * 0.7548776662) * 360 - 180 + drift * t)
        val period = 48 + 72 * frac(k * 0.569840291)
        val phase = sin(2 * PI * t / period + k * 1.7)
        val peak = (2 + 10 * frac(k * 0.4142135)) * max(0.0, phase)
        return Cell(lat, lon, peak, 2 + 3 * frac(k * 0.7320508))
    }

    private fun wrapLon(lon: Double): Double = lon - 360 * floor((lon + 180) / 360)

    private fun distDeg(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
        val dLon = wrapLon(lon2 - lon1) * cos((lat1 + lat2) / 2 * PI / 180)
        return sqrt((lat2 - lat1) * (lat2 - lat1) + dLon * dLon)
    }

    /** Precipitation rate in mm/h, and a cloud amount (0 and up), at [lat], [lon] and time [ts] (s). */
    private fun rainAndClouds(lat: Double, lon: Double, ts: Long): Pair<Double, Double> {
        val t = ts / 3600.0
        var rain = 0.0
        var cloud = 0.0
        for (k in 0 until CELLS) {
            val c = cell(k, t)
            if (c.peak <= 0) continue
            val d = distDeg(lat, lon, c.lat, c.lon)
            if (d > c.radius * 6) continue
            rain += c.peak * exp(-(d / c.radius).pow(2))
            cloud += min(1.0, c.peak / 3) * exp(-(d / (c.radius * 2.5)).pow(2))
        }
        return rain to cloud
    }

    fun prate(lat: Double, lon: Double, ts: Long): Double = rainAndClouds(lat, lon, ts).first

    private fun declination(ts: Long, lagDays: Int = 0): Double {
        // day of the year: 1970-01-01 is day 0, and the tropical year keeps later years in step
        val doy = (ts / 86400.0 - lagDays) % 365.2422
        return 23.44 * sin(2 * PI * (doy - 79.5) / 365.2422) * PI / 180
    }

    fun solarHour(lon: Double, ts: Long): Double = frac((ts / 3600.0 + lon / 15) / 24) * 24

    private fun sunElevationSin(lat: Double, lon: Double, ts: Long): Double {
        val d = declination(ts)
        val h = (solarHour(lon, ts) - 12) * 15 * PI / 180
        val phi = lat * PI / 180
        return sin(phi) * sin(d) + cos(phi) * cos(d) * cos(h)
    }

    /** Wind components (m/s) without the rain cells' gusts. */
    private fun baseWind(lat: Double, lon: Double, t: Double): Pair<Double, Double> {
        val a = abs(lat)
        val u0 = if (a < 30) -4 * cos(lat / 30 * PI / 2) else 7 * sin((a - 30) / 60 * PI)
        val u = u0 + 3 * sin(t / 29 + lon / 30 + lat / 17)
        val v = 3 * sin(t / 17 + lon / 40 + lat / 25)
        return u to v
    }

    fun airTempC(lat: Double, lon: Double, ts: Long, clouds: Double): Double {
        val t = ts / 3600.0
        val annual = 27 - 0.0065 * lat * lat
        val season = 0.23 * abs(lat) * sin(declination(ts, 30)) / sin(23.44 * PI / 180) * (if (lat < 0) -1 else 1)
        val diurnal = (4.5 - 2.5 * min(1.0, clouds)) * cos(2 * PI * (solarHour(lon, ts) - 15) / 24)
        val synoptic = 3 * sin(t / 53 + lon / 20 + lat / 15) + 1.5 * sin(t / 131 + lon / 47)
        return annual + season + diurnal + synoptic
    }

    fun sample(lat: Double, lon: Double, ts: Long): StandInSample {
        val t = ts / 3600.0
        val (rain, cloudSum) = rainAndClouds(lat, lon, ts)
        val base = 0.25 + 0.2 * sin(t / 37 + lon / 13 + lat / 11)
        val total = 100 * (1 - exp(-(cloudSum + max(0.0, base))))
        val wet = min(1.0, rain / 2)
        val low = total * (0.45 + 0.55 * wet)
        val mid = total * 0.6
        val high = (total * 0.4 + 25 * (1 + sin(t / 13 + lon / 9))).coerceIn(0.0, 100.0)

        val tempC = airTempC(lat, lon, ts, total / 100) - 2 * wet
        val (u0, v0) = baseWind(lat, lon, t)
        val gust = 1 + 0.35 * min(2.0, cloudSum) + 0.15 * sin(2 * PI * (solarHour(lon, ts) - 14) / 24)
        val u = u0 * gust
        val v = v0 * gust
        val speed = sqrt(u * u + v * v)

        val spread = max(0.0, 9 - 6 * total / 100 - 4 * wet + 3 * cos(2 * PI * (solarHour(lon, ts) - 15) / 24))
        val dew = tempC - spread
        val rh = (100 * exp(17.625 * dew / (243.04 + dew)) / exp(17.625 * tempC / (243.04 + tempC))).coerceIn(8.0, 100.0)

        val feels = when {
            tempC < 10 && speed > 1.3 -> {
                val w = (speed * 3.6).pow(0.16)
                13.12 + 0.6215 * tempC - 11.37 * w + 0.3965 * tempC * w
            }
            tempC > 26 -> tempC + (rh - 40) / 10
            else -> tempC
        }
        val pres = 101300 + 900 * sin(t / 61 + lon / 25 + lat / 40) - 500 * min(3.0, cloudSum)
        val elev = max(0.0, sunElevationSin(lat, lon, ts))
        val uvi = 12 * elev.pow(1.5) * (1 - 0.6 * total / 100)
        val t3 = floor(t / 3)
        val kp = (2 + 1.5 * sin(t3 / 5.3) + 1.5 * sin(t3 / 2.1 + 1) + 10 * max(0.0, sin(t3 / 23) - 0.7))
            .toInt().coerceIn(0, 9)
        val aqi = max(5.0, 25 + 20 * (1 + sin(t / 31 + lon / 11)) + 10 * elev - 15 * wet)
        return StandInSample(tempC, feels, u, v, rain, rh, pres, low, mid, high, total, uvi, kp, aqi)
    }

    /** Meteorological direction the wind comes from, in degrees 0..360. */
    fun windFrom(u: Double, v: Double): Double = (atan2(-u, -v) * 180 / PI + 360) % 360

    fun windSpeed(lat: Double, lon: Double, ts: Long): Pair<Double, Double> {
        val (u0, v0) = baseWind(lat, lon, ts / 3600.0)
        return sqrt(u0 * u0 + v0 * v0) to windFrom(u0, v0)
    }

    fun radarIntensity(prateMmH: Double): Int =
        LEVELS.lastOrNull { prateMmH >= it.first }?.second ?: TRANSPARENT

    fun isSnow(lat: Double, lon: Double, ts: Long): Boolean = airTempC(lat, lon, ts, 0.8) < 0.5

    /** One radar contour: [lat, lon, lat, lon, ...] of a ring of one rain cell at one level. */
    class Contour(val id: Long, val points: List<Double>, val intensity: Int, val order: Int, val snow: Boolean)

    fun contours(ts: Long): List<Contour> {
        val t = ts / 3600.0
        val list = ArrayList<Contour>()
        for (k in 0 until CELLS) {
            val c = cell(k, t)
            LEVELS.forEachIndexed { level, (threshold, intensity) ->
                if (c.peak <= threshold) return@forEachIndexed
                val r = c.radius * sqrt(ln(c.peak / threshold))
                val points = ArrayList<Double>()
                for (i in 0 until 16) {
                    val a = 2 * PI * i / 16
                    val pLat = (c.lat + r * sin(a)).coerceIn(-85.0, 85.0)
                    points += pLat
                    points += c.lon + r * cos(a) / max(0.1, cos(c.lat * PI / 180))
                }
                list += Contour(k * 10L + level, points, intensity, level, isSnow(c.lat, c.lon, ts))
            }
        }
        return list.sortedBy { it.order }
    }
}
