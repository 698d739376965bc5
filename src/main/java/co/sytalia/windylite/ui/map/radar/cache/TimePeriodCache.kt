/*
 * Fetches the radar time period, keeps the latest successful one in a single-entry cache and
 * records in preferences when the next request is due. A failed or unexpected response returns
 * null and leaves both the cache and the stored time unchanged.
 */
package co.sytalia.windylite.ui.map.radar.cache

import co.sytalia.windylite.api.model.TimePeriod
import co.sytalia.windylite.api.response.ResponseResult
import co.sytalia.windylite.api.response.WindyResponse
import co.sytalia.windylite.repository.RadarRepository
import android.util.LruCache
import java.util.Calendar
import kotlin.math.abs
import kotlin.math.floor

class TimePeriodCache(
    private val repository: RadarRepository,
    internal val prefs: RadarPrefs
) {

    internal val cache = LruCache<String, TimePeriod>(1)
    suspend fun retrieveFromNetwork(): TimePeriod? {
        val response = repository.fetchTimePeriod() as? WindyResponse<*>
        val timePeriod =
            if (response?.result == ResponseResult.Success) {
                val timePeriod = response.response as TimePeriod

                cache.put(TIME_PERIOD_CACHE_KEY, timePeriod)

                determineNextTimeRequest()

                timePeriod
            } else {
                null
            }

        return timePeriod
    }

    // Stores (in seconds) a moment five minutes after the next ten-minute boundary
    private fun determineNextTimeRequest() {
        val calendar = Calendar.getInstance()
        val currentMinutes = calendar.get(Calendar.MINUTE)
        var minutes = currentMinutes / 10
        // Rounds down to the ten-minute mark, then adds the gap to the next mark plus five. At 23
        // minutes this gives 2, then 20, then 20 + 10 - 23 + 5 = 12, so the result is 35 past the
        // hour.
        minutes = (10.0 * floor(abs(minutes.toDouble()))).toInt()
        minutes = minutes + 10 - currentMinutes + 5
        calendar.add(Calendar.MINUTE, minutes)
        // Stored as epoch seconds; apply writes to disk asynchronously.
        prefs.preferences.edit()
            .putLong(TIME_LINE_REQUEST_AGE_PREFS_KEY, calendar.timeInMillis / 1000)
            .apply()
    }

    private companion object {
        const val TIME_PERIOD_CACHE_KEY = "time_line_cache_key"
        const val TIME_LINE_REQUEST_AGE_PREFS_KEY = "time_line_request_age"
    }
}
