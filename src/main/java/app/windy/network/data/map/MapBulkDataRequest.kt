/*
 * Request body for bulk map data, where quality is written under the JSON key "type" and layer
 * under "parameter".
 */
package app.windy.network.data.map

import androidx.annotation.Keep
import json.JsonName

@Keep
data class MapBulkDataRequest(

        @JsonName("type")
        val quality: String,

        @JsonName("timestamps")
        val timestamps: List<Long>,

        @JsonName("model")
        val model: String,

        @JsonName("parameter")
        val layer: String
)
