/*
 * Gives an observer that can be added to any lifecycle owner without reacting to its events, since
 * each of the six callbacks just returns Unit.
 */
package app.windy.core.ui.callback

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleCallback : DefaultLifecycleObserver
{
    override fun onCreate(owner: LifecycleOwner) = Unit

    // All overrides do nothing.
    override fun onDestroy(owner: LifecycleOwner) = Unit

    override fun onPause(owner: LifecycleOwner) = Unit

    override fun onResume(owner: LifecycleOwner) = Unit

    override fun onStart(owner: LifecycleOwner) = Unit

    override fun onStop(owner: LifecycleOwner) = Unit
}
