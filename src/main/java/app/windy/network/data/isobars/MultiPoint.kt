/*
 * Pairs a flat numeric point list with a separate list of integer values.
 */
package app.windy.network.data.isobars

import androidx.annotation.Keep
import json.JsonName

@Keep
data class MultiPoint(
    @JsonName("points") val points: List<Double>,
    @JsonName("values") val values: List<Int>,
)
