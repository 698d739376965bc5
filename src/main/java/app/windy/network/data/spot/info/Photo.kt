/*
 * Pairs a photo's preview address with its full-size original address.
 */
package app.windy.network.data.spot.info

import androidx.annotation.Keep
import serialization.Json

@Keep
data class Photo(
    @Json("preview_url") val previewUrl: String,
    @Json("original_url") val url: String
)
