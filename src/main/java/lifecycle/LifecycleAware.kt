package lifecycle

import android.os.Bundle

/**
 * A card of the forecast screen: the fragment hands each of its lifecycle calls on to every card
 * (MainScreenController.listeners). Every member has an empty default, so a card overrides only
 * what it needs.
 */
interface LifecycleAware {
    fun onCreate(savedInstanceState: Bundle?) {}

    fun onStart() {}

    fun onResume() {}

    fun onPause() {}

    fun onStop() {}

    fun onSaveInstanceState(outState: Bundle) {}

    fun onDestroy() {}

    fun onLowMemory() {}

    /**
     * The card came into or went out of the visible part of the screen.
     */
    fun onVisibilityChanged(isVisible: Boolean) {}

    /**
     * Shows or hides the card by the settings.
     */
    fun updateVisibility() {}

    /**
     * The user's Pro status changed (MainScreenController.onChanged).
     */
    fun update(value: Boolean) {}
}
