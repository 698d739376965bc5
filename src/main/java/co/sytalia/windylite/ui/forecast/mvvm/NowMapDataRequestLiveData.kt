package co.sytalia.windylite.ui.forecast.mvvm

import androidx.lifecycle.LiveData
import co.sytalia.windylite.repository.MapDataRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NowMapDataRequestLiveData(
    private val mapDataRepository: MapDataRepository,
    private val scope: CoroutineScope
) : LiveData<MapDataRequest>() {

    /**
     * Kept so that onInactive can cancel a request still in flight.
     */
    private var updateJob: Job? = null

    override fun onActive() {
        updateRequest()
    }

    override fun onInactive() {
        // An unfinished request is dropped; the next activation launches a fresh one.
        updateJob?.cancel()
    }

    private fun updateRequest() {
        updateJob = scope.launch {
            value = mapDataRepository.nowMapDataRequest()
        }
    }
}
