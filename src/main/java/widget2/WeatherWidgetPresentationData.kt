/*
 * Everything needed to draw the weather widget: texts, bitmaps, icon and layout resource IDs, and
 * the daily forecast list. Only the text color, location name, background, load flag and layout
 * resource are required; the other values are nullable.
 */
package widget2

import android.graphics.Bitmap
import com.google.android.gms.maps.model.LatLng
import java.util.ArrayList

data class WeatherWidgetPresentationData(
    val textColor: Int,
    val locationName: String,
    val background: Bitmap,
    val proBackground : Bitmap?,
    val weatherConditionIconRes: Int?,
    val temperature: String?,
    val temperatureDay: String?,
    val temperatureNight: String?,
    val windDirectionString: String?,
    val windSpeedString: String?,
    val windArrow: Bitmap?,
    val forecastLoaded: Boolean,
    val latLng: LatLng?,
    val layoutResource: Int,
    val days : ArrayList<DailyForecast>?
)
