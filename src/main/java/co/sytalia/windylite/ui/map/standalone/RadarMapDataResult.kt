package co.sytalia.windylite.ui.map.standalone

import co.sytalia.windylite.ui.map.radar.polygon.RadarWorldWidePolygons

/**
 * Wraps the world-wide radar polygons as the radar MapDataResult.
 */
data class RadarMapDataResult(val mapData: RadarWorldWidePolygons): MapDataResult()
