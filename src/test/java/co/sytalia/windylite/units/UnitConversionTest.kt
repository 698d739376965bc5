package co.sytalia.windylite.units

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // App is not in the build yet
class UnitConversionTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun temperatureConvertsFromKelvinInEachUnit() {
        assertEquals(0f, Temperature.Celsius.getConvertedValue(273.15f), 0.01f)
        assertEquals(26.85f, Temperature.Celsius.getConvertedValue(300f), 0.01f)
        assertEquals(32f, Temperature.Fahrenheit.getConvertedValue(273.15f), 0.01f)
        assertEquals(80.33f, Temperature.Fahrenheit.getConvertedValue(300f), 0.01f)
        assertEquals("°C", context.getString(Temperature.Celsius.message))
        assertEquals("°F", context.getString(Temperature.Fahrenheit.message))
    }

    @Test
    fun pressureConvertsFromPascalsInEachUnit() {
        assertEquals(1013.25f, Pressure.HPa.getConvertedValue(101325f), 0.01f)
        assertEquals(760f, Pressure.MmHg.getConvertedValue(101325f), 0.01f)
        assertEquals(29.92f, Pressure.InHg.getConvertedValue(101325f), 0.01f)
        assertEquals("hPa", context.getString(Pressure.HPa.message))
        assertEquals("mmHg", context.getString(Pressure.MmHg.message))
        assertEquals("inHg", context.getString(Pressure.InHg.message))
    }
}
