/*
 * Fetches the AppsFlyerLib client from a ClientCache wrapper and asks it for the AppsFlyer UID,
 * passing the Context the provider was built with.
 */
package app.windy.analytics.domain.client.appsflyer.uid

import android.content.Context

import app.windy.core.sdk.ClientCache

import com.appsflyer.AppsFlyerLib

class AppsFlyerUIDProvider(
    private val context: Context,
    private val sdkClientProvider: ClientCache
) {

    suspend fun getAppsFlyerUID() = sdkClientProvider
        .getWrapper(AppsFlyerLib::class.java)
        .getClient()
        .getAppsFlyerUID(context)
}
