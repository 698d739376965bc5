/*
 * Attaches a radar tile layer to a Google map and refreshes it when new polygons arrive. Until
 * addTileOverlay is called, tileOverlay is null, so setMapData only stores the data. After that
 * call, it also clears the cached tiles so the map requests them again.
 */
package co.sytalia.windylite.ui.map.radar

import android.app.Application
import co.sytalia.windylite.ui.map.radar.polygon.RadarWorldWidePolygons
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.TileOverlay
import com.google.android.gms.maps.model.TileOverlayOptions

/**
 * Represents a tile layer with shapes (polygons).
 */

class RadarTileOverlay(application: Application) {

    private val tileProvider = RadarTileProvider(application)
    var tileOverlay: TileOverlay? = null

    fun addTileOverlay(googleMap: GoogleMap) {
        val options = TileOverlayOptions()
        options.tileProvider(tileProvider)

        tileOverlay = googleMap.addTileOverlay(options)
    }

    fun setMapData(mapData: RadarWorldWidePolygons) {
        tileProvider.mapData = mapData
        tileOverlay?.clearTileCache()
    }
}
