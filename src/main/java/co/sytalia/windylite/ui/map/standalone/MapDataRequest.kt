package co.sytalia.windylite.ui.map.standalone

/** What map data to load: OverlayMapDataRequest (forecast image) or RadarMapDataRequest (radar polygons). */
abstract class MapDataRequest

/** The radar request's forecast twin. */
typealias RadarMapRequest = OverlayMapDataRequest
