/*
 * One model, identified by its id, together with its list of regions.
 */
package app.windy.network.data.polygons

import androidx.annotation.Keep
import json.JsonName

@Keep
data class Model (
    @JsonName("id")
    val id: String,
    @JsonName("regions")
    val regions: List<Region>
)
