package lowmemory

import app.util.listeners.Listener

/** Told when the system runs low on memory, to drop what can be computed again. */
interface LowMemoryListener : Listener {
    fun onLowMemory()
}
