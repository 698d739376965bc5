package co.sytalia.windylite.userdata

import af.b_2
import androidx.annotation.Keep

/**
 * Keep holds this class and its fields intact under code shrinking.
 */
@Keep
data class RemoteUserData(
    @b_2("user_id") val userId: String?,
    @b_2("pro") val pro: String?
)
