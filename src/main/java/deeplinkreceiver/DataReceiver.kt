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
    var listener: DataListener? = null

    abstract suspend fun startReceiving()

    suspend fun connect() {
        startReceiving()
    }

    suspend fun disconnect() {
        listener = null
    }
}
