package co.sytalia.windylite.ui.map.radar.polygon

import geometry.GeoBounds

class RadarBounds(primary: GeoBounds, secondary: GeoBounds?) {

    val primary: GeoBounds = primary

    val secondary: GeoBounds? = secondary

    override fun toString(): String {
        return "RadarBounds(" +
                "primary=" + primary +
                ", secondary=" + secondary +
                ")"
    }


    /**
     * Equal when primary and secondary both match, including when both secondaries are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is RadarBounds) return false
        if (primary != other.primary) return false
        if (secondary != other.secondary) return false
        return true
    }

    /**
     * Hash is primary hash times 31 plus secondary hash, and a null secondary adds 0.
     */
    override fun hashCode(): Int {
        var result = Integer.hashCode(primary.hashCode()) * 31
        result += secondary.hashCode()
        return result
    }

    companion object {
        /**
         * Bounds from their edges in degrees. When west lies east of east the box crosses the
         * antimeridian and is split there: primary up to 180, secondary from -180.
         */
        fun create(bottom: Float, right: Float, top: Float, left: Float): RadarBounds =
            if (left <= right) {
                RadarBounds(GeoBounds(bottom, left, top, right), null)
            } else {
                RadarBounds(GeoBounds(bottom, left, top, 180f), GeoBounds(bottom, -180f, top, right))
            }
    }
}
