package co.sytalia.windylite.widgets

import android.content.Intent
import androidx.work.WorkInfo
import androidx.work.WorkManager
import co.sytalia.windylite.widgets.utils.BootReceiver
import com.cynovik.weather.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import widgettasks.WidgetUpdater

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // App is not in the build yet
class WidgetTasksTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun periodicStates() =
        WorkManager.getInstance(context).getWorkInfosForUniqueWork(WidgetUpdater.WORK_NAME).get().map { it.state }

    @Test
    fun bootSchedulesThePeriodicRefreshOnlyWhileWidgetsExistAndCancelStopsIt() {
        installWorkManager(context)
        BootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertTrue(periodicStates().isEmpty())

        addWidget(context, 3, "co.sytalia.windylite.widgets.revised.presentation.widgets.main.WeatherWidget", R.layout.now_weather_widget)
        BootReceiver().onReceive(context, Intent(Intent.ACTION_BOOT_COMPLETED))
        assertEquals(listOf(WorkInfo.State.ENQUEUED), periodicStates())

        WidgetUpdater(context, 0).cancelTasks()
        assertEquals(listOf(WorkInfo.State.CANCELLED), periodicStates())
    }
}
