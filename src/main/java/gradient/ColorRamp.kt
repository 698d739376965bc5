package gradient

/**
 * A colour scale: each stop maps a value, in the quantity's base unit, to a colour. The stops
 * iterate in ascending key order.
 */
class ColorRamp(colorStops: Map<Float, Int>) {
    val stops: Map<Float, Int> = colorStops.toSortedMap()
    val minKey: Float = stops.keys.first()
    val maxKey: Float = stops.keys.last()
}
