/*
 * Bundles marker options with the icon size, coordinates and marker type. Equality and hashing
 * leave out the options object, so two entries with the same size, position and type count as
 * equal even when their options differ.
 */
package co.sytalia.windylite.ui.map.standalone.markers

import co.sytalia.windylite.util.Size
import com.google.android.gms.maps.model.MarkerOptions

data class MapMarkerOptions(val options: MarkerOptions,
                            val size: Size, val lat: Double, val lon: Double,
                            val type: MarkerType) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so a subclass instance never equals a base instance.
        if (other?.javaClass != javaClass) return false

        other as MapMarkerOptions

        if (size != other.size) return false
        if (lat != other.lat) return false
        if (lon != other.lon) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = size.hashCode()
        result = 31 * result + lat.hashCode()
        result = 31 * result + lon.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }
}
