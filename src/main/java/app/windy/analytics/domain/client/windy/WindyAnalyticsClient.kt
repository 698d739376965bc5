package app.windy.analytics.domain.client.windy

import android.os.Bundle

class WindyAnalyticsClient {

    suspend fun sendIdentitiesAndRemoveFromBuffer(identities: Map<String, String>) {
        TODO()
    }

    suspend fun logEvent(name: String?, bundle: Bundle?) {
        TODO()
    }

    suspend fun flushEvents() {
        TODO()
    }

    suspend fun flushIdentities() {
        TODO()
    }
}
