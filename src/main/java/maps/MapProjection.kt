package maps

/** The map's projection: Google Maps' own. */
typealias MapProjection = com.google.android.gms.maps.Projection
