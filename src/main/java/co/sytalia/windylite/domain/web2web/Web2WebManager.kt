/*
 * Watches the session's onboarding flag and records a deep-link promo code only while that flag is
 * false. The observer runs on IO inside the given scope and writes a volatile field.
 * registerPromoCode reads that field from its caller's thread, then sends an analytics event,
 * saves a Web2WebState marked true, and launches a remote user-data update.
 */
package co.sytalia.windylite.domain.web2web

import co.sytalia.windylite.analytics.CynoVikAnalyticsManager
import co.sytalia.windylite.core.session.CynovikSessionManager
import co.sytalia.windylite.userdata.UserDataRepository
import co.sytalia.windylite.userdata.updateWithRemoteData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import web2webstate.Web2WebState
import web2webstate.Web2WebStateRepository

class Web2WebManager(
    private val sessionManager: CynovikSessionManager,
    private val analyticsManager: CynoVikAnalyticsManager,
    private val web2WebStateRepository: Web2WebStateRepository,
    private val userDataRepository: UserDataRepository,
    private val scope: CoroutineScope
) {

    /**
     * Stays false until the session flow first emits, so codes registered before then are
     * accepted.
     */
    @Volatile var promoCodeEnabled = false
    var startObserveJob: Job? = null

    init {
        // Collection lasts until the scope or this job is cancelled.
        startObserveJob = scope.launch(Dispatchers.IO) {
            sessionManager.observeSession()
                .map { session -> session.isOnboardingCompleted }
                .flowOn(Dispatchers.IO)
                .distinctUntilChanged()
                .collect { isOnboardingCompleted ->
                    promoCodeEnabled = isOnboardingCompleted
                }
        }
    }

    fun registerPromoCode(promoCode: String) {
        if (promoCodeEnabled) {
            return
        }

        analyticsManager.sendEvent(null, "setup_lazy_promocode")
        web2WebStateRepository.store.save(Web2WebState(true, promoCode))
        // The state is saved before this launch, and a failing remote update leaves the save in
        // place.
        scope.launch(Dispatchers.IO) {
            userDataRepository.updateWithRemoteData(promoCode)
        }
    }
}
