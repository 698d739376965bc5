package app.windy.analytics.presentation

import app.analytics.AbstractAnalyticsTracker

/**
 * Sends the already stringified, null-free map as identities on this tracker.
 */
internal suspend fun AbstractAnalyticsTracker<*>.sendStringIdentities(stringIdentities: Map<String, String>) {
    setArrayUserIdentities(stringIdentities)
}
