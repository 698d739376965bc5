/*
 * Stringifies the non-null identity values and sends the resulting map through
 * analyticsSystems.forEach with exclude.
 */
package app.windy.analytics.presentation

import app.windy.analytics.domain.AnalyticsSystemType

internal suspend fun AnalyticsManager.setArrayUserIdentitiesBlock(
    identities: Map<String, Any?>,
    vararg exclude: AnalyticsSystemType
) {
    identities
        .filterValues { it != null }
        .mapValues { it.value.toString() }
        .also { stringIdentities ->
            analyticsSystems.forEach(*exclude) {
                it.sendStringIdentities(stringIdentities)
            }
        }
}
