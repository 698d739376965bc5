package co.sytalia.windylite.core.session

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.windy.analytics.AnalyticsGraph
import co.sytalia.windylite.core.session.data.SessionRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class SessionLaunchCountTest {

    private val graph = AnalyticsGraph()

    @After
    fun tearDown() = graph.stop()

    // One app process: the session manager (id 50, with id 51) watching a process lifecycle, as
    // App adds its onActivityLifecycleCallbacks to ProcessLifecycleOwner.
    private fun launch(foregroundTimes: Int): CynovikSessionManager {
        val sessionManager = CynovikSessionManager(graph.app, graph.analytics, SessionRepository(graph.app), graph.scope)
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this)
        }
        owner.lifecycle.addObserver(sessionManager.onActivityLifecycleCallbacks)
        repeat(foregroundTimes) {
            owner.lifecycle.currentState = Lifecycle.State.RESUMED
            owner.lifecycle.currentState = Lifecycle.State.CREATED
        }
        return sessionManager
    }

    private fun launchCount(sessionManager: CynovikSessionManager) =
        runBlocking { sessionManager.observeSession().first().launchCount }

    @Test
    fun eachLaunchIsCountedOnceAndAQuickReturnIsNoNewLaunch() {
        val first = launch(foregroundTimes = 2)
        assertTrue(graph.await { launchCount(first) == 1 })

        val second = launch(foregroundTimes = 1)
        assertTrue(graph.await { launchCount(second) == 2 })
    }
}
