/*
 * Rewrites each outgoing request as cache-only when the device reports no connected network, and
 * otherwise passes it through unchanged.
 */
package co.sytalia.windylite.api

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Without a network connection, requests are answered from the HTTP cache only.
 */
class AppContextInterceptor(context: Context) : Interceptor {

    /**
     * applicationContext can be null for some contexts, so the given context is the fallback.
     */
    private val appContext = context.applicationContext ?: context

    override fun intercept(chain: Interceptor.Chain): Response {
        val connectivity = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        @Suppress("DEPRECATION")
        val online = connectivity?.activeNetworkInfo?.isConnected ?: true
        val request = if (online) {
            chain.request()
        } else {
            // FORCE_CACHE lets OkHttp answer only from its cache. A request with no cached
            // response gets a 504 instead of reaching the network.
            chain.request().newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }
        return chain.proceed(request)
    }
}
