package co.sytalia.windylite.ui.onboarding

import app.windy.analytics.AnalyticsGraph
import co.sytalia.windylite.core.session.CynovikSessionManager
import co.sytalia.windylite.core.session.data.SessionRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // App is not in the build yet
class OnboardingViewModelTest {

    private val graph = AnalyticsGraph()

    @After
    fun tearDown() = graph.stop()

    @Test
    fun completingOnboardingIsStoredInTheSession() {
        // As SwitchingProvider builds it: the session manager (id 50, with id 51).
        val sessionManager = CynovikSessionManager(graph.app, graph.analytics, SessionRepository(graph.app), graph.scope)
        fun completed() = runBlocking { sessionManager.observeSession().first().isOnboardingCompleted }
        assertFalse(completed())

        OnboardingViewModel(sessionManager).completeOnboarding()

        assertTrue(graph.await { completed() })
    }
}
