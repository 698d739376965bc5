/*
 * Emits radar map requests for the timestamps reported by the repository, but only while observed.
 * Activation launches a job in the given scope and keeps its handle, and deactivation cancels that
 * job. Because onActive and onInactive alternate, at most one job runs at a time. Every request
 * uses the Prate layer in radar mode.
 */
package co.sytalia.windylite.ui.forecast.mvvm

import androidx.lifecycle.LiveData
import co.sytalia.windylite.repository.MapDataRepository
import co.sytalia.windylite.ui.map.settings.PrateMode
import co.sytalia.windylite.ui.map.standalone.MapDataRequest
import co.sytalia.windylite.ui.map.standalone.RadarMapDataRequest
import cynovik.map.data.LayerType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NowMapDataRequestLiveData(
    private val mapDataRepository: MapDataRepository,
    private val scope: CoroutineScope
) : LiveData<MapDataRequest>() {

    private var updateJob: Job? = null

    override fun onActive() {
        updateRequest()
    }

    override fun onInactive() {
        updateJob?.cancel()
    }

    private fun updateRequest() {
        // Overwriting the handle is harmless because onInactive has already cancelled the previous
        // job before the next activation.
        updateJob = scope.launch {
            // The radar frame of the latest timeline time not after now
            updateRequest(mapDataRepository) { timestamp ->
                value = RadarMapDataRequest(timestamp, LayerType.Prate, PrateMode.Radar, 0L)
            }
        }
    }
}
