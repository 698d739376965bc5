package range

/**
 * A closed range of values, from [from] to [to] (wind directions in degrees, or a unit's scale).
 */
data class DirectionRange(val from: Float, val to: Float) {
    val start: Float get() = from
    val end: Float get() = to
}
