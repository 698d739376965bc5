package co.sytalia.windylite.ui.map.radar

/**
 * Represents the intensity of radar data
 */
enum class RadarIntensity {
    /**
     * Declared from weakest to strongest, so ordinal order follows intensity.
     */
    None,
    Low,
    Moderate,
    Heavy
}
