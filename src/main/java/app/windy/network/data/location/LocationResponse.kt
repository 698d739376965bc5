/*
 * Carries one location record parsed from JSON; most fields are nullable, but entity, alt, lat and
 * lon are declared non-null.
 */
package app.windy.network.data.location

import androidx.annotation.Keep
import json.JsonName

@Keep
data class LocationResponse(
    @JsonName("id") val id: String?,
    @JsonName("entity") val type: LocationType,
    @JsonName("favoriteCount") val favoritesCount: Int?,
    @JsonName("alt") val altitude: Float,
    @JsonName("types") val spotTypes: List<String>?,
    @JsonName("lat") val lat: Double,
    @JsonName("lon") val lon: Double,
    @JsonName("name") val name: String?,
    @JsonName("tz_name") val timezoneName: String?,
    @JsonName("details") val details: String?,
    @JsonName("key") val key: String?,
    @JsonName("value") val value: String?,
    @JsonName("distance") val distance: Float?,
)
