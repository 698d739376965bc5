/*
 * Compares what the app's API service parses from the forecast endpoint with the raw JSON that the
 * same server returns for the same query, fetched directly with a plain OkHttpClient. The expected
 * values therefore come from the server rather than being written into the test.
 */
package co.sytalia.windylite.api

import co.sytalia.windylite.api.response.ResponseResult
import com.google.gson.JsonParser
import forecast.ForecastSettings
import co.sytalia.windylite.api.model.weather.WeatherModel
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class WindyServiceForecastTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server. tearDown stops
     * it and clears the address property.
     */
    private val graph = StandInGraph()

    @After
    fun tearDown() = graph.stop()

    @Test
    fun forecastForAPlaceIsReadWithTheServersValues() {
        val fromTs = 1_700_006_400L
        val answer = graph.windyApiFactory.apiService.getForecastLite(55.75f, 37.61f, fromTs).execute().body()!!

        // The URL is built by hand with the same latitude, longitude and from_ts that the service
        // call sends.
        val raw = OkHttpClient().newCall(
            Request.Builder().url(graph.server.url + "apiV9.php?method=getForecastLite&everyHourForecast=1&lat=55.75&lon=37.61&from_ts=$fromTs").build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
        val first = raw.getAsJsonObject("response").getAsJsonArray("forecast")[0].asJsonObject

        assertEquals(ResponseResult.Success, answer.result)
        val entry = answer.response!!.forecast!![0]
        // The entry's temperature maps to TEMP_ECMWF because the model in force is ECMWF.
        assertEquals(WeatherModel.ECMWF, ForecastSettings.model)
        assertEquals(fromTs, entry.timestamp)
        assertEquals(first["TEMP_ECMWF"].asFloat, entry.temperature, 0.001f)
        assertEquals(first["PRES"].asFloat, entry.pressure, 0.01f)
        // Precipitation is the raw rate times 3600. For example, a PRATE_ECMWF of 0.0002 is
        // expected as 0.72.
        assertEquals(first["PRATE_ECMWF"].asFloat * 3600, entry.precipitation, 0.001f)
        assertEquals(first["UVI"].asFloat, entry.uvIndex!!, 0.001f)
        assertEquals(first["GEO_M"].asInt, entry.geomagneticForecast)
        assertEquals(first["AQI_MAX_SILAM"].asFloat, entry.airQualityIndex!!, 0.001f)
        assertTrue(answer.response!!.radars!!.isNotEmpty())
        // The service adds a userID parameter to its requests.
        assertTrue(graph.server.requests.any { it.contains("userID=") && it.contains("lat=55.75") })
    }
}
