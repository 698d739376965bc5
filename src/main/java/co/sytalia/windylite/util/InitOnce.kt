/*
 * Provides a property delegate whose value can be set once; reading before it is set, or setting
 * it a second time, throws IllegalStateException.
 */
package co.sytalia.windylite.util

import androidx.annotation.Keep
import java.util.concurrent.atomic.AtomicReference
import kotlin.reflect.KProperty

@Keep
class InitOnce<T : Any> {
    private val ref = AtomicReference<T>(null)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return get()
    }

    fun initWithValue(value: T) {
        // The loop repeats only if compareAndSet fails while the reference still reads null.
        while (true) {
            if (ref.compareAndSet(null, value)) {
                return
            }
            if (ref.get() != null) {
                throw IllegalStateException("Already initialized")
            }
        }
    }

    fun get(): T {
        return ref.get() ?: throw IllegalStateException("Not initialized")
    }
}
