package co.sytalia.windylite.widgets

import android.content.Intent
import androidx.work.WorkInfo
import co.sytalia.windylite.widgets.revised.domain.interactors.update.UpdateInteractorMarker
import co.sytalia.windylite.widgets.revised.presentation.service.UpdateWidgetWorker
import co.sytalia.windylite.widgets.revised.presentation.service.WidgetUpdateManager
import co.sytalia.windylite.widgets.utils.WidgetUpdateReceiver
import com.cynovik.weather.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // App is not in the build yet
class UpdateWidgetWorkerTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun forcedUpdateRefreshesEveryWidgetThenAsksTheAppsWidgetsToRedraw() {
        addWidget(context, 7, "co.sytalia.windylite.widgets.revised.presentation.widgets.main.BasicWeatherWidget", R.layout.now_weather_basic_widget)
        addWidget(context, 8, "co.sytalia.windylite.widgets.revised.presentation.widgets.custom.now.SlimWidget", R.layout.widget_custom_slim)
        val refreshed = mutableListOf<Int>()
        // The real interactor (forecast + geocoder) waits for the data layer; this one records the ids.
        val interactor = object : UpdateInteractorMarker {
            override suspend fun updateWidgets(widgetIds: ArrayList<Int>?): Boolean {
                widgetIds?.forEach { updateSingleWidget(it) }
                return true
            }
            override suspend fun updateSingleWidget(widgetId: Int): Boolean = refreshed.add(widgetId)
        }
        installWorkManager(context) { ctx, params -> UpdateWidgetWorker(ctx, params, WidgetUpdateManager(ctx, interactor)) }

        // What the widgets' reload button sends (ForecastUtils.createWidgetUpdateIntent).
        WidgetUpdateReceiver().onReceive(
            context,
            Intent(context, WidgetUpdateReceiver::class.java)
                .setAction("co.sytalia.windylite.widgets.utils.ACTION")
                .putExtra("isForced", true)
        )
        assertEquals(WorkInfo.State.SUCCEEDED, runEnqueuedWork(context, "update_widget_once"))
        assertEquals(listOf(7, 8), refreshed.sorted())
        val redraw = shadowOf(context).broadcastIntents.single { it.action == "AUTO_UPDATE" }
        assertEquals(context.packageName, redraw.`package`)
    }
}
