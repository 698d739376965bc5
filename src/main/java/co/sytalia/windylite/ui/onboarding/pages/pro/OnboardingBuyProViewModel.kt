/*
 * Turns the repository's state stream into the user's pro status as a nullable boolean.
 */
package co.sytalia.windylite.ui.onboarding.pages.pro

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import web2web.Web2WebStateRepository

class OnboardingBuyProViewModel(
    private val web2WebStateRepository: Web2WebStateRepository,
) : ViewModel() {
    /**
     * The map runs on IO, and repeated equal values are dropped before they reach collectors.
     */
    val isUserPro: Flow<Boolean?>
        get() = web2WebStateRepository.state
            .map { it.isPro }
            .flowOn(Dispatchers.IO)
            .distinctUntilChanged()
}
