/*
 * Exposes the details state for one request as observable LiveData. The update runs in the
 * supplied coroutine scope only while the LiveData has active observers: onActive starts it and
 * onInactive cancels it.
 */
package co.sytalia.windylite.ui.map.standalone.details

import android.content.Context
import androidx.lifecycle.MutableLiveData
import co.sytalia.windylite.repository.ForecastRepository
import co.sytalia.windylite.repository.location.LocationRepository
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import preferences.ItemLimit

class ForecastDetailsLiveData(
    internal val context: Context,
    internal val locationRepository: LocationRepository,
    internal val forecastRepository: ForecastRepository,
    internal val radarIntensityStorage: ItemLimit,

    internal val request: ForecastDetailsRequest?,
    private val scope: CoroutineScope
): MutableLiveData<ForecastDetailsBase?>() {

    /**
     * Holds the running update so onInactive can cancel it. A new job replaces it on each
     * activation.
     */
    private var updateJob: Job? = null

    override fun onActive() {
        updateForecastState()
    }

    private fun updateForecastState() {
        // Launched in the caller's scope, so the update also ends when that scope is cancelled.
        updateJob = scope.launch {
            updateForecastStateSuspend()
        }
    }

    override fun onInactive() {
        updateJob?.cancel()
    }

}
