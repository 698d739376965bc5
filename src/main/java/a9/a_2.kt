package a9

/**
 * Library-internal name: a place id read as "lat,lon" (b and c; null when the id isn't one), `a`
 * the id itself.
 */
class a_2(id: String) {
    @JvmField val a: String = id
    @JvmField val b: Double? = id.split(",").getOrNull(0)?.trim()?.toDoubleOrNull()
    @JvmField val c: Double? = id.split(",").getOrNull(1)?.trim()?.toDoubleOrNull()

    override fun toString(): String = "$b,$c"
}
