/*
 * Builds the two WindyService clients that the rest of the app uses. Both clients share a base
 * URL, a Gson-backed converter, 120-second timeouts and one user-data interceptor. apiService also
 * keeps responses in a disk cache and adds the app-context interceptor. apiServiceNoCache has
 * neither. All setup runs once in init, so both services are ready as soon as the constructor
 * returns.
 */
package co.sytalia.windylite.api

import android.content.Context
import app.windy.network.user.data.UserDataInterceptor
import app.windy.network.user.data.UserDataProvider
import store.AppStoreNameMapper
import com.google.gson.Gson
import converter.RetrofitConverterFactory
import f7.DebugSettings
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import network.HttpLogConfig
import retrofit2.Retrofit
import java.io.File
import java.util.concurrent.TimeUnit

class WindyApiFactory(
    application: Context,
    val userDataProvider: UserDataProvider,
    val appStoreNameMapper: AppStoreNameMapper,
    debug: DebugSettings
) {
    val apiService: WindyService
    val apiServiceNoCache: WindyService

    init {
        // A lazy local is created on its first read, which is the first builder's addInterceptor
        // call. The second builder then reuses that same instance.
        val userDataInterceptor by lazy { UserDataInterceptor(userDataProvider, appStoreNameMapper) }
        // The size is 10L * 1024 * 1024 = 10,485,760 bytes, and the Long literal keeps the product
        // in Long.
        val cache = Cache(File(application.cacheDir, "http-cache"), 10L * 1024 * 1024)
        val contextInterceptor = AppContextInterceptor(application)
        // The logging interceptor is configured but not attached to any client
        val loggingInterceptor = HttpLogConfig()
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        // OkHttp runs application interceptors in the order they are added, so user data goes
        // first, then the context, then the server address.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .cache(cache)
            .addInterceptor(userDataInterceptor)
            .addInterceptor(contextInterceptor)
            .addInterceptor(ServerAddressInterceptor())
            .build()

        // Without cache(), responses are neither read from nor written to the http-cache
        // directory, and the context interceptor is also left out here.
        val okHttpClientNoCache = OkHttpClient.Builder()
            .connectTimeout(120, TimeUnit.SECONDS)
            .readTimeout(120, TimeUnit.SECONDS)
            .writeTimeout(120, TimeUnit.SECONDS)
            .addInterceptor(userDataInterceptor)
            .addInterceptor(ServerAddressInterceptor())
            .build()

        apiService = createRetrofit(okHttpClient).create(WindyService::class.java)
        apiServiceNoCache = createRetrofit(okHttpClientNoCache).create(WindyService::class.java)
    }

    /**
     * Both clients go through this method, so a change to the base URL or converter applies to
     * both services at once.
     */
    private fun createRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://api.forecast.example/")
            .addConverterFactory(RetrofitConverterFactory(Gson()))
            .build()
    }
}
