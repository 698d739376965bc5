/*
 * Wraps the full list of radar polygons as one value. Equality and hashing delegate to the list,
 * so two wrappers are equal when their polygons have the same ids in the same order.
 */
package co.sytalia.windylite.ui.map.radar.polygon

class RadarWorldWidePolygons(polygons: List<RadarPolygon>) {

    val polygons: List<RadarPolygon> = polygons

    override fun toString(): String {
        val stringBuilder = StringBuilder("RadarWorldWidePolygons(")
        stringBuilder.append("polygons=" + polygons)
        stringBuilder.append(")")
        return stringBuilder.toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is RadarWorldWidePolygons) return false
        if (polygons != other.polygons) return false
        return true
    }

    override fun hashCode(): Int {
        // `Integer.hashCode(int)` returns its argument unchanged, so this is the list's own hash.
        var result = Integer.hashCode(polygons.hashCode())
        return result
    }


}
