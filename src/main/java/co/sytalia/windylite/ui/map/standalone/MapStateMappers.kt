package co.sytalia.windylite.ui.map.standalone

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import cache.MarkerCache
import co.sytalia.windylite.ui.map.data.OverlayMapDataLiveData
import co.sytalia.windylite.ui.map.data.RadarMapDataLiveData
import co.sytalia.windylite.ui.map.standalone.details.ForecastDetailsBase
import co.sytalia.windylite.ui.map.standalone.details.ForecastDetailsLiveData
import co.sytalia.windylite.ui.map.standalone.details.ForecastDetailsRequest
import co.sytalia.windylite.ui.map.standalone.markers.MapMarkerOptions
import co.sytalia.windylite.ui.map.standalone.markers.MarkersLiveData
import co.sytalia.windylite.ui.map.standalone.state.ForecastDetailsRequestLiveData
import co.sytalia.windylite.ui.map.standalone.state.MapState
import co.sytalia.windylite.ui.map.standalone.state.MapStateLiveData
import forecastdata.FetchDataResultHolder
import kotlinx.coroutines.launch
import preferences.ItemLimit

// The steps CynovikMapViewModel chains on its MapState: each turns a state (or the request taken
// from it) into the LiveData that loads what the screen shows for it.

/** State -> its timeline request. */
class TimelineRequestMapper : (MapState) -> LiveData<Any> {
    override fun invoke(state: MapState): LiveData<Any> = MapStateLiveData(state, 5)
}

/** Timeline request -> the timeline, loaded at once. */
class TimelineMapper(private val context: Context, private val viewModel: CynovikMapViewModel) :
    (Any) -> LiveData<FetchDataResultHolder> {
    override fun invoke(request: Any): LiveData<FetchDataResultHolder> =
        TimelineLiveData(context, viewModel.radarProvider, request as TimelineRequest).also {
            viewModel.viewModelScope.launch { it.update() }
        }
}

/** State -> its map data request (none until a time is chosen). */
class MapDataRequestMapper : (MapState) -> LiveData<Any> {
    override fun invoke(state: MapState): LiveData<Any> = MapStateLiveData(state, 3)
}

/** State -> what the legend shows. */
class LegendStateMapper : (MapState) -> LiveData<Any> {
    override fun invoke(state: MapState): LiveData<Any> = MapStateLiveData(state, 2)
}

/** State -> the markers of its marker state. */
class MarkersMapper(private val viewModel: CynovikMapViewModel) : (MapState) -> LiveData<List<MapMarkerOptions>> {
    override fun invoke(state: MapState): LiveData<List<MapMarkerOptions>> =
        MarkersLiveData(state.markerState, viewModel.markerCache, viewModel.viewModelScope)
}

/** State -> the forecast popup request for its selected place. */
class ForecastDetailsRequestLiveDataMapper(private val viewModel: CynovikMapViewModel) :
    (MapState) -> LiveData<ForecastDetailsRequest?> {
    override fun invoke(state: MapState): LiveData<ForecastDetailsRequest?> =
        ForecastDetailsRequestLiveData(state, viewModel.markerCache, viewModel.viewModelScope)
}

/** Popup request -> the popup's forecast. */
class ForecastDetailsMapper(private val context: Context, private val viewModel: CynovikMapViewModel) :
    (ForecastDetailsRequest?) -> LiveData<ForecastDetailsBase?> {
    override fun invoke(request: ForecastDetailsRequest?): LiveData<ForecastDetailsBase?> =
        ForecastDetailsLiveData(
            context, viewModel.locationRepository, viewModel.forecastRepository, ItemLimit(context),
            request, viewModel.viewModelScope
        )
}

/** Map data request -> the forecast image or the radar polygons for it. */
class MapDataMapper(private val context: Context, private val viewModel: CynovikMapViewModel) :
    (Any) -> LiveData<FetchDataResultHolder> {
    override fun invoke(request: Any): LiveData<FetchDataResultHolder> = when (request) {
        is RadarMapDataRequest -> RadarMapDataLiveData(
            viewModel.repository, viewModel.radarProvider, viewModel.viewModelScope, true,
            request.timestamp, request.layerType, request.prateMode
        )
        else -> (request as OverlayMapDataRequest).let {
            OverlayMapDataLiveData(
                context, viewModel.repository, viewModel.viewModelScope, it.timestamp, it.layerType,
                it.prateMode, viewModel.mapDataFactory, viewModel.debug
            )
        }
    }
}
