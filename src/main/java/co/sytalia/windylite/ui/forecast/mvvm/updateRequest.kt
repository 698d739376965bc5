/*
 * Publishes the latest radar timeline timestamp that is not in the future. Nothing is published
 * when the timeline is missing or every timestamp lies ahead.
 */
package co.sytalia.windylite.ui.forecast.mvvm

import app.social.TimeUtils
import co.sytalia.windylite.repository.MapDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateRequest(
    mapDataRepository: MapDataRepository,
    setValue: (Long) -> Unit
) {
    val timeline = withContext(Dispatchers.IO) {
        getTimeline(mapDataRepository)
    }

    if (timeline != null) {
        val currentTimeInSeconds = TimeUtils.currentTimeSeconds()
        // Timestamps are in seconds; for example, periods [100, 200, 300] at time 250 give 200.
        val bestPast = timeline.sorted().filter { it <= currentTimeInSeconds }.maxOrNull()

        if (bestPast != null) {
            setValue(bestPast)
        }
    }
}
