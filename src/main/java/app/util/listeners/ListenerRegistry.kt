/*
 * Keeps listeners in insertion order with duplicates dropped, adding each one under a shared lock.
 */
package app.util.listeners

class ListenerRegistry {

    val lock = Any()
    val listeners = LinkedHashSet<Listener>()

    fun addListener(listener: Listener) {
        synchronized(lock) {
            listeners.add(listener)
        }
    }
}
