/*
 * Immutable snapshot of map screen state; the three retry counters are copied into the timeline,
 * map-data and forecast-details requests built from it.
 */
package co.sytalia.windylite.ui.map.standalone.state

import co.sytalia.windylite.ui.map.settings.PrateMode
import cynovik.map.data.LayerType
import java.util.TimeZone
import timeline.DetailedTimestamp

data class MapState(
    val timeZone: TimeZone,
    val isFirstLaunch: Boolean,
    val layerType: LayerType,
    val prateMode: PrateMode,
    val timestamp: DetailedTimestamp?,
    val markerState: MarkerState,
    val timelineRetry: Long,
    val mapDataRetry: Long,
    val forecastDetailsRetry: Long,
)
