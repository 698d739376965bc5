// Stand-in for Google Maps' com.google.android.gms.maps.model.TileOverlay (play-services-maps): a tile layer on the
// map, made by GoogleMap.addTileOverlay. It keeps the tiles its provider gave for the views the camera came to rest
// on (see GoogleMap.kt); clearTileCache drops them, so that they are asked for again.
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
