/*
 * Shows a Google map with weather layers: wind as ground overlays plus an animated particle
 * surface, and precipitation as ground overlays or radar tiles, alongside a timeline, a legend,
 * markers and a forecast popup. The view model's LiveData drives the screen. Timeline results pick
 * a timestamp and pass it back to the view model, and map data results switch between ground
 * overlays and radar tiles. The map arrives later than the view: onViewCreated requests it, and
 * onMapReady wires overlays, markers and listeners and restores the saved zoom and cover type.
 * Handlers that can run before that point check whether the map is initialized, and lifecycle
 * callbacks are forwarded to the MapView and the particle surface.
 */
package co.sytalia.windylite.ui.map.standalone

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.ui.hilt.BundleCallback
import co.sytalia.windylite.analytics.CynoVikAnalyticsManager
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.ui.MainActivity
import co.sytalia.windylite.ui.forecast.mvvm.data.FetchDataResult
import co.sytalia.windylite.ui.map.radar.RadarTileOverlay
import co.sytalia.windylite.ui.map.settings.PrateMode
import co.sytalia.windylite.ui.map.standalone.controls.LayerSelectableButton
import co.sytalia.windylite.ui.map.standalone.controls.MapControlList
import co.sytalia.windylite.ui.map.standalone.controls.MapCoverType
import co.sytalia.windylite.ui.map.standalone.controls.MapSelectableButton
import co.sytalia.windylite.ui.map.standalone.controls.TypeSelectableButton
import co.sytalia.windylite.ui.map.standalone.state.SelectedMarkerSource
import co.sytalia.windylite.ui.pro.ProFeature
import co.sytalia.windylite.ui.search.list.SearchActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.cynovik.weather.R
import map.controls.ext.MapControlSelectListener
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MapOverlayBinding
import forecastdata.FetchDataResultHolder
import holder.MapMarkerHolder
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import cynovik.map.data.LayerType
import cynovik.map.gl.base.FastMapProjection
import overlay.GroundOverlayHolder
import app.social.TimeUtils
import timeline.TimelineState
import maplegend.ForecastRequest
import util.screenWidth

@AndroidEntryPoint
class CynovikMapFragment : Hilt_MapBaseFragment<MapOverlayBinding>(),
    OnMapReadyCallback,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapClickListener,
    MapControlSelectListener,
    GoogleMap.OnCameraMoveListener,
    BundleCallback {

    companion object {
        /**
         * Matched in onActivityResult to recognise the result of the SearchActivity started by the
         * search button.
         */
        private const val PLACE_PICKER_REQUEST_CODE = 10
        /**
         * DEFAULT_ZOOM applies only when no zoom has been saved by onCameraIdle; SELECTED_ZOOM is
         * used after a search result.
         */
        private const val DEFAULT_ZOOM = 10f
        private const val SELECTED_ZOOM = 12f
    }

    @Inject
    lateinit var analyticsManager: CynoVikAnalyticsManager
    /**
     * This one projection object is handed to the particle surface in onViewCreated and refreshed
     * by updateProjection on every camera move, so both always see the same map transform.
     */
    private val projection = FastMapProjection()
    private lateinit var map: GoogleMap

    private val overlayHolder = GroundOverlayHolder()
    private val markerHolder = MapMarkerHolder(12)
    /**
     * Created on first use, which happens in onMapReady or handleMapData; it is built from the
     * application rather than the activity.
     */
    private val radarTileOverlay by lazy(LazyThreadSafetyMode.NONE) {
        RadarTileOverlay(
            requireActivity().application
        )
    }
    private val viewModel: CynovikMapViewModel by viewModels()
    /**
     * Filled from the "place_info" argument both in onViewCreated and in handleArguments.
     */
    private var placeInfo: MapPlaceInfo? = null
    private val mapParamPreferences by lazy(LazyThreadSafetyMode.NONE) { ZoomPreferences(requireContext()) }
    /**
     * Replaces the arguments wholesale. The place is pushed to the view model only when the
     * fragment is attached; otherwise onViewCreated reads it from these same arguments later.
     */
    override fun handleArguments(newArguments: Bundle) {
        arguments = newArguments
        placeInfo = arguments?.getParcelable("place_info")
        if (isAdded) placeInfo?.let { viewModel.setPlaceInfo(it) }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.map = googleMap

        binding!!.forecastDetails.projection = googleMap.projection
        // The map becomes the overlay factory before updateOverlays, so bitmaps stored by an
        // earlier handleMapData call can now be turned into overlays.
        overlayHolder.overlayFactory = googleMap
        overlayHolder.updateOverlays()
        radarTileOverlay.addTileOverlay(googleMap)

        // Markers may already have come from the view model before the map existed; onReset
        // redraws them on this map.
        markerHolder.map = googleMap
        markerHolder.onReset()

        googleMap.setOnCameraMoveListener(this)
        googleMap.setOnMarkerClickListener(this)
        googleMap.setOnMapClickListener(this)
        googleMap.setOnCameraIdleListener(this)
        // The camera moves only when a place was passed in, and it uses the last zoom saved in
        // onCameraIdle. For example, a saved zoom of 8 opens the place at 8 rather than 10.
        placeInfo?.let {
            val zoom = mapParamPreferences.preferences.getFloat("zoom", DEFAULT_ZOOM)
            val latLng = it.latLng
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
        }

        // cover_key holds a MapCoverType ordinal written in onControlSelected; with nothing
        // stored, 0 selects the first constant.
        val coverId = mapParamPreferences.preferences.getInt("cover_key", 0)
        MapCoverType.values()[coverId].let {
            when (it) {
                MapCoverType.Normal -> googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL
                MapCoverType.Satellite -> googleMap.mapType = GoogleMap.MAP_TYPE_SATELLITE
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MapOverlayBinding {
        return MapOverlayBinding.bind(layoutInflater.inflate(R.layout.fragment_map, container, false))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this request code is used; a cancelled search leaves the
        // camera and the selection unchanged.
        if (requestCode == PLACE_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val searchResult = data?.getParcelableExtra<Place>("search_result")
            searchResult?.let {
                map.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        searchResult.toLatLng(), SELECTED_ZOOM
                    )
                )
                // The Pin source always selects the found location, whether or not something was
                // selected before.
                updateMarkerSelection(searchResult.toLatLng(), SelectedMarkerSource.Pin)
            }
        }
    }

    override fun onCameraIdle() {
        if (::map.isInitialized) {
            val zoom = map.cameraPosition.zoom
            // Persisting the zoom on every idle lets onMapReady reopen the map at the user's last
            // zoom.
            mapParamPreferences.preferences.edit().putFloat("zoom", zoom).apply()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsManager.sendEvent(null, "map_opened")
    }

    override fun onDestroy() {
        super.onDestroy()
        analyticsManager.sendEvent(null, "map_closed")
    }

    override fun onDestroyView() {
        // The map view is destroyed before super.onDestroyView, while the binding is still
        // reachable.
        binding!!.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding!!.mapView.onLowMemory()
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Untagged markers are ignored. Returning true in both cases consumes the click, so the
        // map's default marker behaviour does not run.
        if (marker.tag == null) return true
        val latLng = marker.position
        updateMarkerSelection(latLng, SelectedMarkerSource.Pin)
        analyticsManager.sendEvent(null, "map_pin_click")
        return true
    }

    override fun onPause() {
        super.onPause()
        binding!!.mapView.onPause()
        binding!!.surfaceView.onPause()
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.decorView.apply {
            // ORs the light status bar flag into the existing flags, so the other system UI flags
            // are kept.
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        binding!!.mapView.onResume()
        binding!!.surfaceView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding!!.mapView.onSaveInstanceState(outState)
    }


    override fun onStart() {
        super.onStart()
        viewModel.radarProvider.syncIfNeed()
        binding!!.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding!!.mapView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Read again here because the fragment may be created with arguments without
        // handleArguments ever being called.
        placeInfo = arguments?.getParcelable("place_info")
        val fromAlert = arguments?.getBoolean("from_alert", false) ?: false

        binding!!.mapView.onCreate(savedInstanceState)
        binding!!.mapView.getMapAsync(this)

        viewModel.fromAlert = fromAlert
        placeInfo?.let {
            viewModel.setPlaceInfo(it)
        }

        binding!!.tryAgain.setOnClickListener {
            // Copying the state with a bumped counter gives a value that differs from the current
            // state; publishing it is how a retry is signalled.
            viewModel.stateLiveData.value = viewModel.state.copy(timelineRetry = viewModel.state.timelineRetry + 1)
        }

        binding!!.layerTypeButton.setOnClickListener(MapClickListener(this, 0))

        binding!!.mapTypeButton.setOnClickListener(MapClickListener(this, 1))

        with(binding!!.layerTypeOptions) {
            // The range includes childCount, for which getChildAt returns no view; the null check
            // skips that index.
            for (i in 0..childCount) {
                val view = getChildAt(i)
                if (view != null && view is MapSelectableButton) {
                    view.selectListener = this
                }
            }
            mapControlSelectListener = this@CynovikMapFragment
        }

        with(binding!!.mapCoverOptions) {
            val coverId = mapParamPreferences.preferences.getInt("cover_key", 0)
            // Restores the selected cover button from the same preference that onMapReady uses for
            // the map type.
            selectedId = TypeSelectableButton.buttonIdOf(MapCoverType.values()[coverId])
            for (i in 0..childCount) {
                val view = getChildAt(i)
                if (view != null && view is MapSelectableButton) {
                    view.selectListener = this
                }
            }
            mapControlSelectListener = this@CynovikMapFragment
        }

        with(binding!!.prateType) {
            // The mode is persisted and published only when it differs from the current state, but
            // the analytics event is sent on every callback.
            onModeChanged = {
                val state = viewModel.state
                if (state.prateMode != it) {
                    viewModel.settings.preferences.edit().putString("prate_mode_key", it.name).apply()
                    viewModel.stateLiveData.value = state.copy(prateMode = it)
                }

                when (it) {
                    PrateMode.Forecast -> analyticsManager.sendEvent(null, "map_prate_click")
                    PrateMode.Radar -> analyticsManager.sendEvent(null, "map_radar_click")
                    else -> {}
                }
            }
        }
        with (binding!!.proWidget) {
            // The pro banner is animated in, to 1, only for users without pro when the test flag
            // "ab_banner_on_map" equals 1; otherwise it is animated out, to 0. Both animations
            // start from the current progress, so the banner does not jump.
            if (!viewModel.userDataRepository.isPro() && viewModel.config.testManager.getInt("ab_banner_on_map") == 1) {
                animator.cancel()
                animator.setFloatValues(progress, 1f)
                animator.start()
                feature = ProFeature.WidgetOnMap
                sourceScreen = "buy_pro_screen_from_widget_on_map"
            } else {
                animator.cancel()
                animator.setFloatValues(progress, 0f)
                animator.start()
            }
        }

        // On a first launch the layer options play their animation once. The flag is then cleared
        // in preferences and in the state, so the animation does not repeat.
        viewModel.isFirstLaunch.observe(viewLifecycleOwner, { isFirstLaunch ->
            if (isFirstLaunch) {
                binding!!.layerTypeOptions.toggleAnimation()
                val state = viewModel.state
                if (state.isFirstLaunch) {
                    viewModel.settings.preferences.edit().putBoolean("first_launch_key", false).apply()
                    viewModel.stateLiveData.value = state.copy(isFirstLaunch = false)
                }
            }
        })

        // Keeps the layer button icon and selection in sync with the layer. Prate hides the wind
        // particle surface and slides the precipitation mode control in; every other layer shows
        // the surface and slides the control out.
        viewModel.layerType.observe(viewLifecycleOwner, {
            binding!!.layerTypeOptions.selectedId = LayerSelectableButton.buttonIdOf(it)
            val drawable = context?.let { ctx ->
                @DrawableRes val drawableId = when (it) {
                    LayerType.Wind -> R.drawable.ic_map_type_wind
                    else -> R.drawable.ic_map_type_prate
                }
                ContextCompat.getDrawable(ctx, drawableId)
            }
            binding!!.layerTypeButton.setImageDrawable(drawable)

            if (it == LayerType.Prate) {
                binding!!.prateType.animator.cancel()
                binding!!.prateType.animator.setFloatValues(binding!!.prateType.currentState, 1f)
                binding!!.prateType.animator.start()
                binding!!.surfaceView.visibility = View.INVISIBLE
            } else {
                binding!!.prateType.animator.cancel()
                binding!!.prateType.animator.setFloatValues(binding!!.prateType.currentState, 0f)
                binding!!.prateType.animator.start()
                binding!!.surfaceView.visibility = View.VISIBLE
            }
        })

        viewModel.prateMode.observe(viewLifecycleOwner, { newMode ->
            binding!!.prateType.setPrateMode(newMode)
        })

        viewModel.legendState.observe(viewLifecycleOwner) { legendState ->
            binding!!.legend.state = legendState as ForecastRequest
        }

        // Replacing the list and calling onReset redraws all markers; before onMapReady the holder
        // has no map to draw on.
        viewModel.markers.observe(viewLifecycleOwner) { markers ->
            markerHolder.markers = markers
            markerHolder.onReset()
        }

        viewModel.forecastDetails.observe(viewLifecycleOwner) { details ->
            binding!!.forecastDetails.forecastDetails = details
        }

        binding!!.forecastDetails.onReloadClick = {
            viewModel.stateLiveData.value = viewModel.state.copy(forecastDetailsRetry = viewModel.state.forecastDetailsRetry + 1)
        }

        binding!!.timeline.onTimestampSelected = { timestamp ->
            viewModel.setTimestamp(timestamp)
        }

        viewModel.timeline.observe(viewLifecycleOwner) { timeline ->
            handleTimeline(timeline)
        }

        viewModel.mapData.observe(viewLifecycleOwner) { mapData ->
            handleMapData(mapData)
        }

        binding!!.reloadMapDataButton.setOnClickListener {
            viewModel.stateLiveData.value = viewModel.state.copy(mapDataRetry = viewModel.state.mapDataRetry + 1)
        }

        // Finishes the host activity only when it is not already finishing.
        binding!!.closeMapButton.setOnClickListener { activity?.takeIf { !it.isFinishing }?.finish() }

        binding!!.searchMapButton.setOnClickListener {
            analyticsManager.sendEvent(null, "map_search_click")
            startActivityForResult(Intent(requireContext(), SearchActivity::class.java),
                PLACE_PICKER_REQUEST_CODE)
        }

        // The chosen location goes back to the caller as a MainActivity intent in the activity
        // result, and the map screen closes.
        binding!!.forecastDetails.onPositionClick = { location ->
            analyticsManager.sendEvent(null, "map_info_click")
            // Assumes the host activity is CynovikMapActivity. The chosen location is returned as
            // the result before finishing.
            val activity = requireActivity() as CynovikMapActivity
            activity.setResult(Activity.RESULT_OK, MainActivity.createIntent(activity, location, null, null))
            activity.finish()
        }

        // The particle surface reads the shared projection and draws at 85% opacity; it starts
        // here, before any wind data has been set.
        binding!!.surfaceView.setMapProjection(projection)
        binding!!.surfaceView.setGlobalAlpha(0.85f)
        binding!!.surfaceView.start()

        // Opening from an alert forces the precipitation layer.
        if (fromAlert) {
            viewModel.setLayerType(LayerType.Prate)
        }
    }

    /**
     * Loading hides the error and shows progress, and Error shows the error view. Success fills
     * the timeline, scrolls to the chosen hour and reports that hour to the view model. If there
     * are no days, Success only hides the progress.
     */
    private fun handleTimeline(timeline: FetchDataResultHolder) {
        when (timeline.result) {
            FetchDataResult.Loading -> {
                binding!!.error.visibility = View.GONE
                binding!!.loadingProgressBar.visibility = View.VISIBLE
            }
            FetchDataResult.Success -> {
                val timelineState = timeline.payload as TimelineState
                if (timelineState.days.isNotEmpty()) {
                    val timelineView = binding!!.timeline
                    // Hours from all days flattened into one list; positions in this list match
                    // the hour positions drawn by the timeline.
                    val timestamps = timelineState.days.flatMap { it.hours }
                    timelineView.container.data = timelineState.days
                    timelineView.timestamps = ArrayList(timestamps)
                    val ts = timelineState.days.flatMap { it.hours }

                    // Latest real timestamp not after the target time, else the nearest real one
                    val now = timelineState.selectedTimestamp ?: TimeUtils.now()
                    // Worked example: real hours at 10:00 and 12:00, a fake one at 11:00, target
                    // 11:30. The candidates at or before the target leave 10:00, so 10:00 is
                    // chosen. With a target of 9:00 nothing qualifies, so all real hours are
                    // compared and the nearest, 10:00, wins.
                    val realTimestamps = ts.filterNot { it.isFake }
                    val search = realTimestamps
                        .filter { it.timestamp <= now }
                        .ifEmpty { realTimestamps }
                        .minByOrNull { abs(it.timestamp - now) }

                    // Searched in the full list, fake hours included, so the index matches the
                    // position on screen.
                    val indexOf = ts.indexOf(search)
                    val hoursPerScreen = timelineView.hoursPerScreen
                    val hourWidth = screenWidth(timelineView.context) / hoursPerScreen
                    // Centres the chosen hour. With 6 hours per screen and a 1080-pixel screen, an
                    // hour is 180 pixels wide; index 10 gives (10 - 3) * 180 = 1260.
                    val scrollTo = (indexOf - hoursPerScreen / 2) * hourWidth
                    // The scroll is posted to run 500 ms later instead of immediately.
                    timelineView.scrollView.postDelayed({ timelineView.scrollViewTo(scrollTo) }, 500)

                    val timestamp = timestamps[indexOf]
                    // Feeds the chosen hour back to the view model, just as a user tap on the
                    // timeline would.
                    viewModel.setTimestamp(timestamp)
                }
                binding!!.loadingProgressBar.visibility = View.INVISIBLE
            }
            FetchDataResult.Error -> {
                binding!!.error.visibility = View.VISIBLE
                binding!!.loadingProgressBar.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Loading shows progress and hides the reload button, and Error swaps them back. Success shows
     * whichever of the two layer kinds the payload carries and hides the other.
     */
    private fun handleMapData(mapData: FetchDataResultHolder) {
        when (mapData.result) {
            FetchDataResult.Loading -> {
                binding!!.loadingProgressBar.visibility = View.VISIBLE
                binding!!.reloadMapDataButton.visibility = View.GONE
            }
            FetchDataResult.Success -> {
                when (val data = mapData.payload) {
                    is OverlayMapDataResult -> {
                        // Ground overlays are shown and radar tiles hidden. Wind overlays get a
                        // transparency of 0.15 and other layers 0.3.
                        overlayHolder.leftOverlay?.isVisible = true
                        overlayHolder.rightOverlay?.isVisible = true
                        radarTileOverlay.tileOverlay?.isVisible = false
                        val mapData = data.mapData
                        val layerType = mapData.footer.layerType
                        overlayHolder.transparency = if (layerType == LayerType.Wind) 0.15f else 0.3f
                        overlayHolder.leftBitmap = mapData.leftBitmap
                        overlayHolder.rightBitmap = mapData.rightBitmap
                        overlayHolder.updateOverlays()
                        // Only wind data feeds the particle surface. The projection is refreshed
                        // only when the map exists, because updateProjection reads the map.
                        if (layerType == LayerType.Wind) {
                            binding!!.surfaceView.visibility = View.VISIBLE
                            binding!!.surfaceView.setMapData(data.mapData)
                            if (::map.isInitialized) updateProjection()
                        } else {
                            binding!!.surfaceView.visibility = View.INVISIBLE
                        }
                    }
                    is RadarMapDataResult -> {
                        // Radar data that arrives before the map is ready is dropped. Otherwise
                        // the ground overlays are hidden, and their images are replaced by a blank
                        // 1x1 bitmap, so the earlier layer's images are no longer held in them.
                        if (::map.isInitialized) {
                            radarTileOverlay.setMapData(data.mapData)
                            radarTileOverlay.tileOverlay?.isVisible = true
                            overlayHolder.leftOverlay?.isVisible = false
                            overlayHolder.rightOverlay?.isVisible = false
                            val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                            overlayHolder.leftOverlay?.setImage(BitmapDescriptorFactory.fromBitmap(bitmap))
                            overlayHolder.rightOverlay?.setImage(BitmapDescriptorFactory.fromBitmap(bitmap))
                        }
                    }
                }

                binding!!.loadingProgressBar.visibility = View.INVISIBLE
            }
            FetchDataResult.Error -> {
                binding!!.loadingProgressBar.visibility = View.INVISIBLE
                binding!!.reloadMapDataButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * With nothing selected, any source selects the tapped point. Once something is selected, a
     * map tap clears the selection and a pin moves it. For example, two taps on empty map first
     * select a point and then clear it.
     */
    private fun updateMarkerSelection(latLng: LatLng, source: SelectedMarkerSource) {
        val markerLoader = viewModel.markerLoader
        val newState =
            if (markerLoader.markerState.selectedLocation == null) markerLoader.markerState.copy(
                selectedLocation = latLng
            ) else when (source) {
                SelectedMarkerSource.Map -> markerLoader.markerState.copy(selectedLocation = null)
                SelectedMarkerSource.Pin -> markerLoader.markerState.copy(selectedLocation = latLng)
            }
        markerLoader.publishState(newState)
    }

    /** A tap on the map away from the markers clears the selection. */
    override fun onMapClick(latLng: LatLng) {
        updateMarkerSelection(latLng, SelectedMarkerSource.Map)
    }

    /** Keeps the wind particles and the forecast popup on the moving map. */
    override fun onCameraMove() {
        // The projection is refreshed before the surface is told about the move, so the particles
        // are drawn with the new transform.
        updateProjection()
        binding!!.surfaceView.onCameraMove()
        binding!!.forecastDetails.projection = map.projection
    }

    /** A layer or a map type chosen in the control lists. */
    override fun onControlSelected(list: MapControlList, button: MapSelectableButton) {
        when (button) {
            is LayerSelectableButton -> {
                // Layer choice goes through the view model; its layerType LiveData then updates
                // the button icon and the visible controls.
                viewModel.setLayerType(button.layerType)
                when (button.layerType) {
                    LayerType.Wind -> analyticsManager.sendEvent(null, "click_map_layers_wind")
                    else -> analyticsManager.sendEvent(null, "click_map_layers_prec")
                }
            }
            is TypeSelectableButton -> {
                // The cover type is stored as its ordinal, the index read back in onMapReady.
                mapParamPreferences.preferences.edit().putInt("cover_key", button.coverType.ordinal).apply()
                // The map type is set only when the map exists; otherwise onMapReady applies the
                // saved ordinal later.
                when (button.coverType) {
                    MapCoverType.Normal -> {
                        analyticsManager.sendEvent(null, "map_normal_mode_selected")
                        if (::map.isInitialized) map.mapType = GoogleMap.MAP_TYPE_NORMAL
                    }
                    MapCoverType.Satellite -> {
                        analyticsManager.sendEvent(null, "map_satellite_mode_selected")
                        if (::map.isInitialized) map.mapType = GoogleMap.MAP_TYPE_SATELLITE
                    }
                }
            }
        }
    }

    /**
     * Feeds the map projection and the map view's pixel size into the shared projection. The map
     * must already be initialized when this runs.
     */
    private fun updateProjection() {
        val width = binding!!.mapView.width
        val height = binding!!.mapView.height
        this.projection.update(map.projection, width, height)
    }
}
