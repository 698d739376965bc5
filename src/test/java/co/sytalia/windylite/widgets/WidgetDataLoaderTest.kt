package co.sytalia.windylite.widgets

import android.graphics.Color
import com.cynovik.weather.R
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import widget.style.DayForecastItem
import widget.style.WidgetData
import widgetdata.ConfigurationRepository
import widgetdata.WeatherDataSource
import widgetloading.WidgetDataLoader
import widgetrendering.WidgetBitmapRenderer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // App is not in the build yet
class WidgetDataLoaderTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun storedWeatherBecomesTheWidgetsViewDataWithOneRowADay() {
        val dataSource = WeatherDataSource(context)
        val loader = WidgetDataLoader(dataSource, ConfigurationRepository(context), WidgetBitmapRenderer(context, 0))
        val week = (1..5).mapTo(ArrayList()) { DayForecastItem("Day $it", R.drawable.widget_preview, "${10 + it}") }
        val stored = WidgetData(
            id = 4, textColor = Color.WHITE, backgroundColor = Color.BLACK, name = "Riga", transparency = 0.5f,
            weatherStateRes = R.drawable.widget_preview, temp = "12", maxTempToday = "15", minTempToday = "8",
            direction = "NW", windPower = "3 m/s", degrees = 315f, isUpdated = true,
            location = LatLng(56.95, 24.1), dayForecastItemList = week
        )
        // As the update interactor stores it.
        dataSource.preferencesStore.preferences.edit().putString("4", Gson().toJson(stored)).commit()

        val data = loader.getWidgetData(4, R.layout.days_horizontal_big_widget)!!

        assertEquals("Riga", data.locationName)
        assertEquals("12", data.temperature)
        assertTrue(data.forecastLoaded)
        assertEquals(56.95, data.latLng!!.latitude, 1e-9)
        assertEquals(listOf("Day 1", "Day 2", "Day 3", "Day 4", "Day 5"), data.days!!.map { it.day })
        assertEquals("15", data.days!!.last().temperature)

        loader.deleteWidgetData(4)
        assertNull(loader.getWidgetData(4, R.layout.days_horizontal_big_widget))
    }
}
