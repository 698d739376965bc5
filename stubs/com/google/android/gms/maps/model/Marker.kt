// Stand-in for Google Maps' com.google.android.gms.maps.model.Marker (play-services-maps): a marker on the map,
// made by GoogleMap.addMarker; remove() takes it off the map.
package com.google.android.gms.maps.model

class Marker internal constructor(options: MarkerOptions, private val onRemove: (Marker) -> Unit) {

    var position: LatLng = options.position!!
    var tag: Any? = null
    internal val icon: BitmapDescriptor? = options.icon
    internal val anchorU: Float = options.anchorU
    internal val anchorV: Float = options.anchorV

    fun remove() = onRemove(this)
}
