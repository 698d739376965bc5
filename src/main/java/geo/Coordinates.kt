package geo

/** A point in degrees. */
data class Coordinates(val latitude: Float, val longitude: Float)
