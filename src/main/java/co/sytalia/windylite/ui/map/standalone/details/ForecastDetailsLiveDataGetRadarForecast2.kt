package co.sytalia.windylite.ui.map.standalone.details

import com.google.android.gms.maps.model.LatLng
import radar.RadarForecast

/**
 * Points come back sorted by ascending timestamp, so the state scan can search forward in time;
 * null if the repository returns null.
 */
internal suspend fun ForecastDetailsLiveData.radarForecastBlock(position: LatLng): RadarForecast? {
    return forecastRepository
        .fetchRadarData(position.latitude, position.longitude)
        ?.sortedBy { it.timestamp }
        ?.let {
            RadarForecast(it)
        }
}
