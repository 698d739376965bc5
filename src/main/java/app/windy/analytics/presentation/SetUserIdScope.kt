/*
 * Wraps setUserIdBlock(userId) in synchronizedRun and does nothing else.
 */
package app.windy.analytics.presentation

internal suspend fun AnalyticsManager.setUserIdScope(userId: String) {
    synchronizedRun {
        setUserIdBlock(userId)
    }
}
