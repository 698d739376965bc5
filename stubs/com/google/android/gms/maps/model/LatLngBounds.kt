// Stand-in for Google Maps' com.google.android.gms.maps.model.LatLngBounds (play-services-maps): a box from its
// south-west to its north-east corner; it may cross the 180th meridian (west longitude above east).
package com.google.android.gms.maps.model

class LatLngBounds(southwest: LatLng, northeast: LatLng) {

    @JvmField
    val southwest: LatLng = southwest

    @JvmField
    val northeast: LatLng = northeast

    init {
        require(northeast.latitude >= southwest.latitude) {
            "southern latitude exceeds northern latitude (${southwest.latitude} > ${northeast.latitude})"
        }
    }

    override fun equals(other: Any?): Boolean =
        other is LatLngBounds && southwest == other.southwest && northeast == other.northeast

    override fun hashCode(): Int = 31 * southwest.hashCode() + northeast.hashCode()

    override fun toString(): String = "LatLngBounds{southwest=$southwest, northeast=$northeast}"

    /** True when the point lies in the box (its edges included). */
    fun contains(point: LatLng): Boolean =
        point.latitude in southwest.latitude..northeast.latitude &&
            containsLongitude(southwest.longitude, northeast.longitude, point.longitude)

    /** Grows a box over the included points, across the 180th meridian where that makes it narrower. */
    class Builder {
        private var south = Double.POSITIVE_INFINITY
        private var north = Double.NEGATIVE_INFINITY
        private var west = Double.NaN
        private var east = Double.NaN

        fun include(point: LatLng): Builder {
            south = minOf(south, point.latitude)
            north = maxOf(north, point.latitude)
            val lng = point.longitude
            if (west.isNaN()) {
                west = lng
                east = lng
            } else if (!containsLongitude(west, east, lng)) {
                if ((west - lng + 360.0) % 360.0 < (lng - east + 360.0) % 360.0) west = lng else east = lng
            }
            return this
        }

        fun build(): LatLngBounds {
            check(!west.isNaN()) { "no included points" }
            return LatLngBounds(LatLng(south, west), LatLng(north, east))
        }
    }

    private companion object {
        fun containsLongitude(west: Double, east: Double, lng: Double): Boolean =
            if (west <= east) lng in west..east else lng >= west || lng <= east
    }
}
