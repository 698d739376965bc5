package app.windy.analytics.presentation

// Body of the coroutine launched by AnalyticsManager.onSessionStarted.
internal suspend fun AnalyticsManager.onSessionStartedBody() {
    synchronizedRun {
        // Each analytics system calls onSessionStarted at session start, one after another.
        analyticsSystems.forEach { analyticsSystem ->
            analyticsSystem.onSessionStarted()
        }
    }
}
