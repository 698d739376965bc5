/*
 * Runs setUserIdentityBlock inside synchronizedRun, passing key and value by name because the
 * vararg exclude comes first.
 */
package app.windy.analytics.presentation

import app.windy.analytics.domain.AnalyticsSystemType

internal suspend fun AnalyticsManager.setUserIdentityScope(
    vararg exclude: AnalyticsSystemType,
    key: String,
    value: Any?,
) {
    synchronizedRun {
        setUserIdentityBlock(*exclude, key = key, value = value)
    }
}
