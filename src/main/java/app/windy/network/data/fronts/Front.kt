/*
 * Holds one weather front parsed from JSON: its type, a flat point list and a normal.
 */
package app.windy.network.data.fronts

import androidx.annotation.Keep
import json.JsonName

@Keep
data class Front(
    @JsonName("type") val type: FrontType,
    @JsonName("points") val points: List<Float>,
    @JsonName("normal") val normal: Int,
)
