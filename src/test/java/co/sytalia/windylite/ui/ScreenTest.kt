package co.sytalia.windylite.ui

import co.sytalia.windylite.widgets.forgetWorkManager
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import co.sytalia.windylite.App
import co.sytalia.windylite.DaggerAppComponent
import co.sytalia.windylite.api.ServerAddressInterceptor
import app.windy.settings.AppSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/** A screen started as the program starts it: App from the manifest, against the stand-in server. */
abstract class ScreenTest {

    companion object {
        lateinit var server: StandInServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            forgetProcessState()
            server = StandInServer.start()
            System.setProperty(ServerAddressInterceptor.PROPERTY, server.url)
        }

        /**
         * App.onCreate sets up WorkManager and AppSettings once per process; each test's App (also
         * one of an earlier test class) does it again.
         */
        fun forgetProcessState() {
            forgetWorkManager()
            AppSettings.ready = false
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty(ServerAddressInterceptor.PROPERTY)
            server.stop()
        }
    }

    @After
    fun tearDown() = forgetProcessState()

    /** Runs the main looper until [done] holds (background work posts back to it). */
    fun await(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The app's config, which App loads from the server after it starts. */
    fun config() = ((RuntimeEnvironment.getApplication() as App).generatedComponent() as DaggerAppComponent).configManagerProvider.get()

    /** The intent [activity] returns, once it has finished with RESULT_OK. */
    fun okResult(activity: Activity): Intent {
        assertTrue(await { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent
    }

    /** Lays [view] out on a phone-sized screen and lists the texts it shows. */
    fun texts(view: View): List<String> {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return shown(view)
    }

    private fun shown(view: View): List<String> = textViews(view).map { it.text.toString() }

    /** The text views [view] shows with a text. */
    fun textViews(view: View): List<TextView> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view).filter { it.text.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The views of [type] in [view]'s tree, in drawing order. */
    fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** The first view of [type] in [view]'s tree. */
    fun <T : View> find(view: View, type: Class<T>): T? = views(view, type).firstOrNull()

    /** The colour [view] is drawn on: the nearest opaque colour background of it or its parents, else the light theme's white. */
    fun backgroundBehind(view: View): Int = (view.background as? ColorDrawable)?.color?.takeIf { Color.alpha(it) == 255 }
        ?: (view.parent as? View)?.let { backgroundBehind(it) } ?: Color.WHITE
}
