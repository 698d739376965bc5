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
import args.ArgumentsHandler
import co.sytalia.windylite.analytics.CynoVikAnalyticsManager
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.ui.MainActivity
import co.sytalia.windylite.ui.forecast.mvvm.data.FetchDataResult
import co.sytalia.windylite.ui.map.radar.RadarTileOverlay
import co.sytalia.windylite.ui.map.settings.PrateMode
import co.sytalia.windylite.ui.map.standalone.controls.LayerSelectableButton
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
import controls.MapControlSelectListener
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MapOverlayBinding
import fetch.FetchState
import holder.MapMarkerHolder
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import cynovik.map.data.LayerType
import cynovik.map.gl.base.FastMapProjection
import overlay.GroundOverlayHolder
import app.social.TimeUtils
import timeline.TimelineState
import util.screenWidth

@AndroidEntryPoint
class CynovikMapFragment : Hilt_MapBaseFragment<MapOverlayBinding>(),
    OnMapReadyCallback,
    GoogleMap.OnCameraIdleListener,
    GoogleMap.OnMarkerClickListener,
    GoogleMap.OnMapClickListener,
    MapControlSelectListener,
    GoogleMap.OnCameraMoveListener,
    ArgumentsHandler {

    companion object {
        private const val PLACE_PICKER_REQUEST_CODE = 10
        private const val DEFAULT_ZOOM = 10f
        private const val SELECTED_ZOOM = 12f
    }

    @Inject
    lateinit var analyticsManager: CynoVikAnalyticsManager
    /**
     * The same instance is handed to surfaceView in onViewCreated and kept current by
     * updateProjection.
     */
    private val projection = FastMapProjection()
    private lateinit var map: GoogleMap

    private val overlayHolder = GroundOverlayHolder()
    private val markerHolder = MapMarkerHolder(12)
    private val radarTileOverlay by lazy(LazyThreadSafetyMode.NONE) {
        RadarTileOverlay(
            requireActivity().application
        )
    }
    private val viewModel: CynovikMapViewModel by viewModels()
    private var placeInfo: MapPlaceInfo? = null
    private val mapParamPreferences by lazy(LazyThreadSafetyMode.NONE) { ZoomPreferences(requireContext()) }
    /**
     * The view model is updated here only while the fragment is attached. Otherwise onViewCreated
     * reads the same "place_info" argument and forwards it.
     */
    override fun handleArguments(newArguments: Bundle) {
        arguments = newArguments
        placeInfo = arguments?.getParcelable("place_info")
        if (isAdded) placeInfo?.let { viewModel.setPlaceInfo(it) }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.map = googleMap

        binding.forecastDetails.setProjection(googleMap.projection)
        overlayHolder.overlayFactory = googleMap
        overlayHolder.update()
        radarTileOverlay.addTileOverlay(googleMap)

        markerHolder.map = googleMap
        markerHolder.onReset()

        googleMap.setOnCameraMoveListener(this)
        googleMap.setOnMarkerClickListener(this)
        googleMap.setOnMapClickListener(this)
        googleMap.setOnCameraIdleListener(this)
        // The camera centers on the place at the last zoom saved by onCameraIdle. It falls back to
        // DEFAULT_ZOOM when nothing has been saved.
        placeInfo?.let {
            val zoom = mapParamPreferences.preferences.getFloat("zoom", DEFAULT_ZOOM)
            val latLng = it.latLng
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
        }

        val coverId = mapParamPreferences.preferences.getInt("cover_key", 0)
        // The stored int is used as an index into MapCoverType.values(). The default 0 selects the
        // first declared constant. The same key is read when the cover options are set up in
        // onViewCreated.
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
        if (requestCode == PLACE_PICKER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Only a successful result from the search screen moves the camera. The found place is
            // selected as if its pin had been tapped.
            val searchResult = data?.getParcelableExtra<Place>("search_result")
            searchResult?.let {
                // map is lateinit, so this relies on onMapReady having run before the result
                // arrives.
                map.moveCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        searchResult.toLatLng(), SELECTED_ZOOM
                    )
                )
                updateMarkerSelection(searchResult.toLatLng(), SelectedMarkerSource.Pin)
            }
        }
    }

    /**
     * Persists the zoom that onMapReady restores. Idle events before the map is set are ignored.
     */
    override fun onCameraIdle() {
        if (::map.isInitialized) {
            val zoom = map.cameraPosition.zoom
            mapParamPreferences.preferences.edit().putFloat("zoom", zoom).apply()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analyticsManager.logEvent(null, "map_opened")
    }

    override fun onDestroy() {
        super.onDestroy()
        analyticsManager.logEvent(null, "map_closed")
    }

    /**
     * The MapView's destroy is forwarded before the base class tears down the view.
     */
    override fun onDestroyView() {
        binding.mapView.onDestroy()
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.mapView.onLowMemory()
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        // Returning true consumes the click, so the map skips its default camera move and info
        // window. Markers without a tag are consumed without changing the selection.
        if (marker.tag == null) return true
        val latLng = marker.position
        updateMarkerSelection(latLng, SelectedMarkerSource.Pin)
        analyticsManager.logEvent(null, "map_pin_click")
        return true
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        binding.surfaceView.onPause()
    }

    override fun onResume() {
        super.onResume()
        // ORs in the light status bar flag so the other system UI flags are kept.
        requireActivity().window.decorView.apply {
            systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        binding.mapView.onResume()
        binding.surfaceView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }


    override fun onStart() {
        super.onStart()
        viewModel.radarProvider.refresh()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        placeInfo = arguments?.getParcelable("place_info")
        // A missing argument or missing arguments both mean false.
        val fromAlert = arguments?.getBoolean("from_alert", false) ?: false

        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.getMapAsync(this)

        viewModel.fromAlert = fromAlert
        placeInfo?.let {
            viewModel.setPlaceInfo(it)
        }

        binding.tryAgain.setOnClickListener {
            // Bumping the counter yields a state that differs from the current one even when
            // nothing else changed.
            viewModel.stateLiveData.value = viewModel.state.copy(timelineRetry = viewModel.state.timelineRetry + 1)
        }

        binding.layerTypeButton.setOnClickListener(MapButtonClickListener(this, 0))

        binding.mapTypeButton.setOnClickListener(MapButtonClickListener(this, 1))

        with(binding.layerTypeOptions) {
            // The range includes childCount. getChildAt returns null at that index, and the null
            // check skips it.
            for (i in 0..childCount) {
                val view = getChildAt(i)
                if (view != null && view is MapSelectableButton) {
                    view.setSelectListener(this)
                }
            }
            setMapControlSelectListener(this@CynovikMapFragment)
        }

        with(binding.mapCoverOptions) {
            val coverId = mapParamPreferences.preferences.getInt("cover_key", 0)
            setSelectedId(TypeSelectableButton.buttonIdOf(MapCoverType.values()[coverId]))
            for (i in 0..childCount) {
                val view = getChildAt(i)
                if (view != null && view is MapSelectableButton) {
                    view.setSelectListener(this)
                }
            }
            setMapControlSelectListener(this@CynovikMapFragment)
        }

        with(binding.prateType) {
            // The preference and the state are written only on an actual mode change. Analytics
            // are logged on every call.
            onModeChanged = {
                val state = viewModel.state
                if (state.prateMode != it) {
                    viewModel.mapPreferences.preferences.edit().putString("prate_mode_key", it.name).apply()
                    viewModel.stateLiveData.value = state.copy(prateMode = it)
                }

                when (it) {
                    PrateMode.Forecast -> analyticsManager.logEvent(null, "map_prate_click")
                    PrateMode.Radar -> analyticsManager.logEvent(null, "map_radar_click")
                    else -> {}
                }
            }
        }
        with (binding.proWidget) {
            // The pro widget is shown only to non-pro users when the remote flag equals 1. The
            // animator starts from the current progress, so a running animation continues without
            // a jump.
            if (!viewModel.userDataRepository.isPro() && viewModel.config.remoteValues.getInt("ab_banner_on_map") == 1) {
                showAnimator.cancel()
                showAnimator.setFloatValues(showProgress, 1f)
                showAnimator.start()
                sourceScreen = ProFeature.WidgetOnMap
                buyProEvent = "buy_pro_screen_from_widget_on_map"
            } else {
                showAnimator.cancel()
                showAnimator.setFloatValues(showProgress, 0f)
                showAnimator.start()
            }
        }

        viewModel.isFirstLaunchLiveData.observe(viewLifecycleOwner, { isFirstLaunch ->
            if (isFirstLaunch) {
                binding.layerTypeOptions.expand()
                val state = viewModel.state
                // The first-launch flag is cleared once, both in preferences and in state. The
                // layer options still expand whenever the live data reports a first launch.
                if (state.isFirstLaunch) {
                    viewModel.mapPreferences.preferences.edit().putBoolean("first_launch_key", false).apply()
                    viewModel.stateLiveData.value = state.copy(isFirstLaunch = false)
                }
            }
        })

        viewModel.layerTypeLiveData.observe(viewLifecycleOwner, {
            binding.layerTypeOptions.setSelectedId(LayerSelectableButton.buttonIdOf(it))
            val drawable = context?.let { ctx ->
                @DrawableRes val drawableId = when (it) {
                    LayerType.Wind -> R.drawable.ic_map_type_wind
                    else -> R.drawable.ic_map_type_prate
                }
                ContextCompat.getDrawable(ctx, drawableId)
            }
            binding.layerTypeButton.setImageDrawable(drawable)

            // The prate layer shows the prate mode selector and hides the wind surface. Any other
            // layer does the reverse.
            if (it == LayerType.Prate) {
                binding.prateType.showAnimator.cancel()
                binding.prateType.showAnimator.setFloatValues(binding.prateType.showProgress, 1f)
                binding.prateType.showAnimator.start()
                binding.surfaceView.visibility = View.INVISIBLE
            } else {
                binding.prateType.showAnimator.cancel()
                binding.prateType.showAnimator.setFloatValues(binding.prateType.showProgress, 0f)
                binding.prateType.showAnimator.start()
                binding.surfaceView.visibility = View.VISIBLE
            }
        })

        viewModel.prateModeLiveData.observe(viewLifecycleOwner, { newMode ->
            binding.prateType.setPrateMode(newMode)
        })

        viewModel.legendStateLiveData.observe(viewLifecycleOwner) { legendState ->
            binding.legend.setState(legendState)
        }

        viewModel.markersLiveData.observe(viewLifecycleOwner) { markers ->
            markerHolder.markers = markers
            markerHolder.onReset()
        }

        viewModel.forecastDetailsLiveData.observe(viewLifecycleOwner) { details ->
            binding.forecastDetails.setForecastDetails(details)
        }

        binding.forecastDetails.setOnReloadClick {
            viewModel.stateLiveData.value = viewModel.state.copy(forecastDetailsRetry = viewModel.state.forecastDetailsRetry + 1)
        }

        binding.timeline.setOnTimestampSelected { timestamp ->
            viewModel.setTimestamp(timestamp)
        }

        viewModel.timelineLiveData.observe(viewLifecycleOwner) { timeline ->
            handleTimeline(timeline)
        }

        viewModel.mapDataLiveData.observe(viewLifecycleOwner) { mapData ->
            handleMapData(mapData)
        }

        binding.reloadMapDataButton.setOnClickListener {
            viewModel.stateLiveData.value = viewModel.state.copy(mapDataRetry = viewModel.state.mapDataRetry + 1)
        }

        // Finishes the activity only if it is not already finishing.
        binding.closeMapButton.setOnClickListener { activity?.takeIf { !it.isFinishing }?.finish() }

        binding.searchMapButton.setOnClickListener {
            analyticsManager.logEvent(null, "map_search_click")
            startActivityForResult(Intent(requireContext(), SearchActivity::class.java),
                PLACE_PICKER_REQUEST_CODE)
        }

        binding.forecastDetails.setOnPositionClick { location ->
            analyticsManager.logEvent(null, "map_info_click")
            // Assumes the host activity is CynovikMapActivity. The chosen location is returned as
            // the result before finishing.
            val activity = requireActivity() as CynovikMapActivity
            activity.setResult(Activity.RESULT_OK, MainActivity.createIntent(activity, location, null, null))
            activity.finish()
        }

        binding.surfaceView.setMapProjection(projection)
        binding.surfaceView.setGlobalAlpha(0.85f)
        binding.surfaceView.start()

        // Opening from an alert starts on the prate layer.
        if (fromAlert) {
            viewModel.setLayerType(LayerType.Prate)
        }
    }

    private fun handleTimeline(timeline: FetchState<TimelineState>) {
        when (timeline.status) {
            FetchDataResult.Loading -> {
                binding.error.visibility = View.GONE
                binding.loadingProgressBar.visibility = View.VISIBLE
            }
            FetchDataResult.Success -> {
                val timelineState = timeline.data!!
                if (timelineState.days.isNotEmpty()) {
                    val timelineView = binding.timeline
                    val timestamps = timelineState.days.flatMap { it.hours }
                    timelineView.daysView.setData(timelineState.days)
                    timelineView.timestamps = timestamps
                    val ts = timelineState.days.flatMap { it.hours }

                    // Latest real timestamp not after the target time, else the nearest real one
                    val now = timelineState.selectedTimestamp ?: TimeUtils.now()
                    val realTimestamps = ts.filterNot { it.isFake }
                    val search = realTimestamps
                        .filter { it.timestamp <= now }
                        .ifEmpty { realTimestamps }
                        .minByOrNull { abs(it.timestamp - now) }

                    // ts and timestamps are built the same way from days, so this index is valid
                    // in both lists. Fake entries still count toward the position.
                    val indexOf = ts.indexOf(search)
                    val hoursPerScreen = timelineView.hoursPerScreen
                    val hourWidth = screenWidth(timelineView.context) / hoursPerScreen
                    // Scrolls so the selected hour sits mid-screen. With a 1080 px screen and 6
                    // hours per screen, one hour is 180 px wide, and index 10 scrolls to (10 - 3)
                    // * 180 = 1260.
                    val scrollTo = (indexOf - hoursPerScreen / 2) * hourWidth
                    // The scroll is posted 500 ms later on the scroll view's queue, after the new
                    // days and timestamps have been set.
                    timelineView.scrollView.postDelayed({ timelineView.scrollViewTo(scrollTo) }, 500)

                    val timestamp = timestamps[indexOf]
                    viewModel.setTimestamp(timestamp)
                }
                binding.loadingProgressBar.visibility = View.INVISIBLE
            }
            FetchDataResult.Error -> {
                binding.error.visibility = View.VISIBLE
                binding.loadingProgressBar.visibility = View.INVISIBLE
            }
        }
    }

    private fun handleMapData(mapData: FetchState<MapDataResult>) {
        when (mapData.status) {
            FetchDataResult.Loading -> {
                binding.loadingProgressBar.visibility = View.VISIBLE
                binding.reloadMapDataButton.visibility = View.GONE
            }
            FetchDataResult.Success -> {
                when (val data = mapData.data) {
                    is OverlayMapDataResult -> {
                        // Overlay data shows the ground overlays and hides the radar tiles. Wind
                        // uses a lighter transparency (0.15) than other layers (0.3).
                        overlayHolder.leftOverlay?.setVisible(true)
                        overlayHolder.rightOverlay?.setVisible(true)
                        radarTileOverlay.tileOverlay?.isVisible = false
                        val mapData = data.mapData
                        val layerType = mapData.footer.layerType
                        overlayHolder.transparency = if (layerType == LayerType.Wind) 0.15f else 0.3f
                        overlayHolder.leftBitmap = mapData.leftBitmap
                        overlayHolder.rightBitmap = mapData.rightBitmap
                        overlayHolder.update()
                        if (layerType == LayerType.Wind) {
                            binding.surfaceView.visibility = View.VISIBLE
                            // The wind surface draws with the shared projection, so it is
                            // refreshed right after new data is set.
                            binding.surfaceView.setMapData(data.mapData)
                            updateProjection()
                        } else {
                            binding.surfaceView.visibility = View.INVISIBLE
                        }
                    }
                    is RadarMapDataResult -> {
                        // Radar data is applied only after onMapReady has run. The ground overlays
                        // are hidden and get a 1×1 bitmap, which is fully transparent when
                        // created, in place of the previous images.
                        if (::map.isInitialized) {
                            radarTileOverlay.setMapData(data.mapData)
                            radarTileOverlay.tileOverlay?.isVisible = true
                            overlayHolder.leftOverlay?.setVisible(false)
                            overlayHolder.rightOverlay?.setVisible(false)
                            val bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                            overlayHolder.leftOverlay?.setImage(BitmapDescriptorFactory.fromBitmap(bitmap))
                            overlayHolder.rightOverlay?.setImage(BitmapDescriptorFactory.fromBitmap(bitmap))
                        }
                    }
                }

                binding.loadingProgressBar.visibility = View.INVISIBLE
            }
            FetchDataResult.Error -> {
                binding.loadingProgressBar.visibility = View.INVISIBLE
                binding.reloadMapDataButton.visibility = View.VISIBLE
            }
        }
    }

    /**
     * With nothing selected, any source selects latLng. Once a location is selected, a map tap
     * clears it and a pin replaces it.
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

    /**
     * Reads map, so this requires onMapReady to have run. It syncs the shared FastMapProjection
     * with the map's projection and the view size.
     */
    private fun updateProjection() {
        val width = binding.mapView.width
        val height = binding.mapView.height
        this.projection.update(map.projection, width, height)
    }
}
