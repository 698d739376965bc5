/*
 * Unwraps a WindHubUserData nested under the user_data JSON key.
 */
package app.windy.network.data.user

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class WindHubUserDataContainer(
    @SerializedName("user_data")
    val data: WindHubUserData
)
