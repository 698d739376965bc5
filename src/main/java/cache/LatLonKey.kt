package cache

/** Cache key of a place: its coordinates as given. */
data class LatLonKey(val lat: Double, val lon: Double)
