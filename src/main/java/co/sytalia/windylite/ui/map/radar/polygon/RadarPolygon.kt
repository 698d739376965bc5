/*
 * Describes one drawable radar contour: its projected path, color, intensity, cloud type and
 * antimeridian-aware bounds.
 */
package co.sytalia.windylite.ui.map.radar.polygon

import android.graphics.Path

import co.sytalia.windylite.api.model.radars.RadarCloudType
import co.sytalia.windylite.ui.map.radar.colors.RadarColor

class RadarPolygon(val id: Long,
                   val path: Path,
                   val color: RadarColor,
                   val intensity: Int,
                   val cloudType: RadarCloudType,
                   val bounds: RadarBounds) : Comparable<RadarPolygon> {
    /**
     * Sorting orders polygons by intensity, lowest first. Equality below uses only `id`, so two
     * polygons with different ids but the same intensity compare as 0 without being equal.
     */
    override fun compareTo(other: RadarPolygon) = this.intensity.compareTo(other.intensity)

    /**
     * Identity is the `id` alone; the path, color and bounds play no part in `equals` or
     * `hashCode`.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RadarPolygon

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "RadarPolygon(id=$id, path=$path, color=$color, intensity=$intensity, cloudType=$cloudType, bounds=$bounds)"
    }


}
