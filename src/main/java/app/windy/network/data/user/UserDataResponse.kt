package app.windy.network.data.user

import af.b_2
import androidx.annotation.Keep

/**
 * Wraps the single, non-null user object under the "userData" key.
 */
@Keep
data class UserDataResponse(
    @b_2("userData")
    val userData: UserData
)
