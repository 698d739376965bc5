// Stand-in for Google Maps' com.google.android.gms.maps.model.MarkerOptions (play-services-maps): a marker to add
// to the map: where, its icon, and which point of the icon (anchor, fractions of its size) sits on the place.
package com.google.android.gms.maps.model

class MarkerOptions {
    internal var position: LatLng? = null
    internal var icon: BitmapDescriptor? = null
    internal var anchorU = 0.5f
    internal var anchorV = 1f

    fun position(latlng: LatLng): MarkerOptions = apply { position = latlng }

    fun icon(iconDescriptor: BitmapDescriptor?): MarkerOptions = apply { icon = iconDescriptor }

    fun anchor(u: Float, v: Float): MarkerOptions = apply {
        anchorU = u
        anchorV = v
    }
}
