/*
 * Request for radar polygons. MapDataMapper picks RadarMapDataLiveData by this type, and a changed
 * retry value makes the request unequal, forcing a reload.
 */
package co.sytalia.windylite.ui.map.standalone

import co.sytalia.windylite.ui.map.settings.PrateMode
import cynovik.map.data.LayerType

data class RadarMapDataRequest(
    val timestamp: Long,
    val layerType: LayerType,
    val prateMode: PrateMode,
    val retry: Long
) : MapDataRequest()
