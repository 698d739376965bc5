package holder

import co.sytalia.windylite.ui.map.standalone.markers.MapMarkerOptions
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

/**
 * The markers shown on the map: onReset replaces those on the map by `markers`. Each map marker
 * carries its MapMarkerOptions as tag (a marker without a tag is no place).
 */
class MapMarkerHolder(capacity: Int) {
    var map: GoogleMap? = null
    var markers: List<MapMarkerOptions> = emptyList()
    private val shown = ArrayList<Marker>(capacity)

    fun onReset() {
        val map = map ?: return
        shown.forEach { it.remove() }
        shown.clear()
        markers.forEach { options ->
            shown.add(map.addMarker(options.options).also { it.tag = options })
        }
    }
}
