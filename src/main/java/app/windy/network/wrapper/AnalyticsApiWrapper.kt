/*
 * Sends analytics event batches and user identity maps to the server on the IO dispatcher,
 * reducing each request's outcome to a Boolean through the base class's post helper.
 */
package app.windy.network.wrapper

import app.windy.network.data.analytics.WindyBulkEvent
import app.windy.network.wrapper.base.ApiWrapper
import diagnostics.DebugSettings
import app.logging.AnalyticsEventFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import api.WindyApiContext

class AnalyticsApiWrapper(apiProvider: WindyApiContext, debug: DebugSettings, errorMapper: AnalyticsEventFactory) : ApiWrapper(apiProvider, debug, errorMapper) {
    internal suspend fun logEvents(data: WindyBulkEvent) = withContext(Dispatchers.IO) {
        safeApiPostResult {
            it.logEvents(data)
        }
    }

    /**
     * The map is passed to the service unchanged, null values included; false means a non-success
     * result or a logged exception.
     */
    internal suspend fun setArrayUserIdentities(userTree: Map<String, String?>) =
        withContext(Dispatchers.IO) {
            safeApiPostResult {
                it.setUserIdentities(userTree)
            }
        }
}
