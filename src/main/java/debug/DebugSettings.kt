package debug

import android.util.Log
import preferences.PreferencesProvider

/**
 * The app's debug log. Every message and failure goes to android.util.Log under [TAG]; "report"
 * calls are logged the same way, since no crash reporter is attached. The other DebugSettings names
 * (diagnostics., f7., debugging., debugtools., debug.DebugOptions) are this class.
 */
class DebugSettings(val preferences: PreferencesProvider) {

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun info(message: String) {
        Log.i(TAG, message)
    }

    fun warn(message: String) {
        Log.w(TAG, message)
    }

    fun error(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    fun logError(message: String) {
        Log.e(TAG, message)
    }

    fun logError(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    fun logException(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    fun reportError(message: String) {
        Log.e(TAG, message)
    }

    fun reportError(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    fun reportException(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }

    companion object {
        const val TAG = "DebugSettings"
    }
}
