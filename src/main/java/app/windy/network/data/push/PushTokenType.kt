package app.windy.network.data.push

import androidx.annotation.Keep
import serialization.SerializedName

/**
 * The push service a registered token belongs to (registerPushToken's pushTokenType field).
 */
@Keep
enum class PushTokenType {
    @SerializedName("onesignal")
    Onesignal
}
