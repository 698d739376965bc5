/*
 * Maps a weather condition to the sky icon and the localized label used to show it. Both mappings
 * are when expressions with no else branch, so they compile only while they name every
 * WeatherCondition value, and a new value needs a branch in each. As a data class, two states with
 * the same condition are equal and share a hash code.
 */
package forecast

import android.content.Context
import androidx.annotation.DrawableRes
import co.sytalia.windylite.forecast.WeatherCondition
import com.cynovik.weather.R
import conditions.ConditionCalculator

data class WeatherState(val weatherCondition: WeatherCondition) {

    /**
     * premium selects the sun artwork and otherwise the moon artwork. The trailing level 1, 2 or 3
     * maps to cloud_01 to cloud_03, or to small, medium and big for precipitation. For example,
     * Rain2 with premium false gives ic_sky_moon_cloud_rain_medium.
     */
    @DrawableRes
    fun getIconRes(premium: Boolean) = when (weatherCondition) {
        WeatherCondition.ClearSky -> if (premium) R.drawable.ic_sky_sun else R.drawable.ic_sky_moon

        WeatherCondition.Cloudy1 -> if (premium) R.drawable.ic_sky_sun_cloud_01 else R.drawable.ic_sky_moon_cloud_01
        WeatherCondition.Cloudy2 -> if (premium) R.drawable.ic_sky_sun_cloud_02 else R.drawable.ic_sky_moon_cloud_02
        WeatherCondition.Cloudy3 -> if (premium) R.drawable.ic_sky_sun_cloud_03 else R.drawable.ic_sky_moon_cloud_03

        WeatherCondition.Rain1 -> if (premium) R.drawable.ic_sky_sun_cloud_rain_small else R.drawable.ic_sky_moon_cloud_rain_small
        WeatherCondition.Rain2 -> if (premium) R.drawable.ic_sky_sun_cloud_rain_medium else R.drawable.ic_sky_moon_cloud_rain_medium
        WeatherCondition.Rain3 -> if (premium) R.drawable.ic_sky_sun_cloud_rain_big else R.drawable.ic_sky_moon_cloud_rain_big

        WeatherCondition.Snow1 -> if (premium) R.drawable.ic_sky_sun_cloud_snow_small else R.drawable.ic_sky_moon_cloud_snow_small
        WeatherCondition.Snow2 -> if (premium) R.drawable.ic_sky_sun_cloud_snow_medium else R.drawable.ic_sky_moon_cloud_snow_medium
        WeatherCondition.Snow3 -> if (premium) R.drawable.ic_sky_sun_cloud_snow_big else R.drawable.ic_sky_moon_cloud_snow_big

        WeatherCondition.RainSnow1 -> if (premium) R.drawable.ic_sky_sun_cloud_rain_snow_small else R.drawable.ic_sky_moon_cloud_rain_snow_small
        WeatherCondition.RainSnow2 -> if (premium) R.drawable.ic_sky_sun_cloud_rain_snow_medium else R.drawable.ic_sky_moon_cloud_rain_snow_medium
        WeatherCondition.RainSnow3 -> if (premium) R.drawable.ic_sky_sun_cloud_rain_snow_big else R.drawable.ic_sky_moon_cloud_rain_snow_big
    }

    /**
     * The string is resolved through the given context at each call, so the text follows that
     * context's current locale; Snow3, for example, reads R.string.weather_condition_snow_3.
     */
    fun getLabel(context: Context): String = context.getString(
        when (weatherCondition) {
            WeatherCondition.ClearSky -> R.string.weather_condition_clear
            WeatherCondition.Cloudy1 -> R.string.weather_condition_cloudy_1
            WeatherCondition.Cloudy2 -> R.string.weather_condition_cloudy_2
            WeatherCondition.Cloudy3 -> R.string.weather_condition_cloudy_3
            WeatherCondition.Rain1 -> R.string.weather_condition_rain_1
            WeatherCondition.Rain2 -> R.string.weather_condition_rain_2
            WeatherCondition.Rain3 -> R.string.weather_condition_rain_3
            WeatherCondition.Snow1 -> R.string.weather_condition_snow_1
            WeatherCondition.Snow2 -> R.string.weather_condition_snow_2
            WeatherCondition.Snow3 -> R.string.weather_condition_snow_3
            WeatherCondition.RainSnow1 -> R.string.weather_condition_rain_snow_1
            WeatherCondition.RainSnow2 -> R.string.weather_condition_rain_snow_2
            WeatherCondition.RainSnow3 -> R.string.weather_condition_rain_snow_3
        }
    )

    companion object {

        // Created once when the class is loaded; not used otherwise
        private val ConditionCalculator = ConditionCalculator()
    }
}
