/*
 * Shows the current temperature, feels-like temperature, condition label and the current item's
 * max and min temperatures from a `LocationForecast`. All of them are formatted with
 * `UnitValue.format` at precision 2. The text is written only inside the `forecast` setter, so the
 * views change only when a forecast is assigned.
 */
package co.sytalia.windylite.ui.forecast.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.view.LayoutInflater
import databinding.PrimaryConditionsBinding
import forecast.LocationForecast
import unitvalue.UnitValue

class PrimaryWeatherConditionsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding =
        PrimaryConditionsBinding.inflate(LayoutInflater.from(context), this, true)

    var forecast: LocationForecast? = null
        set(value) {
            field = value
            binding.apply {
                // If the forecast is null or has no current item, the max and min texts keep what
                // they showed before; they are not cleared.
                value?.getCurrentItem()?.let {
                    temperatureMax.text =
                        UnitValue.format(it.maxTemperature(), false, context, 2)
                    temperatureMin.text =
                        UnitValue.format(it.minTemperature(), false, context, 2)
                }

                // Current values come from `interpolatedNow` rather than the current item, so this
                // block can run or be skipped independently of the one above.
                value?.interpolatedNow()?.let {
                    temperature.text = UnitValue.format(it.temperature, false, context, 2)
                    val feelsLike = UnitValue.format(it.feelsLikeTemperature, false, context, 2)
                    feelLike.text = feelsLike
                    atmosphere.text = it.toForecastCondition().getLabel(context)
                }

            }
        }
}
