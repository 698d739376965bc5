/*
 * Wraps the logEvents call for a bulk event batch in callApiForSuccess.
 */
package app.windy.network.wrapper

import app.windy.network.data.analytics.WindyBulkEvent

internal suspend fun AnalyticsApiWrapper.logEventsBlock(events: WindyBulkEvent) =
    callApiForSuccess { logEvents(events) }
