package widget.style

import com.google.android.gms.maps.model.LatLng

/**
 * What the update stores for one widget (as JSON, keyed by its id): colours, place and the
 * formatted weather. The weather fields are null when no forecast was loaded.
 */
data class WidgetData(
    val id: Int,
    val textColor: Int,
    val backgroundColor: Int,
    val name: String,
    val transparency: Float,
    val weatherStateRes: Int?,
    val temp: String?,
    val maxTempToday: String?,
    val minTempToday: String?,
    val direction: String?,
    val windPower: String?,
    val degrees: Float?,
    val isUpdated: Boolean,
    val location: LatLng?,
    val dayForecastItemList: ArrayList<DayForecastItem>
)
