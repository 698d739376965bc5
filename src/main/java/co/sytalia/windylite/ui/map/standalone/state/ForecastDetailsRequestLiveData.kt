/*
 * Builds the forecast-details request for the selected marker from one fixed MapState snapshot and
 * publishes it while the LiveData has active observers. Each time it becomes active, a coroutine
 * on the default dispatcher derives the request and posts it. When it becomes inactive, that job
 * is cancelled. The posted value is null when no location is selected or the state has no
 * timestamp.
 */
package co.sytalia.windylite.ui.map.standalone.state

import androidx.lifecycle.LiveData
import co.sytalia.windylite.ui.map.settings.PrateMode
import co.sytalia.windylite.ui.map.standalone.details.ForecastDetailsRequest
import co.sytalia.windylite.ui.map.standalone.details.ForecastType
import cache.MarkerCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import cynovik.map.data.LayerType

class ForecastDetailsRequestLiveData(
    private val mapState: MapState,
    private val markerCache: MarkerCache,
    private val scope: CoroutineScope,
) : LiveData<ForecastDetailsRequest?>() {

    /**
     * Holds the job from the latest activation so that onInactive can cancel it before it posts.
     */
    private var updateJob: Job? = null

    override fun onActive() {
        // The work runs off the main thread, so the result has to go through postValue rather than
        // a direct value assignment.
        updateJob = scope.launch(Dispatchers.Default) {
            // The non-null assertion on selectedLocation holds because getMarkerType returns a
            // type only when selectedLocation is non-null.
            postValue(
                mapState.markerState.getMarkerType()
                    ?.let { markerType ->
                        mapState.timestamp?.let { timestamp ->
                            ForecastDetailsRequest(
                                position = mapState.markerState.selectedLocation!!,
                                size = markerCache.iconFor(markerType).size,
                                forecastType = when {
                                    // Wind, Prate in Radar or Forecast mode, and AccumulatedPrate
                                    // (a forecast layer) are mapped.
                                    mapState.layerType == LayerType.Wind -> {
                                        ForecastType.Wind
                                    }

                                    // Prate splits on prateMode: Radar mode yields
                                    // ForecastType.Radar and Forecast mode yields
                                    // ForecastType.Prate.
                                    mapState.layerType == LayerType.Prate
                                            && mapState.prateMode == PrateMode.Radar -> {
                                        ForecastType.Radar
                                    }

                                    mapState.layerType == LayerType.Prate
                                            && mapState.prateMode == PrateMode.Forecast -> {
                                        ForecastType.Prate
                                    }

                                    // AccumulatedPrate maps to Prate whatever the prateMode is;
                                    // any other layer or mode combination reaches error(), which
                                    // throws IllegalStateException inside the coroutine.
                                    mapState.layerType == LayerType.AccumulatedPrate -> {
                                        ForecastType.Prate
                                    }
                                    else -> error("Unknown request")
                                },
                                timestamp = timestamp.timestamp,
                                retry = mapState.forecastDetailsRetry,
                            )
                        }
                    }
            )
        }
    }

    override fun onInactive() {
        // Cancelling stops a post that has not yet happened, and the next activation recomputes
        // from the same snapshot.
        updateJob?.cancel(null)
    }
}
