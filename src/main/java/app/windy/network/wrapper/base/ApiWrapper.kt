/*
 * Base for the network wrappers: it lazily builds a Retrofit service for the Windy API type, keeps
 * it in the provider's cache, and runs each subclass request through a helper that turns failures
 * into null or false. Exceptions are handed to the debug settings for logging.
 */
package app.windy.network.wrapper.base

import app.windy.network.api.ApiType
import app.windy.network.data.base.WindyEmptyResponse
import app.windy.network.data.base.WindyResponse
import app.windy.network.data.base.WindyResult
import app.windy.network.user.data.UserDataInterceptor
import co.sytalia.windylite.api.ServerAddressInterceptor
import com.google.gson.Gson
import converter.RetrofitConverterFactory
import diagnostics.DebugSettings
import app.logging.AnalyticsEventFactory
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.await
import api.WindyApi
import api.WindyApiContext

abstract class ApiWrapper(private val apiProvider: WindyApiContext, private val debug: DebugSettings, errorMapper: AnalyticsEventFactory) {
    private fun getApiService(): WindyApi {
        // Fails fast when the provider has no environment configured
        apiProvider.apiTypeProvider.javaClass
        val type = ApiType.ApiWindy
        // The cache belongs to the provider, so wrappers sharing one provider reuse the same
        // service and HTTP client.
        val cache = apiProvider.cache
        // The service is created once per API type and cached in the provider
        var api = cache[type] as WindyApi?
        if (api == null) {
            // Each timeout is 120 seconds; the interceptors run in the order added, user data
            // first, then server address.
            val client = OkHttpClient.Builder()
                .connectTimeout(120L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)
                .writeTimeout(120L, TimeUnit.SECONDS)
                .addInterceptor(UserDataInterceptor(apiProvider.userDataProvider, apiProvider.storeNameMapper))
                .addInterceptor(ServerAddressInterceptor())
                .build()
            // Retrofit uses the first converter factory that returns a converter for a type, so
            // the Gson-backed factory is asked before the debug-backed one.
            api = Retrofit.Builder()
                .baseUrl(type.url)
                .addConverterFactory(RetrofitConverterFactory(Gson()))
                .addConverterFactory(RetrofitConverterFactory(apiProvider.debug))
                .client(client)
                .build()
                .create(WindyApi::class.java)
            cache[type] = api
        }
        return api
    }

    internal suspend fun <T : Any> safeApiGet(api: suspend (WindyApi) -> Call<WindyResponse<T>>): T? {
        return try {
            val response = api(getApiService()).await()
            // A reply whose result isn't Success yields null even when it carries a payload; any
            // exception from building or awaiting the call is logged and also yields null.
            return if (response.result == WindyResult.Success) response.response else null
        } catch (ex: Exception) {
            debug.logException(ex)
            null
        }
    }

    internal suspend fun safeApiPostResult(api: suspend (WindyApi) -> Call<WindyEmptyResponse>): Boolean {
        return try {
            val response = api(getApiService()).await()
            // Cancellation is rethrown before the general catch so the calling coroutine still
            // stops; other exceptions are logged and become false.
            response?.result == WindyResult.Success
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            debug.logException(ex)
            false
        }
    }
}
