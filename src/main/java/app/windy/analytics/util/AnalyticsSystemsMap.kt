/*
 * Holds one tracker per system type and runs a suspending action on each tracker whose type isn't
 * excluded.
 */
package app.windy.analytics.util

import app.windy.analytics.domain.AnalyticsSystemType
import app.analytics.AbstractAnalyticsTracker

class AnalyticsSystemsMap(private val systems: Map<AnalyticsSystemType, AbstractAnalyticsTracker<*>>) {

    suspend fun forEach(
        vararg filters: AnalyticsSystemType,
        action: suspend (analyticsSystem: AbstractAnalyticsTracker<*>) -> Unit
    ) {

        // With no filters, every tracker runs.
        systems.filterNot {
            it.key in filters
        }.values.forEach { action(it) }
    }
}
