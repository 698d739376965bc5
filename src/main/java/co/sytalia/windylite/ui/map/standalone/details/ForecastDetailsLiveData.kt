package co.sytalia.windylite.ui.map.standalone.details

import android.content.Context
import androidx.lifecycle.LiveData
import co.sytalia.windylite.repository.ForecastRepository
import co.sytalia.windylite.repository.location.LocationRepository
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import radar.ItemLimit

/**
 * Fetches details for one request each time an observer becomes active. A null request posts null,
 * which hides the popup.
 */
class ForecastDetailsLiveData(
    private val context: Context,
    private val locationRepository: LocationRepository,
    private val forecastRepository: ForecastRepository,
    private val radarIntensityStorage: ItemLimit,

    private val request: ForecastDetailsRequest?,
    private val scope: CoroutineScope
): LiveData<ForecastDetailsBase?>() {

    private var updateJob: Job? = null

    override fun onActive() {
        updateForecastState()
    }

    private fun updateForecastState() {
        // postValue hands each result to the main thread. onInactive cancels this job, so results
        // still pending after that are not posted.
        updateJob = scope.launch {

            val request = request ?: kotlin.run {
                postValue(null)
                return@launch
            }

            val location = locationRepository.location.value
            var fullForecast: FullForecast? = null

            try {
                // Reads cached data only (skipDownload, no update). With no known user location it
                // passes 0,0 and tells the mapper the location is unknown.
                fullForecast = forecastRepository.getForecast(
                    request.position, request.forecastType,
                    location ?: LatLng(0.0, 0.0),
                    fastest = true, skipDownload = true,
                    update = false
                ).blockingGet()
            } catch (t: Throwable) {
                postValue(ForecastErrorState(request))
            }

            postValue(
                mapForecastState(
                    context, request,
                    location != null,
                    request.forecastType,
                    request.size,
                    fullForecast,
                    radarIntensityStorage.value
                )
            )
        }
    }

    override fun onInactive() {
        // The next onActive starts a fresh fetch, so re-showing the popup reloads it.
        updateJob?.cancel()
    }

}
