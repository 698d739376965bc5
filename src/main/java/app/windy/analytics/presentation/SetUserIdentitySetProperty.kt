/*
 * Forwards key and value unchanged, null included, to setUserIdentity on this tracker.
 */
package app.windy.analytics.presentation

import app.analytics.AbstractAnalyticsTracker

internal suspend fun AbstractAnalyticsTracker<*>.setUserIdentityProperty(
    key: String,
    value: Any?,
) {
    setUserIdentity(key, value)
}
