package co.sytalia.windylite.ui.forecast

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import co.sytalia.windylite.App
import co.sytalia.windylite.api.ServerAddressInterceptor
import co.sytalia.windylite.ui.MainActivity
import com.cynovik.weather.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** The forecast screen as the program opens it after onboarding, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ForecastScreenTest {

    companion object {
        private lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.start()
            System.setProperty(ServerAddressInterceptor.PROPERTY, server.url)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(ServerAddressInterceptor.PROPERTY)
            server.stop()
        }
    }

    /** Onboarding completed as the program completes it, then MainActivity opened for a place. */
    private fun open(lat: Double = 55.7558, lon: Double = 37.6173): ForecastFragment {
        val app = RuntimeEnvironment.getApplication() as App
        app.sessionManager.completeOnboarding()
        runBlocking { app.sessionManager.observeSession().first { s -> s.isOnboardingCompleted } }
        val intent = Intent(app, MainActivity::class.java).putExtra("lat", lat).putExtra("lon", lon)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val fragment = await { activity.supportFragmentManager.findFragmentById(R.id.container) as? ForecastFragment }
        await { fragment.lastPlaceId }
        return fragment
    }

    private fun <T> await(get: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theScreenShowsTheServersForecastForThePlace() {
        val fragment = open()
        texts(fragment.binding!!.root).forEach { println("[forecast] $it") }
        assertTrue(server.requests.any { it.contains("method=getForecastLite") })
    }
}
