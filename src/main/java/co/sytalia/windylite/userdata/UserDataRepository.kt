package co.sytalia.windylite.userdata

import android.content.Context
import co.sytalia.windylite.api.WindyService
import co.sytalia.windylite.repository.BaseRepository
import debug.DebugSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class UserDataRepository(
    internal val api: WindyService,
    internal val userDataSyncStatus: UserDataSyncStatus,
    context: Context,
    debug: DebugSettings
) : BaseRepository(context, debug) {

    internal val lock = Any()

    internal val preferences = context.getSharedPreferences(
        "user_data",
        Context.MODE_PRIVATE
    )

    internal val observers = mutableSetOf<UserDataListener>()

    fun addObserver(observer: UserDataListener) {
        synchronized(lock) {
            observers.add(observer)
            // New observers get the stored value at once, on the caller's thread, while the lock
            // is held.
            observer.onChanged(isPro())
        }
    }

    fun isPro(): Boolean {
        // False until a value has been stored.
        return preferences.getBoolean(KEY_IS_PRO, false)
    }

    fun setPro(pro: Boolean) {
        preferences.edit().putBoolean(KEY_IS_PRO, pro).apply()
        // Observers are notified on the main thread.
        GlobalScope.launch(Dispatchers.Main) {
            // Same lock as addObserver, so the set is not changed while it is being iterated.
            synchronized(lock) {
                observers.forEach { it.onChanged(pro) }
            }
        }
    }

    companion object {
        private const val KEY_IS_PRO = "is_pro"
    }
}
