/*
 * Forwards the position's latitude and longitude to getForecast2 with a false flag.
 */
package co.sytalia.windylite.ui.map.standalone.details

import com.google.android.gms.maps.model.LatLng

internal suspend fun ForecastDetailsLiveData.forecastBlock(position: LatLng) = forecastRepository.getForecast2(position.latitude, position.longitude, false)
