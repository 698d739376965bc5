/*
 * Forwards the stored key and nullable params Bundle unchanged to a tracker's logEvent each time
 * it is invoked.
 */
package app.windy.analytics.presentation

import android.os.Bundle
import app.analytics.AbstractAnalyticsTracker

internal class LogEventTrackerAction(
    private val key: String,
    private val params: Bundle?
) : suspend (AbstractAnalyticsTracker<*>) -> Unit {
    override suspend fun invoke(tracker: AbstractAnalyticsTracker<*>) {
        tracker.logEvent(key, params)
    }
}
