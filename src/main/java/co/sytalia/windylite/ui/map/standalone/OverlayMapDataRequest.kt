/*
 * Request for a forecast overlay. Data-class equality lets the chain skip equal requests, and a
 * new retry value forces a reload.
 */
package co.sytalia.windylite.ui.map.standalone

import co.sytalia.windylite.ui.map.settings.PrateMode
import cynovik.map.data.LayerType

data class OverlayMapDataRequest(
    val timestamp: Long,
    val layerType: LayerType,
    val prateMode: PrateMode,
    val retry: Long
) : MapDataRequest()
