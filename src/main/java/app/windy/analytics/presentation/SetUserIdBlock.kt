/*
 * Passes userId to sendUserIdIdentity for each tracker that analyticsSystems.forEach yields.
 */
package app.windy.analytics.presentation

internal suspend fun AnalyticsManager.setUserIdBlock(userId: String) {
    analyticsSystems.forEach {
        it.sendUserIdIdentity(userId)
    }
}
