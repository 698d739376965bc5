/*
 * Image formats for map data, serialized as lowercase "png" or "webp".
 */
package app.windy.network.data.map

import androidx.annotation.Keep
import json.JsonName

@Keep
enum class MapDataFormat {
    @JsonName("png")
    Png,

    @JsonName("webp")
    Webp
}
