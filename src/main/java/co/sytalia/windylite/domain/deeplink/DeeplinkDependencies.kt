/*
 * Bundles the deep-link and web-to-web managers with a conflated promo-code channel, which keeps
 * only the newest unreceived promo and replaces an older one.
 */
package co.sytalia.windylite.domain.deeplink

import app.paywall.PromoCode
import app.windy.deeplink.DeeplinkManager
import co.sytalia.windylite.domain.web2web.Web2WebManager
import diagnostics.DebugSettings
import kotlinx.coroutines.channels.Channel

class DeeplinkDependencies(
    val deeplinkManager: DeeplinkManager,
    val web2WebManager: Web2WebManager,
    debug: DebugSettings
) {
    /** Promos from deep links, each offered once through MainViewModel.promoUpdates. */
    val promoUpdates = Channel<PromoCode>(Channel.CONFLATED)
}
