/*
 * Checks that the converter from RetrofitConverterFactory reads server JSON keyed "status",
 * "response" and "timePeriod" into WindyResponse's result and periods.
 */
package converter

import co.sytalia.windylite.api.model.TimePeriod
import co.sytalia.windylite.api.response.ResponseResult
import co.sytalia.windylite.api.response.WindyResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit

class RetrofitConverterFactoryTest {

    @Test
    fun serverJsonIsReadUnderTheServerKeys() {
        // Retrofit's builder needs a base URL even though no request is made here.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.forecast.example/")
            .addConverterFactory(RetrofitConverterFactory(Gson()))
            .build()
        // The anonymous TypeToken keeps the generic argument, so the factory is asked for
        // WindyResponse<TimePeriod>, not a raw type.
        val type = object : TypeToken<WindyResponse<TimePeriod>>() {}.type
        val converter = retrofit.responseBodyConverter<WindyResponse<TimePeriod>>(type, arrayOf())
        val body = """{"status":"success","response":{"timePeriod":[1700000000,1700003600]}}"""
            .toResponseBody("application/json".toMediaType())

        val response = converter.convert(body)!!

        assertEquals(ResponseResult.Success, response.result)
        // The "timePeriod" JSON array is expected back as a long array under periods.
        assertArrayEquals(longArrayOf(1700000000, 1700003600), response.response!!.periods)
    }
}
