/*
 * Fetches worldwide radar polygons for one timestamp from the radar provider's cache. It publishes
 * the outcome through the inherited LiveData as a Loading, Success or Error holder.
 */
package co.sytalia.windylite.ui.map.data

import co.sytalia.windylite.repository.MapDataRepository
import co.sytalia.windylite.ui.forecast.mvvm.data.FetchDataResult
import co.sytalia.windylite.ui.map.radar.RadarProvider
import co.sytalia.windylite.ui.map.settings.PrateMode
import co.sytalia.windylite.ui.map.standalone.RadarMapDataResult

import forecastdata.FetchDataResultHolder

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import cynovik.map.data.LayerType

class RadarMapDataLiveData(mapDataRepository: MapDataRepository,
                           val radarProvider: RadarProvider,
                           scope: CoroutineScope,
                           live: Boolean,
                           timestamp: Long,
                           layerType: LayerType,
                           prateMode: PrateMode
                           ) : MapDataLiveData(mapDataRepository, scope, live, timestamp, layerType, prateMode) {

    override fun onActive() {
        // A new coroutine is launched in the shared scope every time the LiveData becomes active,
        // so observers see Loading again before each lookup. postValue is used because it may be
        // called from any thread.
        scope.launch {
            postValue(FetchDataResultHolder(FetchDataResult.Loading, null))
            val polygons = radarProvider.radarDataCache.getWorldWidePolygons(timestamp)
            // A null answer from the cache becomes an Error with no payload. Only a non-null
            // answer is wrapped in RadarMapDataResult.
            if (polygons != null) {
                postValue(FetchDataResultHolder(FetchDataResult.Success, RadarMapDataResult(polygons)))
            } else {
                postValue(FetchDataResultHolder(FetchDataResult.Error, null))
            }
        }
    }
}
