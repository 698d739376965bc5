/*
 * Holds one spot read from JSON; id, coordinates and name are required, while favorite count,
 * altitude, types and timezone may be null.
 */
package app.windy.network.data.spot

import androidx.annotation.Keep
import serialization.Json

@Keep
data class SpotData(
    @Json("id") val id: Long,
    @Json("favoriteCount") val favoritesCount: Int?,
    @Json("alt") val altitude: Float?,
    @Json("types") val types: List<String>?,
    @Json("lat") val lat: Double,
    @Json("lon") val lon: Double,
    @Json("name") val name: String,
    @Json("tz_name") val timezoneName: String?
)
