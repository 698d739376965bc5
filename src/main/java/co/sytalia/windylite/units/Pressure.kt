/*
 * Converts a pressure in pascals into the unit chosen in settings, each entry carrying the string
 * resource for its label.
 */
package co.sytalia.windylite.units

import com.cynovik.weather.R

enum class Pressure(val message: Int)
{
    HPa(R.string.settings_screen_hpa_unit),
    MmHg(R.string.settings_screen_mmhg_unit),
    InHg(R.string.settings_screen_inhg_unit);

    fun getConvertedValue(basicValue: Float) : Float
    {
        return when(this)
        {
            // For example, 101325 Pa gives 1013.25 hPa.
            HPa -> { basicValue / 100F }
            MmHg -> { basicValue * 0.007500617F }
            InHg -> { basicValue * 0.0002953F }
        }
    }
}
