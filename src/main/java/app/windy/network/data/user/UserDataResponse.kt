/*
 * Wraps a UserData nested under the userData key of a JSON reply.
 */
package app.windy.network.data.user

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class UserDataResponse(
    @SerializedName("userData")
    val userData: UserData
)
