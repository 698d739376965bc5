package co.sytalia.windylite.ui

import co.sytalia.windylite.core.session.data.SessionRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.sytalia.windylite.api.ServerAddressInterceptor
import co.sytalia.windylite.ui.onboarding.OnboardingFragment
import co.sytalia.windylite.widgets.forgetWorkManager
import com.cynovik.weather.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer
import java.io.File

/**
 * The program's start, as the README's start command runs it: App from the manifest, then MainActivity, against
 * the stand-in server. Prints the texts of the first screen and saves its picture under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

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

    /** App initialises WorkManager once a process; each test starts App again. */
    @After
    fun tearDown() = forgetWorkManager()

    @Test
    fun aFirstLaunchShowsOnboarding() {
        // A first launch: the process's one session store may still hold an earlier test's completed onboarding.
        runBlocking { SessionRepository(RuntimeEnvironment.getApplication()).setOnboardingCompleted(false) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is OnboardingFragment)
        show(activity, "onboarding")
    }

    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        texts(root).forEach { println("[$name] $it") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
