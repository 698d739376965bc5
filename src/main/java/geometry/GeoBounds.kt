package geometry

/** A rectangle in degrees that does not cross the antimeridian (west <= east). */
data class GeoBounds(val south: Float, val west: Float, val north: Float, val east: Float) {

    fun intersects(other: GeoBounds): Boolean =
        south <= other.north && other.south <= north && west <= other.east && other.west <= east
}
