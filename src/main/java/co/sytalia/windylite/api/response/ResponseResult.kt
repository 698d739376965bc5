/*
 * Maps the status strings success and error onto two constants.
 */
package co.sytalia.windylite.api.response

import serialization.SerializedName

import androidx.annotation.Keep

@Keep
enum class ResponseResult {
    @SerializedName("success")
    Success,
    @SerializedName("error")
    Error
}
