/*
 * Pairs an android `Path` with the geographic bounds of the points that built it. Equality and
 * hashing combine both fields.
 */
package co.sytalia.windylite.ui.map.radar.polygon

import android.graphics.Path

import com.google.android.gms.maps.model.LatLngBounds

class RadarPath(path: Path, bounds : LatLngBounds) {

    val path: Path = path

    val bounds: LatLngBounds = bounds

    override fun toString(): String {
        return "RadarPath(path=$path, bounds=$bounds)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is RadarPath) return false
        if (path != other.path) return false
        if (bounds != other.bounds) return false
        return true
    }

    override fun hashCode(): Int {
        // `Integer.hashCode(int)` returns its argument, so this is `path.hashCode() * 31 +
        // bounds.hashCode()`.
        var result = Integer.hashCode(path.hashCode()) * 31
        result += Integer.hashCode(bounds.hashCode())
        return result
    }

}
