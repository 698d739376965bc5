/*
 * Adds client identity to every outgoing OkHttp request: it appends a userID query parameter from
 * the device ID client, sets app, platform, device, locale, store and package headers, then passes
 * the rebuilt request down the chain.
 */
package app.windy.network.user.data

import app.windy.core.app.AppStoreName
import store.AppStoreNameMapper
import co.sytalia.windylite.core.DeviceUserDataProvider
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.Response

class UserDataInterceptor(
    private val provider: UserDataProvider,
    private val storeNameMapper: AppStoreNameMapper) : Interceptor {

    /**
     * Resolved on the first request and then cached; the exhaustive when turns each store enum
     * value into the string sent as App-Store.
     */
    private val storeName: String by lazy {
        when (storeNameMapper.appStoreName()) {
            AppStoreName.GooglePlay -> "google"
            AppStoreName.AppGallery -> "huawei"
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        with(chain) {
            val originalRequest = request()
            val httpUrl = originalRequest.url.newBuilder()
                .addQueryParameter(
                    "userID",
                    (provider as DeviceUserDataProvider).deviceIdClient.getDeviceId()
                ).build()

            // header() replaces any value already set under the same name instead of adding a
            // second one.
            val requestBuilder = originalRequest.newBuilder()
                .url(httpUrl)
                .header("App-Version", provider.version)
                .header("App-Platform", "android")
                .header("App-Device", provider.deviceModel)
                .header("App-Locale", Locale.getDefault().toString())
                .header("App-Store", storeName)
                .header("App-Identifier", provider.application.packageName)
            val request = requestBuilder.build()
            return proceed(request)
        }
    }

}
