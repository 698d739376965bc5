/*
 * Generic envelope that pairs a status with an optional payload of type T and optional error
 * details.
 */
package co.sytalia.windylite.api.response

import serialization.SerializedName

import androidx.annotation.Keep

/**
 * Only result has a serialized name, and its key is status; the other fields carry no annotation.
 */
@Keep
data class WindyResponse<T>(
    @SerializedName("status")
    val result: ResponseResult,
    val response: T?,
    val errorType: String?,
    val description: String?
)
