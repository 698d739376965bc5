package model

import androidx.annotation.Keep
import co.sytalia.windylite.userdata.RemoteUserData
import serialization.SerializedName

/**
 * The user data of memUserData: the user's id and plan ("free" unless Pro).
 */
@Keep
data class RemoteUserDataResponse(
    @SerializedName("user_id") val userId: String?,
    @SerializedName("pro") val pro: String?
) {
    fun toRemoteUserData(): RemoteUserData = RemoteUserData(userId, pro)
}
