/*
 * Fetches remote user data on the IO dispatcher; if nothing comes back it returns early, otherwise
 * it marks sync done, sets pro status and stores the user id.
 */
package co.sytalia.windylite.userdata

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UserDataRepository.updateWithRemoteData(promocode: String?) {

    val remoteUserData = withContext(Dispatchers.IO) {
        getRemoteData(promocode)
    } ?: return

    userDataSyncStatus.preferences.edit().putBoolean(
        "sync_status", true
    ).apply()

    // The user counts as pro unless pro is null or "free".
    setPro(remoteUserData.pro != null && remoteUserData.pro != "free")

    val userId = remoteUserData.userId
    preferences.edit().putString("user_id_key", userId).apply()
}
