package app.windy.network.data.user

import af.b_2
import androidx.annotation.Keep

/**
 * Nests the user under snake_case "user_data", unlike the camelCase "userData" in
 * UserDataResponse.
 */
@Keep
data class WindHubUserDataContainer(
    @b_2("user_data")
    val data: WindHubUserData
)
