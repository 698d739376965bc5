/*
 * Holds a user ID and pro status read from snake_case JSON keys; the pro status stays a string.
 */
package app.windy.network.data.user

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class WindHubUserData(
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("pro")
    val proStatus: String
)
