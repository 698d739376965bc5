package app.windy.network.data.user

import af.b_2
import androidx.annotation.Keep

/**
 * Pro status stays a raw String here, unlike the Int isPro in UserData.
 */
@Keep
data class WindHubUserData(
    @b_2("user_id")
    val userId: String,
    @b_2("pro")
    val proStatus: String
)
