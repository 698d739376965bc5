package co.sytalia.windylite.presentation.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * Shares cached item views across widget lists and drops them all when the owner is destroyed.
 */
class WidgetsViewPool(
    lifecycleOwner: LifecycleOwner,
) : RecyclerView.RecycledViewPool(), LifecycleObserver {

    init {

        // View types of the widget list items
        j(1534)
        j(1535)
        j(1536)
        j(1537)
        j(1538)

        // Registering here is what makes clearViews run on ON_DESTROY, so pooled views do not
        // outlive the owner.
        lifecycleOwner.lifecycle.addObserver(this@WidgetsViewPool)

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun clearViews() {
        clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun populateViews() {

    }


}
