/*
 * A sunrise or sunset on the forecast timeline. isSunrise is also passed as the base day flag, so
 * sunrises count as day entries and sunsets as night entries. Equality and hashing use the
 * timestamp, the name and the event kind.
 */
package forecast

class SunData(
    timestamp: Long,
    val isSunrise: Boolean,
    localizedName: String
) : ForecastItem(timestamp, isSunrise, localizedName) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as SunData

        if (timestamp != other.timestamp) return false
        if (localizedName != other.localizedName) return false
        if (isSunrise != other.isSunrise) return false

        return true
    }

    override fun hashCode(): Int {
        var result = isSunrise.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + localizedName.hashCode()
        return result
    }
}
