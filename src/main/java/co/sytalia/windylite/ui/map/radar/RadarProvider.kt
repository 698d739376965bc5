/*
 * Keeps the radar cache filled from a timeline of available periods and answers period queries for
 * a few weather parameters. The constructor registers the provider for low-memory callbacks, and
 * onLowMemory empties both caches. syncIfNeed runs on the IO dispatcher and reads the timeline's
 * expiry time from the timeline cache's preferences. It uses the cached timeline only while that
 * expiry lies in the future. The three suspend getters each ask the repository for one parameter
 * from the ECMWF model.
 */
package co.sytalia.windylite.ui.map.radar

import co.sytalia.windylite.api.model.TimePeriod
import co.sytalia.windylite.api.model.weather.WeatherModel
import co.sytalia.windylite.api.model.weather.WeatherParameter
import co.sytalia.windylite.api.response.ResponseResult
import co.sytalia.windylite.api.response.WindyResponse
import co.sytalia.windylite.repository.MapDataRepository
import co.sytalia.windylite.ui.map.radar.cache.RadarCache
import co.sytalia.windylite.ui.map.radar.cache.TimePeriodCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.util.listeners.ListenerRegistry
import lowmemory.LowMemoryListener
import app.social.TimeUtils

/**
 * Provides with the requested time period and the radar data for it
 */
class RadarProvider(
    val radarDataCache: RadarCache,
    val timeLineCache: TimePeriodCache,
    onLowMemoryController: ListenerRegistry,
    private val repository: MapDataRepository
) : LowMemoryListener {

    init {
        onLowMemoryController.addListener(this)
    }

    /**
     * Does nothing while the timeline is still valid and the radar cache is not empty.
     * Otherwise takes the cached timeline, or loads a new one if it is missing or outdated,
     * and passes it to the radar cache.
     */
    fun syncIfNeed() {
        GlobalScope.launch(Dispatchers.IO) {
            // A missing key reads as 0, so a timeline that was never stored counts as expired.
            val timeLineExpirationTime = timeLineCache.prefs.preferences.getLong("time_line_request_age", 0L)
            // Skips the work only when both checks pass; an empty radar cache forces a refill even
            // if the timeline is still fresh.
            if (TimeUtils.now() < timeLineExpirationTime && radarDataCache.cache.size() != 0) {
                return@launch
            }

            var timeLine = timeLineCache.cache.get("time_line_cache_key")
            // Goes to the network when the timeline is absent from the cache or expired, including
            // after onLowMemory has evicted it.
            if (timeLine == null || TimeUtils.now() >= timeLineCache.prefs.preferences.getLong("time_line_request_age", 0L)) {
                timeLine = timeLineCache.retrieveFromNetwork()
            }
            // If the network also yields null, the radar cache is left unchanged.
            timeLine?.also {
                radarDataCache.updateViaTimePeriod(it)
            }
        }
    }

    suspend fun getPrateAccumulatedTimePeriods(): TimePeriod? {
        // A response that is not a WindyResponse becomes null and the method returns null. On
        // success, the payload must be a TimePeriod, or the cast below throws.
        val response = repository.fetchTimePeriod(WeatherParameter.Prate, WeatherModel.ECMWF) as? WindyResponse<*>
        return if (response?.result == ResponseResult.Success) {
            return response.response as TimePeriod
        } else {
            null
        }
    }
    suspend fun getPrateTimePeriods(): TimePeriod? {
        val response = repository.fetchTimePeriod(WeatherParameter.PrateHour, WeatherModel.ECMWF) as? WindyResponse<*>

        return if (response?.result == ResponseResult.Success) {
            return response.response as TimePeriod
        } else {
            null
        }
    }

    suspend fun getWindTimePeriods(): TimePeriod? {
        val response = repository.fetchTimePeriod(WeatherParameter.Wind, WeatherModel.ECMWF) as? WindyResponse<*>

        return if (response?.result == ResponseResult.Success) {
            return response.response as TimePeriod
        } else {
            null
        }
    }

    /**
     * Performs clearing of the internal caches.
     */
    override fun onLowMemory() {
        radarDataCache.cache.evictAll()
        timeLineCache.cache.evictAll()
    }
}
