/*
 * Gson model for replies that carry only a status field.
 */
package app.windy.network.data.base

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WindyEmptyResponse(
    @SerializedName("status")
    val result: WindyResult? = null
)
