/*
 * Opens the private user_data_sync_prefs preferences file and exposes it to this module only.
 */
package co.sytalia.windylite.userdata

import android.content.Context
import android.content.SharedPreferences

class UserDataSyncStatus(context: Context) {
    internal val preferences: SharedPreferences = context.getSharedPreferences(
        "user_data_sync_prefs",
        Context.MODE_PRIVATE
    )
}
