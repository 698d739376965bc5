/*
 * Pairs the chosen update type with the store's update info.
 */
package app.windy.store.utils.google.update

data class GoogleAppUpdateData(
    val type: GoogleAppUpdateType,
    val info: com.google.android.play.core.appupdate.AppUpdateInfo
)
