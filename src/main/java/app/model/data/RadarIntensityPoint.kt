/*
 * A value type whose equals, hashCode and toString all cover timestamp, intensity and the mutable
 * cloudType.
 */
package app.model.data

import co.sytalia.windylite.api.model.radars.RadarCloudType
import co.sytalia.windylite.ui.map.radar.RadarIntensity

class RadarIntensityPoint(
    val timestamp: Long,
    val intensity: RadarIntensity,
    var cloudType : RadarCloudType
) {

    /**
     * Two points are equal only when the other is a RadarIntensityPoint and all three fields
     * match, checked in the same order hashCode combines them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RadarIntensityPoint) {
            return false
        }

        if (timestamp != other.timestamp) {
            return false
        }

        if (intensity != other.intensity) {
            return false
        }

        if(cloudType != other.cloudType){
            return false
        }

        return true
    }

    /**
     * Starts from timestamp's hash and folds in each later field as 31 * result + hash. Keep
     * cloudType unchanged while a point sits in a hash-based collection, since cloudType feeds
     * this value.
     */
    override fun hashCode(): Int {
        var result = timestamp.hashCode()
        result = 31 * result + intensity.hashCode()
        result = 31 * result + cloudType.hashCode()
        return result
    }

    override fun toString(): String =
        "RadarIntensityPoint(" +
                "timestamp=$timestamp, " +
                "intensity=$intensity, " +
                "cloudType=$cloudType)"

}
