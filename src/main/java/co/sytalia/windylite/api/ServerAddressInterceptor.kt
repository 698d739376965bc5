package co.sytalia.windylite.api

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The one setting that points the app's servers at this machine: when the system property
 * `cynovik.server` holds a URL (tests and the start command set it to the stand-in server), each
 * request keeps its path and query but goes to that scheme, host and port. Without it, requests go
 * where the base URLs say.
 */
class ServerAddressInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val server = System.getProperty(PROPERTY)?.toHttpUrlOrNull() ?: return chain.proceed(request)
        val url = request.url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {
        const val PROPERTY = "cynovik.server"
    }
}
