/*
 * Fetches overlay map data for one layer and reports progress as FetchDataResultHolder values.
 * updateMapData first posts Loading, then reads the raw response bytes on the IO dispatcher. The
 * request parameters depend on the layer type and the live flag inherited from MapDataLiveData.
 * The bytes are parsed through mapDataFactory on the Default dispatcher, and the coroutine posts
 * either Error or Success with the parsed data. Fetching starts on activation only when the prate
 * feature flag is on.
 */
package co.sytalia.windylite.ui.map.data

import android.content.Context
import co.sytalia.windylite.api.model.weather.WeatherModel
import co.sytalia.windylite.repository.MapDataRepository
import co.sytalia.windylite.ui.forecast.mvvm.data.FetchDataResult
import co.sytalia.windylite.ui.map.settings.PrateMode
import co.sytalia.windylite.ui.map.standalone.OverlayMapDataResult
import debugtools.DebugSettings
import flags.FeatureFlags
import forecastdata.FetchDataResultHolder
import forecast.ForecastSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cynovik.map.MapDataFactory
import cynovik.map.data.LayerType
import okhttp3.ResponseBody

class OverlayMapDataLiveData(context: Context,
                             mapDataRepository: MapDataRepository,
                             scope: CoroutineScope,
                             timestamp: Long,
                             layerType: LayerType,
                             prateMode: PrateMode,
                             val mapDataFactory: MapDataFactory,
                             val debug: DebugSettings)
    : MapDataLiveData(mapDataRepository, scope, true, timestamp, layerType, prateMode) {

    /**
     * When FeatureFlags.prate is off, activation posts nothing, and data arrives only if
     * updateMapData is called directly.
     */
    override fun onActive() {
        if (FeatureFlags.prate) {
            scope.launch {
                updateMapData()
            }
        }
    }

    /**
     * Each call launches a separate fetch and returns at once, so callers see the outcome only
     * through the posted Loading, Error and Success values.
     */
    fun updateMapData() {
        scope.launch {
            // Loading is posted first with no payload, so observers can show progress before any
            // network work starts.
            postValue(FetchDataResultHolder(FetchDataResult.Loading, null))

            val jsonResponse = withContext(Dispatchers.IO) {
                // Live prate requests the "prate-hour" product from ECMWF at high resolution for
                // the timestamp. Non-live prate requests the user's ForecastSettings.model at low
                // resolution, with no timestamp and 24 as the last argument.
                val responseBody: ResponseBody? = when (layerType) {
                    LayerType.Prate -> {
                        when {
                            live -> {
                                mapDataRepository.fetchMapData(
                                    timestamp,
                                    "high",
                                    WeatherModel.ECMWF,
                                    "prate-hour",
                                    null
                                )
                            }
                            else -> {
                                mapDataRepository.fetchMapData(null,
                                    "low",
                                    ForecastSettings.model,
                                    "prate",
                                    24)
                            }
                        }
                    }
                    // In non-live mode this request is identical to the non-live Prate request. In
                    // live mode it differs from live Prate by using "prate" with 24 instead of
                    // "prate-hour".
                    LayerType.AccumulatedPrate -> {
                        when {
                            live -> {
                                mapDataRepository.fetchMapData(
                                    timestamp,
                                    "high",
                                    WeatherModel.ECMWF,
                                    "prate",
                                    24
                                )
                            }
                            else -> {
                                mapDataRepository.fetchMapData(
                                    null,
                                    "low",
                                    ForecastSettings.model,
                                    "prate",
                                    24
                                )
                            }
                        }
                    }
                    // Wind always sends the timestamp, and live mode only switches the resolution
                    // and the model.
                    LayerType.Wind -> {
                        mapDataRepository.fetchMapData(
                            timestamp,
                            if (live) "high" else "low",
                            if (live) WeatherModel.ECMWF else ForecastSettings.model,
                            "wind",
                            null
                        )
                    }
                } as ResponseBody?

                try {
                    // Reading the whole body into memory can fail. Both OutOfMemoryError and other
                    // exceptions are logged and return null, which is then posted as an Error.
                    responseBody?.bytes()
                } catch(ex: OutOfMemoryError) {
                    debug.logException(ex)
                    null
                }
                catch(ex: Exception) {
                    debug.logException(ex)
                    null
                }
                finally {
                    // The body is closed whether reading succeeded or failed.
                    responseBody?.close()
                }
            }

            // A null value here means either the repository returned no body or reading the body
            // failed.
            if (jsonResponse == null) {
                postValue(FetchDataResultHolder(FetchDataResult.Error, null))
                return@launch
            }

            // Parsing runs on the Default dispatcher. A null result means the factory could not
            // build map data from the bytes.
            val mapData = withContext(Dispatchers.Default) {
                mapDataFactory.createMapData(jsonResponse)
            }

            if (mapData == null) {
                postValue(FetchDataResultHolder(FetchDataResult.Error, null))
                return@launch
            }

            // Only this path attaches a payload, because both Loading and Error carry null.
            postValue(FetchDataResultHolder(FetchDataResult.Success, OverlayMapDataResult(mapData)))
        }
    }

    companion object {
        val initialValue =  0
    }
}
