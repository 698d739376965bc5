/*
 * Holds typed attributes for a location; coordinates are Float, unlike SpotData's Double, and
 * fields maps names to untyped values.
 */
package app.windy.network.data.spot.info

import androidx.annotation.Keep
import app.windy.core.data.location.SpotType
import serialization.Json

@Keep
data class SpotAttributes(
    @Json("lat") val lat: Float,
    @Json("lon") val lon: Float,
    @Json("type") val type: SpotType,
    @Json("fields") val fields: Map<String, Any>
)
