/*
 * Drives the forecast screen by chaining LiveData sources with switchMap. Coordinate requests from
 * latLngRequests are resolved by PlaceLiveData into a stored place. Each place starts a forecast
 * load, whose callback splits results: loading states and errors go to the shared events, and
 * loaded forecasts go to the forecast stream. Favorites, radar map data and the new-version flag
 * follow the same pattern from their own sources. One Realm instance backs the place and favorites
 * queries; it is opened while the ViewModel is being built and closed in onCleared.
 */
package co.sytalia.windylite.ui.forecast.mvvm

import android.content.Context
import android.graphics.Point
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import co.sytalia.windylite.BaseActivity
import co.sytalia.windylite.R
import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.analytics.usecase.LogUserCountryUseCase
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.config.UserIdentityStore
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.repository.ForecastRepository
import co.sytalia.windylite.repository.MapDataRepository
import co.sytalia.windylite.repository.location.LocationRepository
import co.sytalia.windylite.ui.forecast.whatsnew.ReleaseNotesManager
import co.sytalia.windylite.ui.map.radar.RadarProvider
import co.sytalia.windylite.userdata.UserDataListener
import co.sytalia.windylite.userdata.UserDataRepository
import co.sytalia.windylite.util.SingleLiveEvent
import co.sytalia.windylite.util.asyncUIBackground
import co.sytalia.windylite.util.favoritePlace
import co.sytalia.windylite.util.placeDao
import co.sytalia.windylite.util.unfavoritePlace
import debug.DebugSettings
import io.realm.Realm
import io.realm.y_2
import realm.RealmResultsLiveData
import app.place.PlaceForecast
import co.sytalia.windylite.ui.forecast.favorites.FavoritesForecastLiveData
import co.sytalia.windylite.ui.forecast.mvvm.data.FetchDataResult
import forecastdata.FetchDataResultHolder
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.holder.MoonPhaseInteractor
import state.ForecastState
import co.sytalia.windylite.ui.map.data.RadarMapDataLiveData
import co.sytalia.windylite.ui.map.standalone.MapDataRequest
import co.sytalia.windylite.ui.map.standalone.RadarMapDataRequest

class ForecastViewModel(
    savedStateHandle: SavedStateHandle,
    userDataRepository: UserDataRepository,
    val config: ConfigManager,
    private val releaseNotesManager: ReleaseNotesManager,
    val radarProvider: RadarProvider,
    private val forecastRepository: ForecastRepository,
    private val identityHelper: UserIdentityStore,
    private val context: Context,
    private val mapDataRepository: MapDataRepository,
    private val locationRepository: LocationRepository,
    val analyticsManager: AnalyticsManager,
    private val logUserCountryUseCase: LogUserCountryUseCase,
    val latLngRequestRepository: ForecastViewState,
    private val debug: DebugSettings
) : ViewModel(), UserDataListener {
    /**
     * Starts as false in init and is replaced whenever checkReleaseNotesVersion reports a result.
     */
    private val newVersionState = MutableLiveData<ForecastState>()
    private val moonPhase = MoonPhaseInteractor(context, 4)
    val realm: y_2 by lazy { createRealm() }
    val userData = MutableLiveData(userDataRepository.isPro())
    val favorites by lazy {
        createFavorites()
    }
    /**
     * The initializer reads favorites, which in turn opens the Realm, so both lazy values already
     * exist once construction finishes.
     */
    val favoriteForecast = favorites.switchMap { favoriteData ->
        favoriteForecastMap(favoriteData)
    }
    /**
     * Null requests are dropped before conversion. Each new request replaces the previous
     * PlaceLiveData, so only the latest coordinates are resolved.
     */
    val place = latLngRequestRepository.latLngRequests.filterNotNull().asLiveData().switchMap { request ->
        placeFromRequest(request)
    }
    val forecast =
        place.switchMap { request ->
            forecastFromPlace(request)
        }
    /**
     * This source only ever emits RadarMapDataRequest, which is why mapDataFromRequest can cast
     * it.
     */
    val mapData = NowMapDataRequestLiveData(
        mapDataRepository,
        viewModelScope
    ).switchMap { request ->
        mapDataFromRequest(request)
    }
    /**
     * Receives both loading holders from forecastFromPlace and removed places from
     * unfavoritePlace, so observers must handle both kinds of value.
     */
    val placeRequests = SingleLiveEvent()
    val errorState = SingleLiveEvent()
    val isNewVersion = newVersionState.distinctUntilChanged().switchMap { state ->
        ForecastStateLiveData(state)
    }

    init {
        newVersionState.value = ForecastState(false)
        userDataRepository.addObserver(this)
    }

    override fun onChanged(user: Boolean) {
        // postValue works from any thread. If several calls land before the main thread runs, only
        // the last value is delivered.
        userData.postValue(user)
    }

    fun addFavorite(place: Place) {
        realm.placeDao().favoritePlace(place)
    }

    fun checkReleaseNotesVersion() {
        // Sets value directly, so the callback must run on the main thread.
        releaseNotesManager.checkVersion { isNew ->
            newVersionState.value = ForecastState(isNew)
        }
    }

    fun identifySystemParas(activity: BaseActivity) {
        // From API 30, the right and bottom edges of the window bounds serve as width and height.
        // Older versions fill the Point from the default display size instead.
        val point = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            activity.windowManager.currentWindowMetrics.bounds.let { Point(it.right, it.bottom) }
        } else {
            Point().also {
                activity.windowManager.defaultDisplay.getSize(it)
            }
        }
        viewModelScope.launch {
            identityHelper.identifySystemParas(point)
        }
    }

    fun onPermissionGranted() {
        asyncUIBackground {
            latLngRequestRepository.requestCurrentLocation()
        }
    }

    fun unfavoritePlace(place: Place) {
        realm.placeDao().unfavoritePlace(place) { removedPlace ->
            placeRequests.value = removedPlace
        }
    }

    /**
     * Realm default instances are confined to the thread that opens them, so this must first be
     * touched on the thread that later closes it.
     */
    private fun createRealm(): y_2 = Realm.getDefaultInstance()

    private fun createFavorites() = RealmResultsLiveData(realm.placeDao().findFavoritesAsync())

    private fun favoriteForecastMap(favoriteData: io.realm.RealmResults<Place>): LiveData<Map<String, forecast.FavoriteForecast>> =
        FavoritesForecastLiveData(forecastRepository, favoriteData)

    /**
     * PlaceLiveData reuses the nearest stored place, or else looks one up, stores it and emits it.
     * It then re-emits on every change to that place.
     */
    private fun placeFromRequest(request: LatLngPlaceRequest): LiveData<PlaceForecastRequest> =
        PlaceLiveData(request, locationRepository, realm, viewModelScope)

    /**
     * Loading goes to placeRequests, an error to errorState; only a loaded forecast reaches the
     * returned LiveData.
     */
    private fun mapDataFromRequest(request: MapDataRequest): LiveData<FetchDataResultHolder> =
        (request as RadarMapDataRequest).let {
            // Only the timestamp, layer type and prate mode of the request are passed on; the
            // literal true is fixed for this screen.
            RadarMapDataLiveData(
                mapDataRepository, radarProvider, viewModelScope, true, it.timestamp, it.layerType, it.prateMode
            )
        }

    /**
     * Each emitted place gets a fresh result LiveData. The launched coroutine belongs to
     * viewModelScope, so it keeps running after switchMap moves on, until it finishes or the
     * ViewModel is cleared.
     */
    private fun forecastFromPlace(request: PlaceForecastRequest): LiveData<PlaceForecast> {
        val result = MutableLiveData<PlaceForecast>()
        viewModelScope.launch {
            updateForecast(
                this, request.place, context, request.force, forecastRepository, moonPhase,
                context.resources.getInteger(R.integer.forecast_columns)
            ) { holder: FetchDataResultHolder ->
                when (holder.result) {
                    // Loading and error holders go to the shared events rather than to result. The
                    // returned LiveData therefore emits only when a forecast has loaded.
                    FetchDataResult.Loading -> placeRequests.value = holder
                    // The cast assumes a successful holder always carries a PlaceForecast payload.
                    FetchDataResult.Success -> result.value = holder.payload as PlaceForecast
                    FetchDataResult.Error -> errorState.value = holder
                }
            }
        }
        return result
    }

    /**
     * The cast holds because createRealm returns a Realm instance.
     */
    override fun onCleared() {
        (realm as Realm).close()
        super.onCleared()
    }
}
