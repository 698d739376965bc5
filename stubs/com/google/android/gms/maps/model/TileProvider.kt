// Stand-in for Google Maps' com.google.android.gms.maps.model.TileProvider (play-services-maps): gives the tile at
// x, y of a zoom level, or NO_TILE where there is none.
package com.google.android.gms.maps.model

interface TileProvider {
    fun getTile(x: Int, y: Int, zoom: Int): Tile?

    companion object {
        @JvmField
        val NO_TILE = Tile(-1, -1, null)
    }
}
