/*
 * Builds one OkHttp client with a disk response cache, long timeouts and two app interceptors. On
 * top of it sits a Retrofit GeocoderApi that is only created on first access.
 */
package co.sytalia.windylite.google.geocoder.api

import android.content.Context
import co.sytalia.windylite.api.AppContextInterceptor
import co.sytalia.windylite.api.ServerAddressInterceptor
import com.google.gson.Gson
import converter.RetrofitConverterFactory
import debug.DebugSettings
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import network.HttpLogConfig
import retrofit2.Retrofit
import java.io.File
import java.util.concurrent.TimeUnit

class GeocoderApiFactory(
    context: Context,
    debug: DebugSettings
) {

    val client: OkHttpClient

    val api: Lazy<GeocoderApi>

    init {
        // Capped at 10 * 1024 * 1024 = 10,485,760 bytes in a subfolder of the app cache directory.
        val cache = Cache(File(context.getCacheDir(), "geocoder-cache"), 10L * 1024 * 1024)
        val contextInterceptor = AppContextInterceptor(context)
        val logging = HttpLogConfig().apply {
            level = HttpLoggingInterceptor.Level.BODY
        }

        client = OkHttpClient.Builder().apply {
            // Connect, read and write each allow 120 seconds.
            connectTimeout(120, TimeUnit.SECONDS)
            readTimeout(120, TimeUnit.SECONDS)
            writeTimeout(120, TimeUnit.SECONDS)
            cache(cache)

            // Application interceptors run in the order added, so the context interceptor sees
            // each request first.
            addInterceptor(contextInterceptor)
            addInterceptor(ServerAddressInterceptor())
        }.build()

        // Reuses client, so the cache and interceptors apply to every geocoding call.
        api = lazy {
            Retrofit.Builder().apply {
                client(client)
                val gson = Gson()
                baseUrl("https://maps.googleapis.com/")
                addConverterFactory(RetrofitConverterFactory(gson))
            }.build().create(GeocoderApi::class.java)
        }
    }
}
