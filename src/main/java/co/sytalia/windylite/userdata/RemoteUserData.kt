/*
 * Holds the user id and plan fields that Gson parses from the remote user data JSON.
 */
package co.sytalia.windylite.userdata

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class RemoteUserData(
    @SerializedName("user_id") val userId: String?,
    @SerializedName("pro") val pro: String?
)
