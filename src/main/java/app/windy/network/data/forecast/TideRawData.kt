/*
 * Holds a Gson-parsed tide series: start timestamp, period, two datum offsets and a heights array,
 * with equality and hashing over the array's contents.
 */
package app.windy.network.data.forecast

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class TideRawData(
    @field:SerializedName("start_ts")
    val startTs: Long,

    @field:SerializedName("period")
    val period: Long,

    @field:SerializedName("delta_to_lat")
    var deltaToLat: Float,

    @field:SerializedName("delta_to_mllw")
    val deltaToMllw: Float,

    @field:SerializedName("heights")
    val values: FloatArray
) {
    // Compares the heights by content rather than by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match, so null or any other type is unequal.
        if (javaClass != other?.javaClass) return false

        other as TideRawData

        if (startTs != other.startTs) return false
        if (period != other.period) return false
        if (deltaToLat != other.deltaToLat) return false
        if (deltaToMllw != other.deltaToMllw) return false
        // Checked last because contentEquals walks every element.
        if (!values.contentEquals(other.values)) return false

        return true
    }

    /**
     * Mixes the same five fields equals checks, so equal instances hash alike; deltaToLat is var,
     * so changing it breaks lookups in hashed collections.
     */
    override fun hashCode(): Int {
        var result = startTs.hashCode()
        result = 31 * result + period.hashCode()
        result = 31 * result + deltaToLat.hashCode()
        result = 31 * result + deltaToMllw.hashCode()
        result = 31 * result + values.contentHashCode()
        return result
    }
}
