/*
 * Immutable parameters of one details lookup: position, size, forecast type, timestamp and retry
 * value.
 */
package co.sytalia.windylite.ui.map.standalone.details

import co.sytalia.windylite.util.Size
import com.google.android.gms.maps.model.LatLng

data class ForecastDetailsRequest(
    val position: LatLng,
    val size: Size,
    val forecastType: ForecastType,
    val timestamp: Long,
    val retry: Long,
)
