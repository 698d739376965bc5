package geometry

/** A line through points; a closed one joins its last point to its first. */
class Polyline(val id: Int, var points: List<GeoPoint>, val closed: Boolean)
