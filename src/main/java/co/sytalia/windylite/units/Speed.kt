/*
 * Converts a wind speed in metres per second into the unit chosen in settings, each entry keeping
 * its label's string resource. Beaufort has no fixed factor: it searches the shared beaufortTable
 * for the speed's row and interpolates within that row.
 */
package co.sytalia.windylite.units

import co.sytalia.windylite.util.ViewUtils

import com.cynovik.weather.R

import kotlin.math.abs
import kotlin.ranges.coerceAtMost

enum class Speed(val message: Int)
{
    Ms(R.string.settings_screen_mps_unit),
    Mph(R.string.settings_screen_mph_unit),
    Kph(R.string.settings_screen_kph_unit),
    Kts(R.string.settings_screen_knots_unit),
    Bft(R.string.settings_screen_bft_unit);

    fun getConvertedValue(basicValue: Float): Float
    {
        return when(this)
        {
            Ms -> basicValue
            Mph -> basicValue * 2.2369418F
            Kph -> basicValue * 3.6F
            Kts -> basicValue * 1.9438444F
            Bft ->
            {
                val speed = basicValue.toDouble()
                // The row search uses the magnitude, while the interpolation below uses the signed
                // speed.
                val absSpeed = abs(speed)
                // The search stops at index 13 at most, so a speed at or past every checked bound
                // uses row 13.
                var index = 0
                // Find the first Beaufort row whose upper bound is above the speed
                while (index < 13 && absSpeed >= ViewUtils.beaufortTable[index][1])
                {
                    index++
                }
                // Column 0 of the found row is the base, column 2 the rate, and the result is
                // capped at 12.
                val row = ViewUtils.beaufortTable[index]
                // Interpolate inside the row, starting from the previous row's bound
                (row[0] + (speed - ViewUtils.beaufortTable[index - 1][1]) * row[2]).toFloat().coerceAtMost(12F)
            }
        }
    }
}
