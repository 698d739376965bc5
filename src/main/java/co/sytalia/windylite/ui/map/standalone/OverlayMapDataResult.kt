package co.sytalia.windylite.ui.map.standalone

import cynovik.map.data.MapData

/**
 * Wraps forecast MapData as the overlay kind of MapDataResult.
 */
data class OverlayMapDataResult(val mapData: MapData): MapDataResult()
