/*
 * Builds ConfigRepository against StandInGraph's server and no-cache API service. It loads the
 * config once, checks that the answer succeeded and carries the ab flags and a main product, and
 * checks that the request identified this device.
 */
package co.sytalia.windylite.repository

import co.sytalia.windylite.api.StandInGraph
import co.sytalia.windylite.api.model.ConfigData
import co.sytalia.windylite.api.response.ResponseResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class ConfigRepositoryTest {

    private val graph = StandInGraph()

    @After
    fun tearDown() = graph.stop()

    @Test
    fun configFlagsAreLoaded() {
        // ProviderFactory id 53, with id 45 (the no-cache service) and id 9.
        val repository = ConfigRepository(
            graph.windyApiFactory.apiServiceNoCache, graph.deviceIdProvider, graph.app, graph.debug
        )

        // loadConfig may return null, and the !! below turns that into a test failure.
        val response = runBlocking { repository.loadConfig() }

        assertEquals(ResponseResult.Success, response!!.result)
        val config = response.response as ConfigData
        assertNotNull(config.ab!!["ab_tabs_on_main"])
        assertNotNull(config.mainProduct)
        // The same provider's id must appear as userID in the config request, next to a device
        // parameter.
        val deviceId = graph.deviceIdProvider.getDeviceId()
        assertTrue(graph.server.requests.any {
            it.contains("method=cynovikConfig") && it.contains("userID=$deviceId") && it.contains("device=")
        })
    }
}
