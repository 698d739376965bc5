package app.locks

import java.util.concurrent.locks.Lock

/**
 * A wrapper for the Java Lock interface.
 */
open class LockWrapper(val lock: Lock) : Lockable {
    override fun lock() {
        lock.lock()
    }

    /**
     * Final so subclasses can change how locking happens but not how the lock is released.
     */
    final override fun unlock() {
        lock.unlock()
    }
}
