package co.sytalia.windylite.ui.map.standalone

/** Loaded map data: OverlayMapDataResult or RadarMapDataResult. */
abstract class MapDataResult

/** The name the forecast screen's map handler uses. */
typealias StandaloneMapData = MapDataResult

/** The name the precipitation card uses. */
typealias StandaloneBaseB = MapDataResult
