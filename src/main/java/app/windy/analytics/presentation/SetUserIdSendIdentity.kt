package app.windy.analytics.presentation

import app.analytics.AbstractAnalyticsTracker

/**
 * Passes userId unchanged to setUserId on this tracker.
 */
internal suspend fun AbstractAnalyticsTracker<*>.sendUserIdIdentity(userId: String) {
    setUserId(userId)
}
