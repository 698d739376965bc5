package co.sytalia.windylite.ui.map.data

import android.content.Context

import co.sytalia.windylite.repository.MapDataRepository
import co.sytalia.windylite.ui.map.settings.PrateMode

import debugtools.DebugSettings

import flags.FeatureFlags

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import cynovik.map.MapDataFactory
import cynovik.map.data.LayerType

class OverlayMapDataLiveData(context: Context,
                             mapDataRepository: MapDataRepository,
                             scope: CoroutineScope,
                             timestamp: Long,
                             layerType: LayerType,
                             prateMode: PrateMode,
                             val mapDataFactory: MapDataFactory,
                             val debug: DebugSettings)
    : MapDataLiveData(mapDataRepository, scope, true, timestamp, layerType, prateMode) {

    override fun g() {
        // With the prate flag off, g launches nothing and no overlay data is requested.
        if (FeatureFlags.prate) {
            scope.launch {
                updateMapData(this@OverlayMapDataLiveData)
            }
        }
    }

    companion object {
        val initialValue =  0
    }
}
