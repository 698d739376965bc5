/*
 * Abstract LiveData of FetchDataResultHolder that keeps the repository, coroutine scope, live
 * flag, timestamp and layer type for subclasses to use; prateMode is accepted but not kept.
 */
package co.sytalia.windylite.ui.map.data

import androidx.lifecycle.LiveData

import co.sytalia.windylite.repository.MapDataRepository
import co.sytalia.windylite.ui.map.settings.PrateMode

import forecastdata.FetchDataResultHolder

import kotlinx.coroutines.CoroutineScope

import cynovik.map.data.LayerType

abstract class MapDataLiveData(
    val mapDataRepository: MapDataRepository,
    val scope: CoroutineScope,
    val live: Boolean,
    val timestamp: Long,
    val layerType: LayerType,
    prateMode: PrateMode) : LiveData<FetchDataResultHolder>() {

}
