/*
 * Generic Gson envelope holding a status, a typed payload, and optional error type and description
 * strings.
 */
package app.windy.network.data.base

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * errorType arrives as a raw string, not as WindyError.
 */
@Keep
data class WindyResponse<T>(
    @SerializedName("status")
    val result: WindyResult,
    @SerializedName("response")
    val response: T,
    @SerializedName("errorType")
    val errorType: String?,
    @SerializedName("description")
    val errorDescription: String?
)
