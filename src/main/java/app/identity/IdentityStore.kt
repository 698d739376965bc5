/*
 * Keeps the current Identity under a fair read-write lock and, after each replacement, passes the
 * new value to a copy of the listener set, but only when it differs by value from the old one.
 */
package app.identity

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write

class IdentityStore {
    private val lock = ReentrantReadWriteLock(true)

    private var identity: Identity = Identity()

    private val monitor = Any()
    private val listeners = mutableSetOf<(Identity) -> Unit>()

    fun setIdentity(identity: Identity) {
        // The write lock covers only the swap and hands back the old value, so the comparison and
        // listener calls run with no lock held.
        val current = lock.write {
            val previous = this.identity
            this.identity = identity
            previous
        }

        // Listeners are only notified when the identity actually changed
        if (identity != current) {
            val snapshot = synchronized(monitor) { listeners.toSet() }
            snapshot.forEach { listener ->
                listener.invoke(identity)
            }
        }
    }

}
