/*
 * Status values of response envelopes, mapped from lowercase JSON strings.
 */
package app.windy.network.data.base

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class WindyResult {
    @SerializedName("success")
    Success,

    @SerializedName("error")
    Error
}
