/*
 * Tests ForecastRepository.getForecast2 against two kinds of server. StandInGraph's server gives
 * realistic answers and the failed-refresh case. A local HttpServer built by answering() serves
 * fixed JSON for edge cases: an empty forecast, zero temperatures, an error status, radar types
 * and wind averaging. answering() repoints the address property at its own port, so that test's
 * later requests go there, and each such test stops that server in finally.
 */
package co.sytalia.windylite.repository

import app.util.listeners.ListenerRegistry
import app.windy.settings.AppSettings
import co.sytalia.windylite.api.ServerAddressInterceptor
import co.sytalia.windylite.api.StandInGraph
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import co.sytalia.windylite.api.model.MainForecastData
import co.sytalia.windylite.api.model.radars.RadarCloudType
import co.sytalia.windylite.api.response.ForecastResponse
import co.sytalia.windylite.units.Temperature
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class ForecastRepositoryTest {

    /**
     * A new graph for each test instance. tearDown clears the address property, which also undoes
     * answering()'s setting.
     */
    private val graph = StandInGraph()

    // ProviderFactory id 6.
    private val repository = ForecastRepository(graph.windyApiFactory, graph.app, graph.debug, ListenerRegistry())

    @After
    fun tearDown() = graph.stop()

    @Test
    fun aPlaceForecastIsReadWithTheServersValuesInTheSetUnit() {
        // AppSettings is global, so the unit is set explicitly to make convertedValue come back in
        // Celsius.
        AppSettings.temperature = Temperature.Celsius
        val forecast = runBlocking { repository.getForecast2(55.7558, 37.6173, false) }

        assertNotNull(forecast)
        @Suppress("UNCHECKED_CAST")
        val raw = forecast!!.raw as ForecastResponse<MainForecastData>
        val first = forecast.data.first().data.first()
        val sent = raw.forecast!!.first { it.timestamp == first.timestamp }
        // The server sends kelvin: a sent 280.0 should read about 6.85.
        assertEquals(sent.temperature - 273.15f, first.temperature.convertedValue(), 0.01f)
        // from_ts is UTC midnight two days back.
        val fromTs = graph.server.requests.first { it.contains("method=getForecastLite") }
            .substringAfter("from_ts=").takeWhile { it.isDigit() }.toLong()
        // A from_ts that divides by 86400 falls on UTC midnight.
        assertEquals(0L, fromTs % 86400L)
        // Midnight two days back lies between 2 and 3 days ago. For example, at 10:00 UTC it is 2
        // days and 10 hours earlier.
        assertTrue(System.currentTimeMillis() / 1000 - fromTs in 2 * 86400L..3 * 86400L)
    }

    @Test
    fun aFailedRefreshGivesTheCachedForecastAndWithoutOneNothing() {
        val loaded = runBlocking { repository.getForecast2(55.7558, 37.6173, false) }
        // Stopped so that later refreshes fail.
        graph.server.stop()

        // The same coordinates return the very object cached by the first load.
        assertSame(loaded, runBlocking { repository.getForecast2(55.7558, 37.6173, true) })
        // Coordinates with nothing cached return null.
        assertNull(runBlocking { repository.getForecast2(59.9343, 30.3351, true) })
    }

    @Test
    fun eachHourOfADayGetsTheRadarsPrecipitationTypeOfItsOwnTemperature() {
        // Today's UTC midnight plus 9 hours, because the integer division truncates to whole days.
        val ts = System.currentTimeMillis() / 1000 / 86400 * 86400 + 9 * 3600
        // The hours carry TMP 270 (about -3.15 °C) and 280 (about 6.85 °C). The single radar entry
        // is typed rain, yet the expected types are Snow then Rain, each taken from its own hour's
        // temperature.
        val server = answering(
            """{"status":"success","response":{"forecast":[{"timestamp":$ts,"TMP":270.0},{"timestamp":${ts + 3600},"TMP":280.0}],""" +
                """"radars":[{"cloud_type":"rain","intensity":40,"forecast_ts":${ts + 3600}}]}}"""
        )
        try {
            val hours = runBlocking { repository.getForecast2(55.7558, 37.6173, true) }!!.data.single().data
            assertEquals(listOf(RadarCloudType.Snow, RadarCloudType.Rain), hours.map { it.radarStateData.items.single().cloudType })
        } finally {
            server.stop(0)
        }
    }

    /**
     * A server that gives each forecast request the next of [answers]. Other requests (analytics
     * that earlier tests' apps still send through the process-wide setting) get a 404.
     */
    private fun answering(vararg answers: String): HttpServer {
        // Answers are used in order. removeFirst throws if more forecast requests arrive than
        // there are answers.
        val queue = ArrayDeque(answers.toList())
        // Port 0 picks a free port on the loopback address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            if ("method=getForecastLite" !in exchange.requestURI.query.orEmpty()) {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
                return@createContext
            }
            val bytes = queue.removeFirst().toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // From here on, the repository's requests come to this server instead of the graph's.
        System.setProperty(ServerAddressInterceptor.PROPERTY, "http://127.0.0.1:${server.address.port}/")
        return server
    }

    @Test
    fun anEmptyForecastOrOneWhoseLastTemperatureIsZeroGivesNothing() {
        val ts = System.currentTimeMillis() / 1000
        val server = answering(
            """{"status":"success","response":{"forecast":[]}}""",
            """{"status":"success","response":{"forecast":[{"timestamp":$ts,"TMP":280.0},{"timestamp":${ts + 3600},"TMP":0.0}]}}"""
        )
        try {
            // The first answer holds an empty forecast, and the second call gets the answer whose
            // last TMP is 0.0. Both give null.
            assertNull(runBlocking { repository.getForecast2(55.7558, 37.6173, true) })
            assertNull(runBlocking { repository.getForecast2(55.7558, 37.6173, true) })
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun aForecastWithAZeroTemperatureBeforeItsLastEntryGivesNothing() {
        val ts = System.currentTimeMillis() / 1000
        val server = answering(
            """{"status":"success","response":{"forecast":[{"timestamp":$ts,"TMP":0.0},{"timestamp":${ts + 3600},"TMP":280.0}]}}"""
        )
        try {
            // A 0.0 in the first entry also gives null, not only one in the last entry.
            assertNull(runBlocking { repository.getForecast2(55.7558, 37.6173, true) })
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun anErrorAnswerGivesNothing() {
        // A "status":"error" answer gives null instead of an exception.
        val server = answering("""{"status":"error","errorType":"internal","description":"no forecast"}""")
        try {
            assertNull(runBlocking { repository.getForecast2(55.7558, 37.6173, true) })
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun aDayWithWindFromEitherSideOfNorthAveragesToNorthWithNoGust() {
        // 09:00 and 10:00 UTC today: one day in the place's time zone; wind from 350 and from 10 degrees.
        val ts = System.currentTimeMillis() / 1000 / 86400 * 86400 + 9 * 3600
        val server = answering(
            """{"status":"success","response":{"forecast":[{"timestamp":$ts,"TMP":280.0,"UGRD":0.17365,"VGRD":-0.98481},""" +
                """{"timestamp":${ts + 3600},"TMP":280.0,"UGRD":-0.17365,"VGRD":-0.98481}]}}"""
        )
        try {
            // single() requires both hours to fall in one day.
            val day = runBlocking { repository.getForecast2(55.7558, 37.6173, true) }!!.data.single().average()
            // The u/v pairs are wind from 350° and from 10°. Averaging the two vectors gives u 0,
            // pointing north, while averaging the angles 350 and 10 would give 180.
            assertTrue(day.windDirection.value.let { it < 1f || it > 359f })
            // No gust field is sent, so the day's gustSpeed is -1.
            assertEquals(-1f, day.gustSpeed, 0f)
        } finally {
            server.stop(0)
        }
    }
}
