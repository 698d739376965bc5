package deeplinkreceiver

import app.windy.core.sdk.ClientCache
import debug.DebugSettings

/**
 * A source of deep links; what it receives goes to [listener]. Receiving starts on [connect].
 */
abstract class DataReceiver(
    protected val provider: ClientCache,
    protected val debug: DebugSettings
) {
    private val held = ArrayList<DeeplinkData>()

    /** Data given before a listener is set (install data AppsFlyer's handler held) waits for it. */
    var listener: DataListener? = DataListener { held.add(it) }
        set(value) { field = value; held.forEach { value?.parse(it) }; held.clear() }

    abstract suspend fun startReceiving()

    suspend fun connect() {
        startReceiving()
    }

    /** AppsFlyer has no unsubscribe: the listener stays, so links reach it after the next connect. */
    suspend fun disconnect() {}
}
