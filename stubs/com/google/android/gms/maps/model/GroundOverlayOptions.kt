// Stand-in for Google Maps' com.google.android.gms.maps.model.GroundOverlayOptions (play-services-maps): an image
// laid over a box of the map.
package com.google.android.gms.maps.model

/**
 * Keeps only image, bounds, transparency and z-index; the real options also take bearing, anchor
 * and visibility.
 */
class GroundOverlayOptions {
    internal var image: BitmapDescriptor? = null
    internal var bounds: LatLngBounds? = null
    internal var transparency = 0f
    internal var zIndex = 0f

    fun image(imageDescriptor: BitmapDescriptor): GroundOverlayOptions = apply { image = imageDescriptor }

    fun positionFromBounds(bounds: LatLngBounds): GroundOverlayOptions = apply { this.bounds = bounds }

    fun transparency(transparency: Float): GroundOverlayOptions = apply {
        require(transparency in 0f..1f) { "Transparency must be in the range [0..1]" }
        this.transparency = transparency
    }

    fun zIndex(zIndex: Float): GroundOverlayOptions = apply { this.zIndex = zIndex }
}
