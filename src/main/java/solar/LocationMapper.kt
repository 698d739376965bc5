package solar

import co.sytalia.windylite.ui.map.radar.RadarIntensity

/**
 * A place for the solar calculation (decimal degrees as text), and the table that reads the
 * server's radar intensity codes as RadarIntensity.
 */
class LocationMapper(latitude: String, longitude: String) {
    val latitude: Double = latitude.toDouble()
    val longitude: Double = longitude.toDouble()

    val intensities: Map<Int, RadarIntensity> = mapOf(
        20 to RadarIntensity.None,
        40 to RadarIntensity.Low,
        48 to RadarIntensity.Moderate,
        60 to RadarIntensity.Heavy
    )
}
