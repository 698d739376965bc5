// Stand-in for Google Maps' com.google.android.gms.maps.model.VisibleRegion (play-services-maps): the corners of
// the map view on the globe and the box holding them.
package com.google.android.gms.maps.model

class VisibleRegion(
    @JvmField val nearLeft: LatLng,
    @JvmField val nearRight: LatLng,
    @JvmField val farLeft: LatLng,
    @JvmField val farRight: LatLng,
    @JvmField val latLngBounds: LatLngBounds
)
