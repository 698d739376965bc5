/*
 * Builds one LogEventTrackerAction from the key and nullable params and hands it, with the
 * excluded system types, to manager.analyticsSystems.forEach. The Bundle is passed on as it is,
 * even when null.
 */
package app.windy.analytics.presentation

import android.os.Bundle
import app.windy.analytics.domain.AnalyticsSystemType

internal class LogEventSyncAction(
    private val manager: AnalyticsManager,
    private vararg val exclude: AnalyticsSystemType,
    private val key: String,
    private val params: Bundle?
) : suspend () -> Unit {
    override suspend fun invoke() {
        manager.analyticsSystems.forEach(
            *exclude,
            action = LogEventTrackerAction(
                key = key,
                params = params
            )
        )
    }
}
