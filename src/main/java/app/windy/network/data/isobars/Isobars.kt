/*
 * Groups low and high point sets with the isolines read from the singular isoline key.
 */
package app.windy.network.data.isobars

import androidx.annotation.Keep
import json.JsonName

@Keep
data class Isobars(
    @JsonName("low") val low: MultiPoint,
    @JsonName("high") val high: MultiPoint,
    @JsonName("isoline") val isolines: List<Isoline>,
)
