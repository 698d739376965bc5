/*
 * Pushes a new boolean to every registered observer while holding the repository lock.
 */
package co.sytalia.windylite.userdata

internal fun UserDataRepository.notifyObservers(value: Boolean) {
    synchronized(lock) {
        observers.forEach { observer -> observer.onChanged(value) }
    }
}
