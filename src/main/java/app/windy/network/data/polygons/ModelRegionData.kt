/*
 * Holds the models read from the "models" key, each with its regions.
 */
package app.windy.network.data.polygons

import androidx.annotation.Keep
import json.JsonName

@Keep
data class ModelRegionData (
    @JsonName("models")
    val models: List<Model>
)
