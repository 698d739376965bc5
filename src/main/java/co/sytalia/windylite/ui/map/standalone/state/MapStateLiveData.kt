/*
 * Exposes one slice of a MapState, chosen by an integer key, as a LiveData of Any whose value is
 * assigned once in the constructor. Keys 1 to 5 give the layer type, the menu parameter, a
 * map-data request, the prate mode and a timeline request, and any other key gives the
 * first-launch flag. Observers must cast the value to the type their key produces. Because value
 * is assigned directly, construction has to happen on the main thread.
 */
package co.sytalia.windylite.ui.map.standalone.state

import androidx.lifecycle.LiveData
import co.sytalia.windylite.api.model.weather.WeatherModel
import co.sytalia.windylite.api.model.weather.WeatherParameter
import co.sytalia.windylite.ui.map.settings.PrateMode
import co.sytalia.windylite.ui.map.standalone.RadarMapDataRequest
import co.sytalia.windylite.ui.map.standalone.RadarMapRequest
import co.sytalia.windylite.ui.map.standalone.TimelineRequest
import cynovik.map.data.LayerType
import menu.MenuParameter
import menu.RadarMenuParameter

class MapStateLiveData(
    mapState: MapState,
    key: Int,
) : LiveData<Any>() {

    init {
        // key selects which part of the map state is exposed
        when (key) {
            1 -> {
                value = mapState.layerType
            }
            // Only Prate in Radar mode gets the dedicated RadarMenuParameter; every other
            // combination, including Prate in Forecast mode, wraps the layer type in
            // MenuParameter.
            2 -> {
                val layerType = mapState.layerType
                value = when {
                    mapState.prateMode == PrateMode.Radar && layerType == LayerType.Prate -> {
                        RadarMenuParameter
                    }
                    else -> {
                        MenuParameter(layerType)
                    }
                }
            }
            3 -> {
                // With no timestamp the value stays unset, so observers of this key receive
                // nothing.
                mapState.timestamp?.let { timestamp ->
                    value = when {
                        // This is the same Radar-on-Prate test as key 2: it selects
                        // RadarMapDataRequest, and anything else gets RadarMapRequest with
                        // identical fields.
                        mapState.layerType == LayerType.Prate
                                && mapState.prateMode == PrateMode.Radar -> {
                            RadarMapDataRequest(
                                timestamp = timestamp.timestamp,
                                layerType = mapState.layerType,
                                prateMode = mapState.prateMode,
                                retry = mapState.mapDataRetry,
                            )
                        }
                        else -> {
                            RadarMapRequest(
                                timestamp = timestamp.timestamp,
                                layerType = mapState.layerType,
                                prateMode = mapState.prateMode,
                                retry = mapState.mapDataRetry,
                            )
                        }
                    }
                }
            }
            4 -> {
                value = mapState.prateMode
            }
            5 -> {
                // Radar-on-Prate uses the Radars model and everything else uses ECMWF; the
                // timestamp is passed through even when null, unlike key 3.
                value = TimelineRequest(
                    model = if (mapState.prateMode == PrateMode.Radar
                        && mapState.layerType == LayerType.Prate
                    ) {
                        WeatherModel.Radars
                    } else {
                        WeatherModel.ECMWF
                    },
                    parameter = when (mapState.layerType) {
                        // Only Wind maps to the Wind parameter; every other layer, including
                        // AccumulatedPrate, requests PrateHour.
                        LayerType.Wind -> {
                            WeatherParameter.Wind
                        }
                        else -> {
                            WeatherParameter.PrateHour
                        }
                    },
                    timelineRetry = mapState.timelineRetry,
                    timeZone = mapState.timeZone,
                    timestamp = mapState.timestamp,
                )
            }
            else -> {
                // Reached for key 0, negative keys and keys above 5.
                value = mapState.isFirstLaunch
            }
        }

    }
}
