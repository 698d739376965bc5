package co.sytalia.windylite.core.session

import android.os.Looper
import androidx.startup.InitializationProvider
import co.sytalia.windylite.App
import co.sytalia.windylite.DaggerAppComponent
import co.sytalia.windylite.ui.MainActivity
import co.sytalia.windylite.ui.ScreenTest
import com.cynovik.weather.R
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Sessions as the program runs them: App from the manifest, whose startup provider gives App's session manager the
 * process lifecycle, and MainActivity opened and closed, against the stand-in server. The package `time` is
 * instrumented, so that the app's Clock is Robolectric's clock (it starts at 0), which the test moves on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["time"])
class SessionLaunchCountTest : ScreenTest() {

    private val app get() = RuntimeEnvironment.getApplication() as App
    private val sessionTimeout = Duration.ofSeconds(181)

    private fun events() = server.loggedEvents.map { it.get("name").asString }

    private fun launchCount() = runBlocking { app.sessionManager.observeSession().first().launchCount }

    /** [away] after the last close, MainActivity opened until it shows its first screen. */
    private fun open(away: Duration): ActivityController<MainActivity> {
        shadowOf(Looper.getMainLooper()).idleFor(away)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        assertTrue(await { main.get().supportFragmentManager.findFragmentById(R.id.container) != null })
        return main
    }

    /** The process lifecycle stops 700 ms after its last activity. */
    private fun close(main: ActivityController<MainActivity>) {
        main.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun eachLaunchIsCountedTheThirdOrFourthBringsTheRatePromptAndASessionsEndSendsTheBuffers() {
        // Robolectric does not start the manifest's providers by itself.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.cynovik.weather.androidx-startup")

        val first = open(sessionTimeout)
        assertTrue(await { launchCount() == 1 })
        // The config's flags are buffered as identities; only a flush sends them.
        val identities = (app.generatedComponent() as DaggerAppComponent).identityBufferRepositoryProvider.get()
        assertTrue(await { runBlocking { identities.getIdentities() }.containsKey("ab_tabs_on_main") })
        close(first)
        assertTrue(await { server.userIdentities.any { it.has("ab_tabs_on_main") } })
        // Sent by the flush, or with end_session as the buffer's third event (each is a coroutine of its own).
        assertTrue(await { events().containsAll(listOf("start_session", "onboarding_started")) })

        // A quick return is no new launch; a return after the session timeout is.
        close(open(Duration.ofSeconds(10)))
        close(open(sessionTimeout))
        assertTrue(await { launchCount() == 2 })
        assertEquals(0, ReviewManagerFactory.launchedReviewFlows.get())

        // The count is read as MainActivity is created, while its own launch is counted: the prompt comes on the
        // third launch or, where the count is read first, on the fourth.
        close(open(sessionTimeout))
        assertTrue(await { launchCount() == 3 })
        open(sessionTimeout)
        assertTrue(await { ReviewManagerFactory.launchedReviewFlows.get() >= 1 })
        assertEquals(4, launchCount())
        assertTrue(await { "end_session" in events() })
    }
}
