// Stand-in for Google Maps' com.google.android.gms.maps.model.TileOverlay (play-services-maps): a tile layer on the
// map, made by GoogleMap.addTileOverlay. The stand-in map draws no tiles, so the cache clearTileCache empties is
// the record of tiles asked for since: none are asked for.
package com.google.android.gms.maps.model

class TileOverlay internal constructor(options: TileOverlayOptions) {

    internal val tileProvider: TileProvider = options.tileProvider
        ?: throw IllegalArgumentException("TileOverlayOptions doesn't specify a tile provider")
    internal val tileCache = HashMap<Triple<Int, Int, Int>, Tile?>()

    var isVisible: Boolean = true

    fun clearTileCache() {
        tileCache.clear()
    }
}
