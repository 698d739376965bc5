/*
 * Fills the wind, pressure, humidity and air quality fields from a `LocationForecast` each time
 * `forecast` is assigned. Wind, pressure and humidity come from `interpolatedNow`. The air quality
 * index is the highest `airQualityIndex` across the current item's data.
 */
package co.sytalia.windylite.ui.forecast.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.view.LayoutInflater
import co.sytalia.windylite.util.ViewHelpers
import com.cynovik.weather.R
import app.ui.binding.SecondaryConditionsBinding
import forecast.LocationForecast
import unitvalue.UnitValue

class SecondaryWeatherConditionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding =
        SecondaryConditionsBinding.inflate(LayoutInflater.from(context), this, true)

    var forecast: LocationForecast? = null
        set(value) {
            field = value
            binding.apply {
                value?.interpolatedNow()?.let {
                    // Speed and direction are combined into one string resource, each formatted at
                    // precision 3.
                    windParam.text =
                        context.getString(
                            R.string.wind_speed_direction_format,
                            UnitValue.format(it.windSpeed, false, context, 3),
                            UnitValue.format(it.windDirection, false, context, 3)
                        )

                    pressureParam.text = UnitValue.format(it.pressure, false, context, 3)
                    relativeHumidityParam.text = ViewHelpers.humidityText(it.humidity)
                    // `View.rotation` is in degrees, so the direction value turns the arrow
                    // directly.
                    windDirection.rotation = it.windDirection.value
                }

                // -1 means no air quality index is available
                val aqIndex = value?.getCurrentItem()?.data?.maxOfOrNull { it.airQualityIndex } ?: -1f
                // When there is no index, the previous text is left in place rather than cleared.
                if (aqIndex!=-1f) {
                    // `toInt` truncates, so 41.8 is shown as "41".
                    aqIndexParam.text = aqIndex.toInt().toString()
                }
            }
        }
}
