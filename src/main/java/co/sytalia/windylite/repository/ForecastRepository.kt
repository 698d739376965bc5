/*
 * Loads point forecasts, historical forecasts, long-range CFS forecasts and radar data from the
 * Windy API through safeApiCall. Successful WindyResponse payloads are turned into
 * LocationForecast objects by ForecastUtils. Network requests use coordinates snapped to a grid
 * cell, while the in-memory ForecastCache is keyed by the caller's exact lat/lon. Only the main
 * forecast path writes to the cache, and some failures there fall back to a still-fresh cached
 * entry. The cache is emptied when the low-memory registry calls onLowMemory.
 */
package co.sytalia.windylite.repository

import android.content.Context
import cache.ForecastCache
import cache.LatLonKey
import co.sytalia.windylite.api.WindyApiFactory
import co.sytalia.windylite.api.WindyService
import co.sytalia.windylite.api.model.CFSForecastData
import co.sytalia.windylite.api.model.MainForecastData
import co.sytalia.windylite.api.response.ForecastResponse
import co.sytalia.windylite.api.response.ResponseResult
import co.sytalia.windylite.api.response.WindyResponse
import debug.DebugSettings
import forecast.LocationForecast
import app.forecast.ForecastUtils
import solar.LocationMapper
import app.util.listeners.ListenerRegistry
import lowmemory.LowMemoryListener
import app.social.TimeUtils

class ForecastRepository(
    windyApiFactory: WindyApiFactory,
    context: Context,
    debug: DebugSettings,
    onLowMemoryController: ListenerRegistry,
) : BaseRepository(context, debug), LowMemoryListener {

    private val appContext: Context = context

    /**
     * The cache is created on first access, so a repository that never reads or fetches forecasts
     * allocates none; onLowMemory also forces its creation.
     */
    private val forecastCache = lazy {
        ForecastCache()
    }

    private val primaryApi: WindyService = windyApiFactory.apiService

    /**
     * Only the main forecast request receives this second service; the history, CFS and radar
     * calls use primaryApi alone.
     */
    private val secondaryApi: WindyService = windyApiFactory.apiServiceNoCache

    // Reads the radar intensity codes of the answers.
    private val store = LocationMapper("0", "0")

    /**
     * Registering during construction ties every instance's cache to low-memory events for as long
     * as the registry holds the listener.
     */
    init {
        onLowMemoryController.addListener(this)
    }

    // Cached forecasts are only returned while they are at most 15 minutes old
    fun getCachedForecast(lat: Double, lon: Double): LocationForecast? {
        // The key uses the unsnapped coordinates, so two points in the same grid cell are cached
        // separately.
        val key = LatLonKey(lat, lon)
        val forecast = forecastCache.value[key]
        // With the 15 * 60 limit, an entry 900 units behind TimeUtils.now() is still returned,
        // while 901 gives null. Stale entries are not removed here; they stay in the cache until
        // overwritten or evicted.
        return if (forecast == null || TimeUtils.now() - forecast.timestamp > 15 * 60) {
            null
        } else {
            forecast
        }
    }

    suspend fun getForecast2(lat: Double, lon: Double, forceRefresh: Boolean): LocationForecast? {
        // forceRefresh skips the cache lookup entirely; otherwise a fresh cached entry avoids the
        // network call.
        return if (forceRefresh) {
            fetchForecastFromNetwork(lat, lon, forceRefresh)
        } else {
            getCachedForecast(lat, lon) ?: fetchForecastFromNetwork(lat, lon, forceRefresh)
        }
    }

    suspend fun fetchForecastFromNetwork(lat: Double, lon: Double, forceRefresh: Boolean): LocationForecast? {
        // Points in the same grid cell produce the same request coordinates, but each result is
        // built and cached under the caller's original lat/lon.
        val (roundedLat, roundedLon) = ForecastUtils.snapToGridCell(lat.toFloat(), lon.toFloat())
        val requestResponse = safeApiCall(
            { getForecastRequest(forceRefresh, primaryApi, secondaryApi, roundedLat, roundedLon) },
            "Error getting forecast for lat:$roundedLat,lon:$roundedLon"
        )

        // A result that is not a WindyResponse, or one whose status is not Success, skips to the
        // cache fallback at the end.
        if ((requestResponse as? WindyResponse<*>)?.result == ResponseResult.Success) {
            val forecastResponse = requestResponse.response as ForecastResponse<MainForecastData>
            // A null or empty forecast list is treated like a failed request: the fresh cached
            // copy, if there is one, is returned instead.
            if (forecastResponse.forecast.isNullOrEmpty()) {
                return getCachedForecast(lat, lon)
            }
            return when (forecastResponse.forecast) {
                null -> null
                else -> {
                    // Any entry with a zero temperature causes the forecast to be dropped
                    var containsNoTemperature = false
                    forecastResponse.forecast.forEach {
                        containsNoTemperature = containsNoTemperature || it.temperature == 0F
                    }
                    // Unlike a failed request, this path returns null without consulting the
                    // cache, even when a fresh entry exists.
                    if (containsNoTemperature) {
                        null
                    } else {
                        val locationForecast = ForecastUtils.buildForecast(
                            lat,
                            lon,
                            forecastResponse,
                            store,
                            appContext
                        )
                        // Only this branch refreshes the cache, and the stored object is the same
                        // instance returned to the caller.
                        forecastCache.value.put(LatLonKey(lat, lon), locationForecast)
                        locationForecast
                    }
                }
            }
        }

        return getCachedForecast(lat, lon)
    }

    /**
     * A forecast for a past time goes through the same snapping and success checks as the main
     * path. It never reads or writes the cache, and it returns null on any failure or empty list.
     */
    suspend fun fetchHistoryForecast(lat: Double, lon: Double, time: Long): LocationForecast? {
        val (roundedLat, roundedLon) = ForecastUtils.snapToGridCell(lat.toFloat(), lon.toFloat())
        val requestResponse = safeApiCall(
            { fetchHistoryFromNetwork(primaryApi, roundedLat, roundedLon, time) },
            "Error getting history forecast for lat:$roundedLat, lon:$roundedLon"
        )
        if ((requestResponse as? WindyResponse<*>)?.result == ResponseResult.Success) {
            val forecastResponse = requestResponse.response as ForecastResponse<MainForecastData>
            if (!forecastResponse.forecast.isNullOrEmpty()) {
                return ForecastUtils.buildForecast(
                    lat, lon, forecastResponse, store, appContext
                )
            }
        }
        return null
    }

    /**
     * Uses the raw coordinates without grid snapping. A failed call, a non-Success status or an
     * empty list all give null, and nothing is cached.
     */
    suspend fun fetchCfsForecast(lat: Double, lon: Double): LocationForecast? {
        val requestResponse = safeApiCall(
            { fetchCfsResponse(primaryApi, lat, lon) },
            "Error getting cfs forecast for lat:$lat,lon:$lon"
        )
        return (requestResponse as? WindyResponse<*>)?.let { responseResult ->
            if (responseResult.result == ResponseResult.Success) {
                responseResult.response as ForecastResponse<CFSForecastData>
            } else {
                null
            }
        }?.let {
            if (!it.forecast.isNullOrEmpty()) {
                val locationForecast = ForecastUtils.buildForecastDays(
                    lat,
                    lon,
                    it,
                    30,
                    store,
                    appContext
                )
                locationForecast
            } else {
                null
            }
        }
    }

    /**
     * Returns the untyped response payload on Success and leaves the cast to callers; the error
     * message does not include the coordinates.
     */
    suspend fun fetchRadarData(lat: Double, lon: Double): Any? {
        val requestResponse = safeApiCall(
            { fetchRadarResponse(primaryApi, lat, lon) },
            "Can't load radar data for lat/lon"
        )
        return (requestResponse as? WindyResponse<*>)?.let { responseResult ->
            if (responseResult.result == ResponseResult.Success) {
                responseResult.response
            } else {
                null
            }
        }
    }

    /**
     * Drops every cached forecast, so getCachedForecast returns null until
     * fetchForecastFromNetwork succeeds again.
     */
    override fun onLowMemory() {
        forecastCache.value.evictAll()
    }
}
