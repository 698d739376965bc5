/*
 * Keeps recycled item views for the widget list, capping pooled views for each view type set in
 * init, and observes the given lifecycle owner so every pooled view is dropped when that owner is
 * destroyed.
 */
package co.sytalia.windylite.presentation.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

class WidgetsViewPool(
    lifecycleOwner: LifecycleOwner,
) : RecyclerView.RecycledViewPool(), LifecycleObserver {

    init {

        // View types of the widget list items, five pooled views each
        setMaxRecycledViews(1534, 5)
        setMaxRecycledViews(1535, 5)
        setMaxRecycledViews(1536, 5)
        setMaxRecycledViews(1537, 5)
        setMaxRecycledViews(1538, 5)

        // Registering here ties the pool to the owner from construction on, so the annotated
        // methods below run on its lifecycle events.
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
