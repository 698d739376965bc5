package co.sytalia.windylite.ui.informer.viewmodel

import android.app.Application
import co.sytalia.windylite.ui.informer.InformerType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import widget.aqi.AqiItem
import widget.title.WidgetTitle
import widgetlist.Widget

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class WidgetsLiveDataTest {

    @Test
    fun aqiInformerListsTheAirQualityLevels() = runBlocking {
        val application = RuntimeEnvironment.getApplication() as Application
        val liveData = WidgetsLiveData(application, InformerType.AQI, this)
        var shown: List<Widget>? = null
        liveData.observeForever { shown = it }
        // The list is built in a coroutine of the given scope and posted to the main thread.
        kotlinx.coroutines.yield()
        ShadowLooper.idleMainLooper()

        val widgets = shown!!
        assertEquals(WidgetTitle("Air quality index"), widgets[0])
        val levels = widgets.filterIsInstance<AqiItem>().map { it.label }
        assertEquals(
            listOf(
                "0-50. Good", "51-100. Moderate", "101-150. Unhealthy for sensitive groups",
                "151-200. Unhealthy", "201-300. Very unhealthy", "301+. Hazardous"
            ),
            levels
        )
    }
}
