// Stand-in for Google Maps' com.google.android.gms.maps.model.GroundOverlay (play-services-maps): an image over a
// box of the map, made by GoogleMap.addGroundOverlay; it keeps its image, box, transparency and visibility.
package com.google.android.gms.maps.model

class GroundOverlay internal constructor(options: GroundOverlayOptions) {

    internal var image: BitmapDescriptor = options.image
        ?: throw IllegalArgumentException("Options doesn't specify an image")
    internal val bounds: LatLngBounds = options.bounds
        ?: throw IllegalArgumentException("Options doesn't specify a position")
    internal val transparency: Float = options.transparency
    internal val zIndex: Float = options.zIndex

    var isVisible: Boolean = true

    fun setImage(imageDescriptor: BitmapDescriptor) {
        image = imageDescriptor
    }
}
