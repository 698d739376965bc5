package app.windy.analytics.data

import app.windy.network.ApiRepository

import app.windy.network.wrapper.AnalyticsApiWrapper

import f7.DebugSettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnalyticsRepository(
    wrapper: AnalyticsApiWrapper,
    debug: DebugSettings
) : ApiRepository<AnalyticsApiWrapper>(wrapper, debug) {

    /**
     * The work runs in the Dispatchers.IO context; the result is whatever wrapper returns.
     */
    suspend fun setArrayUserIdentities(identities: Map<String, String>) = withContext(Dispatchers.IO) {
        // Nothing to send
        if (identities.isEmpty()) {
            // Empty input never reaches wrapper and yields false.
            return@withContext false
        }
        wrapper.setArrayUserIdentities(identities)
    }
}
