package app.windy.core.session

import androidx.annotation.Keep

/**
 * Data about the current user session.
 */
@Keep
data class Session(

    /**
     * Number of application launches.
     */
    val launchCount: Int,

    /**
     * Whether the user completed onboarding.
     */
    val isOnboardingCompleted: Boolean,

    /**
     * Whether the user is a new user.
     */
    val isNewUser: Boolean,

    /**
     * Installation date
     */
    val installDate: Long,
)
