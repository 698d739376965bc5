/*
 * Suspend block taking a CoroutineScope that packs the event key, the optional params Bundle and
 * the excluded systems into a LogEventSyncAction and runs it through the manager's
 * synchronizedRun.
 */
package app.windy.analytics.presentation

import android.os.Bundle
import app.windy.analytics.domain.AnalyticsSystemType
import kotlinx.coroutines.CoroutineScope

internal class LogEventScopeAction(
    private val manager: AnalyticsManager,
    private vararg val exclude: AnalyticsSystemType,
    private val key: String,
    private val params: Bundle?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Key and params must be passed by name because they follow the vararg parameter.
        manager.synchronizedRun(LogEventSyncAction(manager, *exclude, key = key, params = params))
    }
}
