package app.windy.analytics.presentation

// Body of the coroutine launched by AnalyticsManager.onSessionEnded.
internal suspend fun AnalyticsManager.onSessionEndedBody() {
    synchronizedRun {
        // Each analytics system gets onSessionEnded when the session ends, in list order.
        analyticsSystems.forEach { analyticsSystem ->
            analyticsSystem.onSessionEnded()
        }
    }
}
