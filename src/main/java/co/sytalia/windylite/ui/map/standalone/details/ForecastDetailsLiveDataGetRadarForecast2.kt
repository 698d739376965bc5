/*
 * Fetches radar points for a position, sorted by ascending timestamp and wrapped in a
 * RadarForecast, or null when the fetch returns null.
 */
package co.sytalia.windylite.ui.map.standalone.details

import com.google.android.gms.maps.model.LatLng
import co.sytalia.windylite.api.model.radars.RadarPointData
import radar.RadarForecast

internal suspend fun ForecastDetailsLiveData.radarForecastBlock(position: LatLng): RadarForecast? {
    // The state logic in updateForecastStateSuspend scans these points forward in time, so they
    // must be in timestamp order.
    return forecastRepository
        .fetchRadarData(position.latitude, position.longitude)
        ?.let { @Suppress("UNCHECKED_CAST") (it as List<RadarPointData>) }
        ?.sortedBy { it.timestamp }
        ?.let {
            RadarForecast(it)
        }
}
