/*
 * Checks, through the real boot broadcast, that the periodic widget refresh is scheduled only once
 * a widget is on the home screen, and that cancelTasks cancels it. installWorkManager provides a
 * WorkManager that does its bookkeeping on the calling thread, so the states can be read straight
 * after each step. tearDown forgets that WorkManager, so the next test starts without it.
 */
package co.sytalia.windylite.widgets

import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.cynovik.weather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.junit.After
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import widgettasks.WidgetUpdater

@RunWith(RobolectricTestRunner::class)
class WidgetTasksTest {
    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = forgetWorkManager()

    /** The boot broadcast, as the system sends it to the manifest's BootReceiver. */
    private fun boot() {
        context.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        // The receiver runs on the main looper, so idling it delivers the broadcast before the
        // states are read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * An empty list means the unique periodic work was never enqueued.
     */
    private fun periodicStates() =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork(WidgetUpdater.WORK_NAME).get().map { it.state }

    @Test
    fun bootSchedulesThePeriodicRefreshOnlyWhileWidgetsExistAndCancelStopsIt() {
        installWorkManager(context)
        boot()
        // With no widget bound yet, boot enqueues nothing.
        assertTrue(periodicStates().isEmpty())

        addWidget(context, 3, "co.sytalia.windylite.widgets.revised.presentation.widgets.main.WeatherWidget", R.layout.now_weather_widget)
        boot()
        // One bound widget is enough for boot to enqueue the work once.
        assertEquals(listOf(WorkInfo.State.ENQUEUED), periodicStates())

        WidgetUpdater(context, 0).cancelTasks()
        assertEquals(listOf(WorkInfo.State.CANCELLED), periodicStates())
    }
}
