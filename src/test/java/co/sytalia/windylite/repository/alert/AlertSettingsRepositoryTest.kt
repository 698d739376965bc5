/*
 * Checks that AlertSettingsRepository, built from a StandInGraph's parts, answers getAlert with an
 * Alert holding the device id, 9 and otherwise empty or false values, after exactly one GET for
 * the alert settings.
 */
package co.sytalia.windylite.repository.alert

import co.sytalia.windylite.api.StandInGraph
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class AlertSettingsRepositoryTest {

    /**
     * JUnit builds a new test instance for each test, so each test gets its own graph, and
     * tearDown stops it afterwards.
     */
    private val graph = StandInGraph()

    @After
    fun tearDown() = graph.stop()

    @Test
    fun notFoundAnswerGivesTheDefaultAlert() {
        // ProviderFactory id 80, with ids 7 and 9.
        val repository = AlertSettingsRepository(graph.windyApiFactory, graph.deviceIdProvider, graph.app, graph.debug)

        // getAlert is called inside runBlocking, so the test thread waits for its result before
        // asserting.
        val alert = runBlocking { repository.getAlert() }

        assertEquals(Alert(graph.deviceIdProvider.getDeviceId(), 9, null, null, null, null, false), alert)
        // Only GET lines for the alert settings path are counted, so a count of one also rules out
        // a second fetch or retry.
        assertEquals(1, graph.server.requests.count { it.startsWith("GET /v10/memeteoAlertSettings") })
    }
}
