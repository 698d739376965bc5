/*
 * Reads the "data" array of the response into a list of locations.
 */
package app.windy.network.data.nearby

import androidx.annotation.Keep
import app.windy.network.data.location.LocationResponse
import json.JsonName

@Keep
data class NearbyResults(
        @JsonName("data")
        val entities: List<LocationResponse>
)
