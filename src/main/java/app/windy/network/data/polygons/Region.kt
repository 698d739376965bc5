/*
 * Polygon and bbox of a region, each read as a flat list of doubles.
 */
package app.windy.network.data.polygons

import androidx.annotation.Keep
import json.JsonName

@Keep
data class Region (
    @JsonName("polygon")
    val polygon: List<Double>,

    @JsonName("bbox")
    val bbox: List<Double>
)
