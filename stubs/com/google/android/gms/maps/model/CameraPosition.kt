// Stand-in for Google Maps' com.google.android.gms.maps.model.CameraPosition (play-services-maps): where the map
// looks (no tilt or rotation is kept: the stand-in map only pans and zooms).
package com.google.android.gms.maps.model

class CameraPosition(@JvmField val target: LatLng, @JvmField val zoom: Float) {

    override fun toString(): String = "CameraPosition{target=$target, zoom=$zoom}"
}
