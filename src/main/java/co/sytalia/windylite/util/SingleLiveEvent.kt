package co.sytalia.windylite.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A lifecycle-aware observable that sends only new updates after subscription.
 *
 * This avoids a common problem with events: on configuration change (like rotation) an update
 * can be emitted if the observer is active. The observer is only called once for each value
 * that is set.
 */
class SingleLiveEvent : MutableLiveData<Any>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in Any>) {
        super.observe(owner) {
            // compareAndSet clears the flag for the first delivery, so later or re-attached
            // observers skip that value.
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
    }

    override fun setValue(value: Any?) {
        // The flag is set before passing the value on, so the wrapped observer sees it as pending.
        pending.set(true)
        super.setValue(value)
    }

}
