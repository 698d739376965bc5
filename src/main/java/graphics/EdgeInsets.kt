package graphics

/**
 * Insets of the screen's edges, in pixels; the onboarding pages read the bottom one.
 */
data class EdgeInsets(val bottom: Int)
