/*
 * Wraps one page of spots with the total page count and a timestamp.
 */
package app.windy.network.data.spot

import androidx.annotation.Keep
import serialization.Json

@Keep
data class SpotDataPage(
    @Json("pages") val pagesCount: Int,
    @Json("timestamp") val timestamp: Long,
    @Json("spots") val spots: List<SpotData>
)
