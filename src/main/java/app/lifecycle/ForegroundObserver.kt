/*
 * Keeps the tracker's isInForeground flag in step with the lifecycle: true after ON_START, false
 * after ON_STOP, and unchanged by any other event.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 生命周期观察者
 */
class ForegroundObserver(val manager: ForegroundTracker) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event === Lifecycle.Event.ON_START) {
            manager.isInForeground = true
        } else if (event === Lifecycle.Event.ON_STOP) {
            manager.isInForeground = false
        }
    }

}
