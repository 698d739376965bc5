/*
 * Converts a temperature in kelvin into Celsius or Fahrenheit for display, each entry holding its
 * label's string resource.
 */
package co.sytalia.windylite.units

import com.cynovik.weather.R

enum class Temperature(val message: Int)
{
    Celsius(R.string.settings_screen_celsium_unit),
    Fahrenheit(R.string.settings_screen_fahrenheit_unit);

    fun getConvertedValue(basicValue : Float) : Float
    {
        return when(this)
        {
            Celsius -> { basicValue - 273.15F }
            // For example, 273.15 K gives 32; the math runs in Double and is then narrowed.
            Fahrenheit -> { (basicValue * 9.0 / 5.0 - 459.67).toFloat() }
        }
    }
}
