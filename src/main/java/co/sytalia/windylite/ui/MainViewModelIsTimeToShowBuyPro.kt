package co.sytalia.windylite.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * Determines if it's time to show the "Buy Pro" option.
 * A/B test of buy pro on start
 */
internal suspend fun MainViewModel.isTimeToShowBuyPro(): Boolean {
    // Unlike the rate check, this needs exactly the third launch, so launch 4 gives false.
    val launchCount = sessionManager.observeSession()
        .map { it.launchCount }
        .flowOn(Dispatchers.IO)
        .distinctUntilChanged()
        .first()

    // Check if the launch count matches and the A/B test variance is enabled
    val shouldShowBuyPro = launchCount == 3 &&
        config.testManager.getInt("ab_buy_pro_on_start") == 1 &&
        !userData.isPro()

    return shouldShowBuyPro
}
