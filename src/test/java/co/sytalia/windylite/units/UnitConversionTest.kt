/*
 * Checks each unit's conversion from the base value (kelvin, pascals, metres per second) and each
 * unit's label string. Every expected number is a worked figure: for example, 300 K gives 26.85 °C
 * and 80.33 °F, 101325 Pa gives 1013.25 hPa, 760 mmHg and 29.92 inHg, and 10 m/s gives 36 km/h.
 */
package co.sytalia.windylite.units

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the test builds the classes it needs, without App
class UnitConversionTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun temperatureConvertsFromKelvinInEachUnit() {
        assertEquals(0f, Temperature.Celsius.getConvertedValue(273.15f), 0.01f)
        // Celsius is kelvin minus 273.15: 300 - 273.15 = 26.85.
        assertEquals(26.85f, Temperature.Celsius.getConvertedValue(300f), 0.01f)
        assertEquals(32f, Temperature.Fahrenheit.getConvertedValue(273.15f), 0.01f)
        // Fahrenheit is (K - 273.15) x 1.8 + 32: 26.85 x 1.8 + 32 = 80.33.
        assertEquals(80.33f, Temperature.Fahrenheit.getConvertedValue(300f), 0.01f)
        assertEquals("°C", context.getString(Temperature.Celsius.message))
        assertEquals("°F", context.getString(Temperature.Fahrenheit.message))
    }

    @Test
    fun pressureConvertsFromPascalsInEachUnit() {
        assertEquals(1013.25f, Pressure.HPa.getConvertedValue(101325f), 0.01f)
        // 101325 Pa is one standard atmosphere, which is 760 mmHg; 101325 / 100 gives the 1013.25
        // hPa above.
        assertEquals(760f, Pressure.MmHg.getConvertedValue(101325f), 0.01f)
        assertEquals(29.92f, Pressure.InHg.getConvertedValue(101325f), 0.01f)
        assertEquals("hPa", context.getString(Pressure.HPa.message))
        assertEquals("mmHg", context.getString(Pressure.MmHg.message))
        assertEquals("inHg", context.getString(Pressure.InHg.message))
    }

    @Test
    fun windSpeedConvertsFromMetresPerSecondInEachUnit() {
        assertEquals(10f, Speed.Ms.getConvertedValue(10f), 0.01f)
        assertEquals(22.37f, Speed.Mph.getConvertedValue(10f), 0.01f)
        assertEquals(36f, Speed.Kph.getConvertedValue(10f), 0.01f)
        // One metre per second is 3.6 km/h, about 2.237 mph and about 1.944 knots; each is
        // multiplied by 10 here.
        assertEquals(19.44f, Speed.Kts.getConvertedValue(10f), 0.01f)
        // Beaufort interpolates inside each force's band and stops at force 12.
        assertEquals(0f, Speed.Bft.getConvertedValue(0f), 0.01f)
        // 8 m/s is where force 5 begins, so the result is exactly 5.
        assertEquals(5f, Speed.Bft.getConvertedValue(8f), 0.01f)
        // 9.4 m/s gives 5.5, halfway between force 5 and force 6, by linear interpolation inside
        // the band.
        assertEquals(5.5f, Speed.Bft.getConvertedValue(9.4f), 0.01f)
        // 40 m/s lies past force 12, so the result stays at 12.
        assertEquals(12f, Speed.Bft.getConvertedValue(40f), 0.01f)
        assertEquals("m/s", context.getString(Speed.Ms.message))
        assertEquals("Bft", context.getString(Speed.Bft.message))
    }
}
