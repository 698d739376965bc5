package co.sytalia.windylite.repository

import android.content.Context
import co.sytalia.windylite.api.response.ResponseResult
import co.sytalia.windylite.api.response.WindyResponse
import debug.DebugSettings
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response
import retrofit2.await
import retrofit2.awaitResponse
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

abstract class BaseRepository(
    context: Context,
    val debug: DebugSettings,
) {
    // Returns the raw body, or null after reporting the failure.
    suspend fun safeApiBody(
        apiCall: suspend () -> Call<ResponseBody>,
        errorMessage: String,
    ): ResponseBody? =
        try {
            // await() throws on a non-2xx status or an empty body, so every failure ends in the
            // catch and returns null.
            apiCall.invoke().await()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            debug.reportException(e)
            null
        }.apply {
            // A thrown failure is reported twice: first the exception, then errorMessage.
            if (this == null) {
                debug.reportError(errorMessage)
            }
        }


    /**
     * Only a Success result yields a response. An error is reported but returns null, and
     * errorMessage reaches the report only inside the ApiException.
     */
    suspend fun <T> safeApiCall(
        apiCall: suspend () -> Call<T>,
        errorMessage: String,
    ): WindyResponse<*>? =
        safeApiResult(apiCall, errorMessage).let { result ->
            when (result) {
                is SuccessResult -> result.data as WindyResponse<*>
                is ErrorResult -> {
                    debug.reportException(result.exception)
                    null
                }
                else -> null
            }
        }

    suspend fun <T> safeApiResult(
        call: suspend () -> Call<T>,
        errorMessage: String,
    ): RepositoryBase =
        try {
            // awaitResponse() does not throw on HTTP errors: a non-2xx reply has no body and becomes
            // an ApiException carrying its status. A body that is not a WindyResponse throws below
            // and becomes an ErrorResult.
            call.invoke().awaitResponse().let { apiResult: Response<T> ->
                val apiResponse = apiResult.body() as WindyResponse<*>?
                val code = apiResult.code()    // HTTP status code
                // A 2xx reply whose result is not Success is still an error, carrying the HTTP
                // status.
                if (apiResponse?.result == ResponseResult.Success) {
                    SuccessResult(apiResponse)
                } else {
                    ErrorResult(
                        ApiException(
                            "Error Occurred during getting safe Api result, Custom ERROR - $errorMessage",
                            code
                        ))
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other Exception, including network failures, is returned here rather than thrown.
            ErrorResult(e)
        }

    /**
     * Subclassing IOException means handlers that catch IOException also catch API errors; the
     * details are in errorMessage and errorCode.
     */
    class ApiException(
        val errorMessage:String,
        val errorCode:Int
    ):IOException()
}
