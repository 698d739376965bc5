package co.sytalia.windylite.dao

/**
 * A place id read as "lat,lon" (latitude and longitude; null when the id isn't one), `id` the id
 * itself.
 */
class PlaceIdCoordinates(id: String) {
    @JvmField val id: String = id
    @JvmField val latitude: Double? = id.split(",").getOrNull(0)?.trim()?.toDoubleOrNull()
    @JvmField val longitude: Double? = id.split(",").getOrNull(1)?.trim()?.toDoubleOrNull()

    override fun toString(): String = "$latitude,$longitude"
}
