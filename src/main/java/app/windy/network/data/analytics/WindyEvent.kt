/*
 * Single analytics event: a name, a timestamp and optional string parameters.
 */
package app.windy.network.data.analytics

import androidx.annotation.Keep
import json.JsonName

@Keep
data class WindyEvent(
    @JsonName("name") val name: String,
    @JsonName("ts") val timestamp: Long,
    @JsonName("params") val params: Map<String, String>?
)
