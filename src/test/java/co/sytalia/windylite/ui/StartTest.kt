package co.sytalia.windylite.ui

import co.sytalia.windylite.core.session.data.SessionRepository
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import co.sytalia.windylite.ui.onboarding.OnboardingFragment
import com.cynovik.weather.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program's start, as the README's start command runs it: App from the manifest, then MainActivity, against
 * the stand-in server. Prints the texts of the first screen and saves its picture under target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : ScreenTest() {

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
        textViews(root).forEach { println("[$name] ${it.text}") }
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/start-$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
