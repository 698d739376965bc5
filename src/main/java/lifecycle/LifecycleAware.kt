package lifecycle

import android.os.Bundle

/**
 * A view of the main screen that follows its host's lifecycle and the user's Pro status.
 */
interface LifecycleAware {
    fun onCreate(savedInstanceState: Bundle?)

    fun onVisibilityChanged(isVisible: Boolean)

    fun updateVisibility()

    fun onLowMemory()

    fun onResume()

    fun onPause()

    fun onStop()

    fun onSaveInstanceState(outState: Bundle)

    fun onDestroy()

    fun update(value: Boolean) {}
}
