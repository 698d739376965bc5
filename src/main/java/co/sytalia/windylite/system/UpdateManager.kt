/*
 * Ties an AppUpdateManager to a FragmentActivity's lifecycle: on construction it registers itself
 * as the update manager's listener and as an observer of the activity's lifecycle. It keeps two
 * flags, one for a finished check and one for a started update flow.
 */
package co.sytalia.windylite.system

import android.app.Activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import app.update.state.AppUpdateManager

class UpdateManager(
    private val context: Activity,
    val appUpdateManager: AppUpdateManager
) : DefaultLifecycleObserver {
    var updateChecked: Boolean = false

    /** Set once an update flow was started, so it starts only once. */
    var updateRequested: Boolean = false


    init {
        appUpdateManager.updateListener = this
        // Registering in the constructor means lifecycle events reach this object from creation
        // on, including the catch-up events that a lifecycle already past CREATED delivers to a
        // new observer.
        getActivity().lifecycle.addObserver(this)
    }

    /**
     * The activity passed in must be a FragmentActivity; any other Activity makes this cast, and
     * so construction, throw a ClassCastException.
     */
    private fun getActivity(): FragmentActivity {
        return context as FragmentActivity
    }

    fun requireActivity(): FragmentActivity = getActivity()

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

}
