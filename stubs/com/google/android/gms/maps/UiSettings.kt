// Stand-in for Google Maps' com.google.android.gms.maps.UiSettings (play-services-maps): the map's gesture and
// toolbar switches. The stand-in MapView pans the camera on a drag only while gestures are enabled.
package com.google.android.gms.maps

class UiSettings internal constructor() {

    internal var gesturesEnabled = true

    var isMapToolbarEnabled: Boolean = true

    fun setAllGesturesEnabled(enabled: Boolean) {
        gesturesEnabled = enabled
    }
}
