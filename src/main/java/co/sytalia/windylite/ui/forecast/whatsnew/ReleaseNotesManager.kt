package co.sytalia.windylite.ui.forecast.whatsnew

import android.content.Context
import android.os.Build
import co.sytalia.windylite.core.session.CynovikSessionManager
import debug.DebugSettings

/**
 * Tells the forecast screen whether the app was updated since the last check (ProviderFactory 77
 * builds it and sets debug).
 */
class ReleaseNotesManager(
    private val context: Context,
    private val sessionManager: CynovikSessionManager
) {
    lateinit var debug: DebugSettings

    private val preferences = context.getSharedPreferences("release_notes", Context.MODE_PRIVATE)

    /**
     * The first check after install only stores the version, so only an update counts as new.
     */
    fun checkVersion(callback: (Boolean) -> Unit) {
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        @Suppress("DEPRECATION")
        val version = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo.longVersionCode
        } else {
            packageInfo.versionCode.toLong()
        }
        val lastVersion = preferences.getLong("last_version", -1L)
        preferences.edit().putLong("last_version", version).apply()
        callback(lastVersion != -1L && lastVersion != version)
    }
}
