/*
 * Wraps the "attributes" array of a response in one object.
 */
package app.windy.network.data.spot.info

import androidx.annotation.Keep
import serialization.Json

@Keep
data class SpotAttributesList(
    @Json("attributes") val attributes: List<SpotAttributes>
)
