package geometry

/** A point in degrees. */
data class GeoPoint(val lat: Float, val lon: Float)
