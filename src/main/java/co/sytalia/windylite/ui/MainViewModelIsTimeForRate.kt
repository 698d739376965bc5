package co.sytalia.windylite.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Determines if it's time to prompt for an app review.
 */
internal suspend fun MainViewModel.isTimeForRate(): Boolean {
    // Reads only the first session value. Returns true from the third launch on: 2 gives false, 3
    // or 7 give true.
    return sessionManager.observeSession()
        .map { it.launchCount }
        .flowOn(Dispatchers.IO)
        .distinctUntilChanged()
        .first() >= 3
}
