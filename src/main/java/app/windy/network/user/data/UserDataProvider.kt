package app.windy.network.user.data

import android.app.Application

/**
 * What the request headers of UserDataInterceptor carry about this app and device.
 */
interface UserDataProvider {
    val application: Application
    val deviceModel: String
    val version: String

    fun getUserId(): String
}
