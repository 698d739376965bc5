// Stand-in for android-maps-utils' com.google.maps.android.geometry.Point (com.google.maps.android): a point in the
// plane of a projection.
package com.google.maps.android.geometry

open class Point(@JvmField val x: Double, @JvmField val y: Double) {

    override fun toString(): String = "Point{x=$x, y=$y}"
}
