/*
 * Turns incoming deep link data into paywall actions and hands them to registered dependency
 * holders. The constructor makes this object the receiver's listener, and connect and disconnect
 * run the receiver's calls on an IO scope. parse builds a PromoCode or SkipPaywall from the
 * promocode parameter on that scope. It then switches to the main thread and, while holding lock,
 * either queues the action when no listener is registered or passes it to each listener. parse
 * reads listeners and writes pendingActions only inside that lock.
 */
package app.windy.deeplink

import co.sytalia.windylite.domain.deeplink.DeepLinkHolder
import co.sytalia.windylite.domain.deeplink.DeeplinkDependencies

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import l3.DeeplinkAction

import m3.DataListener
import m3.DataReceiver
import m3.DeeplinkData

import app.paywall.PromoCode
import app.paywall.SkipPaywall

class DeeplinkManager(
    private val dataReceiver: DataReceiver,
    private val factory: DeepLinkHolder,
) : DataListener {


    val lock = Any()

    /**
     * A SupervisorJob keeps one failed launch from cancelling the whole scope, so later parse
     * calls still run.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(job + Dispatchers.IO)

    val listeners = LinkedHashSet<DeeplinkDependencies>()
    val pendingActions = ArrayList<DeeplinkAction>()


    init {
        dataReceiver.listener = this
    }

    fun connect() {
        scope.launch { dataReceiver.connect() }
    }

    override fun parse(data: DeeplinkData) {
        scope.launch {
            // An unknown deeplink value, a missing promocode parameter or one that is not a String
            // all give null, and then nothing is queued or sent.
            val action = when (data.deeplinkValue) {
                "promocode" -> {
                    (data.params["promocode"] as? String)?.let { PromoCode(it) }
                }
                "onb_signup_skip_paywall" -> {
                    (data.params["promocode"] as? String)?.let { SkipPaywall(it) }
                }
                else -> null
            }

            if (action != null)
                withContext(Dispatchers.Main) {
                    synchronized(lock) {
                        if (listeners.isEmpty())
                            pendingActions.add(action)
                        else {
                            listeners.forEach { listener ->
                                when (action) {
                                    is SkipPaywall -> {
                                        listener.web2WebManager.registerPromoCode(action.code)
                                    }
                                    is PromoCode -> {
                                        listener.promoUpdates.trySend(action)
                                    }
                                }
                            }
                        }
                    }
                }
        }
    }

    fun disconnect() {
        // Only the work under way is cancelled: the shared manager takes links again after the
        // next connect. The disconnect is launched after it, so it is not cancelled itself.
        job.cancelChildren()
        scope.launch { dataReceiver.disconnect() }
    }
}
