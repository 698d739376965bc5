/*
 * Runs UserDataRepository.updateWithRemoteData against the graph's server and checks what it
 * keeps. With no promo code, the repository saves the device id as the user id and marks the sync
 * as done. With a code the server refuses, it saves nothing. Each test also searches the server's
 * request log, so the query the repository sent is checked as well as the outcome.
 */
package co.sytalia.windylite.userdata

import android.content.Context
import co.sytalia.windylite.api.StandInGraph
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class UserDataRepositoryTest {

    private val graph = StandInGraph()

    // ProviderFactory id 44, with id 45 (the no-cache service) and id 46.
    private val repository = UserDataRepository(
        graph.windyApiFactory.apiServiceNoCache, UserDataSyncStatus(graph.app), graph.app, graph.debug
    )

    @After
    fun tearDown() = graph.stop()

    /**
     * Opens the same private preference files the repository writes, by name.
     */
    private fun prefs(name: String) = graph.app.getSharedPreferences(name, Context.MODE_PRIVATE)

    @Test
    fun userDataIsReadAndTheUserIsNotPro() {
        // Passing null means no promo code: only the user-data request is made.
        runBlocking { repository.updateWithRemoteData(null) }

        val deviceId = graph.deviceIdProvider.getDeviceId()
        assertFalse(repository.isPro())
        assertEquals(deviceId, prefs("user_data").getString("user_id_key", null))
        assertTrue(prefs("user_data_sync_prefs").getBoolean("sync_status", false))
        // The request must both name the memUserData method and carry the device id as userID.
        assertTrue(graph.server.requests.any { it.contains("method=memUserData") && it.contains("userID=$deviceId") })
    }

    @Test
    fun aRefusedPromoCodeChangesNothing() {
        // The repository is still expected to send the code, which the final assertion finds in
        // the request log.
        runBlocking { repository.updateWithRemoteData("FREEPRO") }

        assertFalse(repository.isPro())
        assertNull(prefs("user_data").getString("user_id_key", null))
        assertFalse(prefs("user_data_sync_prefs").getBoolean("sync_status", false))
        assertTrue(graph.server.requests.any { it.contains("promocode=FREEPRO") })
    }
}
