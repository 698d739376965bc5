/*
 * Keeps the map screen's whole state as one immutable MapState in stateLiveData and derives the
 * screen's streams from it, most through switchMap chains built from the mapper classes at the
 * bottom. The setters and the MarkerLoader callback work the same way: they read the current state
 * with getState, copy it with one field changed, and post it only when that field differs, so the
 * chains rerun only on real changes. Chains with a request stage add a second
 * distinctUntilChanged, so a state change that leaves the request equal keeps the running load.
 * The Realm instance and the loader's registration last until onCleared releases them.
 */
package co.sytalia.windylite.ui.map.standalone

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.ViewModel
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.repository.ForecastRepository
import co.sytalia.windylite.repository.MapDataRepository
import co.sytalia.windylite.repository.location.LocationRepository
import co.sytalia.windylite.ui.map.radar.RadarProvider
import co.sytalia.windylite.ui.map.settings.PrateMode
import co.sytalia.windylite.ui.map.standalone.markers.MarkerEntryPoint
import co.sytalia.windylite.ui.map.standalone.markers.MarkerLoader
import co.sytalia.windylite.ui.map.standalone.state.MapState
import co.sytalia.windylite.ui.map.standalone.state.MarkerState
import co.sytalia.windylite.userdata.UserDataRepository
import timeline.DetailedTimestamp
import holder.ContextService
import helper.ContextHelper
import settings.DefaultSettings
import debug.DebugSettings
import cache.MarkerCache
import io.realm.Realm
import cynovik.map.MapDataFactory
import cynovik.map.data.LayerType
import java.util.TimeZone
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import co.sytalia.windylite.ui.map.data.OverlayMapDataLiveData
import co.sytalia.windylite.ui.map.data.RadarMapDataLiveData
import co.sytalia.windylite.ui.map.standalone.details.ForecastDetailsBase
import co.sytalia.windylite.ui.map.standalone.details.ForecastDetailsLiveData
import co.sytalia.windylite.ui.map.standalone.details.ForecastDetailsRequest
import co.sytalia.windylite.ui.map.standalone.markers.MapMarkerOptions
import co.sytalia.windylite.ui.map.standalone.markers.MarkersLiveData
import co.sytalia.windylite.ui.map.standalone.state.ForecastDetailsRequestLiveData
import co.sytalia.windylite.ui.map.standalone.state.MapStateLiveData
import forecastdata.FetchDataResultHolder
import kotlinx.coroutines.launch
import preferences.ItemLimit

/**
 * Implements MarkerEntryPoint so that MarkerLoader, started with this view model in init, can push
 * marker states into onChange. Every state write uses LiveData.setValue, so construction and each
 * setter must run on the main thread.
 */
class CynovikMapViewModel(
    context: Context,
    val repository: MapDataRepository,
    val forecastRepository: ForecastRepository,
    val radarProvider: RadarProvider,
    val userDataRepository: UserDataRepository,
    val config: ConfigManager,
    val locationRepository: LocationRepository,
    val markerLoader: MarkerLoader,
    val mapDataFactory: MapDataFactory,
    val debug: DebugSettings
) : ViewModel(), MarkerEntryPoint {

    /**
     * Opened when the view model is created and closed in onCleared, so it must not be used after
     * the view model is cleared.
     */
    val realm = Realm.getDefaultInstance()
    val contextHelper = ContextHelper(context)
    val contextService = ContextService(context)
    val settings = DefaultSettings(context, 1)
    val stateLiveData = MutableLiveData<MapState>()
    val markerCache = MarkerCache(context)

    /**
     * JvmName is needed because the default getter name getState would clash on the JVM with the
     * getState function below. Both return the same filled-in state.
     */
    val state: MapState
        @JvmName("currentState") get() = getState()

    var fromAlert = false

    /**
     * map emits on every state write, not only when this field changes, so observers may see the
     * same value repeatedly.
     */
    val isFirstLaunch = stateLiveData.map(MapState::isFirstLaunch)
    val layerType = stateLiveData.map(MapState::layerType)
    val prateMode = stateLiveData.map(MapState::prateMode)

    /**
     * The first distinctUntilChanged skips equal states. The second skips equal timeline requests,
     * so switchMap builds a new TimelineLiveData, and drops the old one, only when the request
     * itself changes.
     */
    val timeline = stateLiveData.distinctUntilChanged()
        .switchMap(TimelineRequestMapper())
        .distinctUntilChanged()
        .switchMap(TimelineMapper(context, this))

    private val mapDataRequest = stateLiveData.distinctUntilChanged()
        .switchMap(MapDataRequestMapper())
        .distinctUntilChanged()

    val legendState = stateLiveData.distinctUntilChanged()
        .switchMap(LegendStateMapper())

    /**
     * A new MarkersLiveData is built for every distinct state, including states where only the
     * layer or time changed while markerState stayed equal.
     */
    val markers = stateLiveData.distinctUntilChanged()
        .switchMap(MarkersMapper(this))

    /**
     * The first stage yields a nullable popup request. It is deduplicated, so only a changed
     * request, or a change to or from null, rebuilds the forecast loader.
     */
    val forecastDetails = stateLiveData.distinctUntilChanged()
        .switchMap(ForecastDetailsRequestLiveDataMapper(this))
        .distinctUntilChanged()
        .switchMap(ForecastDetailsMapper(context, this))

    /**
     * Follows mapDataRequest, which is already deduplicated against equal requests.
     */
    val mapData = mapDataRequest.switchMap(MapDataMapper(context, this))

    // When set, layer type changes are not saved to the preferences
    var suppressPersist: Boolean = false

    /**
     * The property initializers above have already built the chains. The default state is set
     * before the loader starts, so onChange copies a real state.
     */
    init {
        stateLiveData.value = createDefaultState()
        markerLoader.startUpdates(this)
    }

    /**
     * Never returns null. If no state has been set yet, it creates and posts the default one,
     * which also notifies the chains.
     */
    fun getState(): MapState {
        var state = stateLiveData.value

        if (state == null) {
            state = createDefaultState()
            stateLiveData.value = state
        }

        return state
    }

    /** A new marker state from MarkerLoader (location, favourites, selection). */
    override fun onChange(markerState: MarkerState) {
        val currentState = getState()
        // MarkerState equality decides here, so an equal state from the loader causes no emission.
        if (currentState.markerState != markerState) {
            stateLiveData.value = currentState.copy(markerState = markerState)
        }
    }

    fun setLayerType(layerType: LayerType) {
        val currentState = getState()

        if (currentState.layerType != layerType) {
            // The name stored here is what createDefaultState reads back on the next start.
            if (!suppressPersist) {
                settings.preferences.edit().putString(
                    "layer_type_name_key",
                    layerType.name
                ).apply()
            }

            stateLiveData.value = currentState.copy(layerType = layerType)
        }
    }

    fun setPlaceInfo(placeInfo: MapPlaceInfo) {
        val currentState = getState()

        // Only the place's time zone is kept in the state.
        if (currentState.timeZone != placeInfo.timeZone) {
            stateLiveData.value = currentState.copy(timeZone = placeInfo.timeZone)
        }

    }

    fun setTimestamp(timestamp: DetailedTimestamp) {
        val currentState = getState()

        if (currentState.timestamp != timestamp) {
            stateLiveData.value = currentState.copy(timestamp = timestamp)
        }
    }

    /**
     * On a fresh install this yields the default time zone, first launch true, Wind and Radar, no
     * timestamp, an empty MarkerState and three 0L values. LayerType.valueOf and PrateMode.valueOf
     * throw IllegalArgumentException if a stored name is not a constant of that enum.
     */
    fun createDefaultState(): MapState {
        val preferences = settings.preferences

        return MapState(
            TimeZone.getDefault(),
            preferences.getBoolean(
                "first_launch_key",
                true
            ),
            LayerType.valueOf(
                preferences.getString(
                    "layer_type_name_key",
                    LayerType.Wind.name
                )!!
            ),
            PrateMode.valueOf(
                preferences.getString(
                    "prate_mode_key",
                    "Radar"
                )!!
            ),
            null,
            MarkerState(),
            0L,
            0L,
            0L
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Closed first. Any later read through realm fails on the closed instance.
        realm.close()
        // Drops the loader's link back to this ViewModel, then stops its job, which may be null,
        // and its favourites listener.
        markerLoader.listener = null
        markerLoader.job?.cancel()
        markerLoader.favorites.removeChangeListener(markerLoader)
    }

}

// The steps CynovikMapViewModel chains on its MapState: each turns a state (or the request taken
// from it) into the LiveData that loads what the screen shows for it.

/** State -> its timeline request. */
class TimelineRequestMapper : (MapState) -> LiveData<Any> {
    override fun invoke(state: MapState): LiveData<Any> = MapStateLiveData(state, 5)
}

/** Timeline request -> the timeline, loaded at once. */
class TimelineMapper(private val context: Context, private val viewModel: CynovikMapViewModel) :
    (Any) -> LiveData<FetchDataResultHolder> {
    /**
     * Casts the request, which throws ClassCastException for any other type. It then starts update
     * in viewModelScope right away, so loading begins before any observer attaches and is
     * cancelled when the view model is cleared.
     */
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
    /**
     * Builds a fresh ItemLimit for each request and passes a null request straight through when no
     * place is selected.
     */
    override fun invoke(request: ForecastDetailsRequest?): LiveData<ForecastDetailsBase?> =
        ForecastDetailsLiveData(
            context, viewModel.locationRepository, viewModel.forecastRepository, ItemLimit(context),
            request, viewModel.viewModelScope
        )
}

/** Map data request -> the forecast image or the radar polygons for it. */
class MapDataMapper(private val context: Context, private val viewModel: CynovikMapViewModel) :
    (Any) -> LiveData<FetchDataResultHolder> {
    /**
     * Dispatches on the request's type. Radar requests load polygons; every other request is cast
     * to OverlayMapDataRequest, so any other MapDataRequest subtype would throw ClassCastException
     * here.
     */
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
