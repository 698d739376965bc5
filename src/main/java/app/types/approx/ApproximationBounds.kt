package app.types.approx

/**
 * Pairs a lower and an upper value of one type; because T is declared out, bounds of a subtype can
 * be used where bounds of its supertype are expected.
 */
internal data class ApproximationBounds<out T>(
    val lower: T,
    val upper: T
)
