/*
 * Sets one key/value identity on each tracker that analyticsSystems.forEach yields with exclude,
 * leaving value unconverted and possibly null.
 */
package app.windy.analytics.presentation

import app.windy.analytics.domain.AnalyticsSystemType

internal suspend fun AnalyticsManager.setUserIdentityBlock(
    vararg exclude: AnalyticsSystemType,
    key: String,
    value: Any?,
) {
    analyticsSystems.forEach(*exclude) {
        it.setUserIdentityProperty(key, value)
    }
}
