/*
 * Bundles the dependencies that API code shares with one mutable cache map.
 */
package api

import app.windy.network.user.data.UserDataProvider
import co.sytalia.windylite.core.DebugSettings
import debug.DebugOptions
import store.AppStoreNameMapper

class WindyApiContext(
    val userDataProvider: UserDataProvider,
    val apiTypeProvider: DebugSettings,
    val storeNameMapper: AppStoreNameMapper,
    val debug: DebugOptions
) {
    /**
     * Keys and values are Any, so every reader must cast what it gets.
     */
    val cache = mutableMapOf<Any, Any>()
}
