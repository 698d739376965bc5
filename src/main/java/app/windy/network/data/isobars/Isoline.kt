/*
 * One contour line: an integer value and a flat numeric point list.
 */
package app.windy.network.data.isobars

import androidx.annotation.Keep
import json.JsonName

@Keep
data class Isoline(
    @JsonName("value") val value: Int,
    @JsonName("points") val points: List<Double>,
)
