/*
 * Hosts the main forecast screen: it builds the card widgets, the favourites drawer and the
 * toolbar, and turns place choices into forecast requests. Each source of a place (saved state,
 * arguments, the cached last forecast, search or map results, favourites, location permission)
 * ends in loadForecast. loadForecast records lastLatLng and pushes a request into the view model,
 * whose LiveData streams drive loading, error and display states. Widgets are registered in
 * widgetManager.listeners in onViewCreated and receive every later lifecycle call from that list
 * until onDestroyView clears it. The same list is rebuilt on the next view creation.
 */
package co.sytalia.windylite.ui.forecast

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import fade.AttachHelper

import co.sytalia.windylite.BaseActivity
import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.analytics.ContentType
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.config.main.screen.params.ScreenType
import co.sytalia.windylite.dao.PlaceSaveTransaction
import co.sytalia.windylite.forecast.ForecastStep
import co.sytalia.windylite.forecast.latest.LatestPlaceForecast
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.shortcuts.AppShortcutsManager
import co.sytalia.windylite.ui.forecast.adapters.ForecastAdapterMarker
import co.sytalia.windylite.ui.forecast.adapters.ForecastPlacesAdapter
import co.sytalia.windylite.ui.forecast.adapters.RenameDialogListener
import co.sytalia.windylite.ui.forecast.adapters.SwipeButtonsCallback
import co.sytalia.windylite.ui.forecast.forecast.widgets.DayForecastMainScreenWidget
import co.sytalia.windylite.ui.forecast.forecast.widgets.ForecastSummaryWidget
import co.sytalia.windylite.ui.forecast.forecast.widgets.HealthMainScreenWidget
import co.sytalia.windylite.ui.forecast.forecast.widgets.MonthForecastButtonMainScreenWidget
import co.sytalia.windylite.ui.forecast.forecast.widgets.PrecipitationMapMainScreenWidget
import co.sytalia.windylite.ui.forecast.forecast.widgets.PressureChartWidget
import co.sytalia.windylite.ui.forecast.forecast.widgets.WeekForecastWidget
import co.sytalia.windylite.ui.forecast.forecast.widgets.manager.WidgetType
import co.sytalia.windylite.ui.forecast.mvvm.ForecastViewModel
import co.sytalia.windylite.ui.forecast.mvvm.LatLngPlaceRequest
import co.sytalia.windylite.ui.forecast.toolbar.FavoriteState
import co.sytalia.windylite.ui.informer.BottomInformerFragment
import co.sytalia.windylite.ui.informer.InformerCallback
import co.sytalia.windylite.ui.informer.InformerType
import co.sytalia.windylite.ui.pro.widgets.HealthBannerView
import co.sytalia.windylite.ui.weather.ActualWeatherScheduler
import co.sytalia.windylite.util.ActivityDependencies
import co.sytalia.windylite.util.DrawerOpenedListener
import co.sytalia.windylite.util.ViewUtils
import co.sytalia.windylite.util.placeDao

import com.google.android.gms.maps.model.LatLng
import com.cynovik.weather.R

import dagger.hilt.android.AndroidEntryPoint

import app.ui.binding.ForecastBinding

import debug.DebugSettings

import effects.WeatherEffects

import io.realm.Realm

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import app.main.MainScreenController

import app.ui.hilt.MainTabsNavigator

import app.place.PlaceForecast

import app.windy.settings.AppSettings

import app.social.TimeUtils

import co.sytalia.windylite.forecast.WeatherCondition as ForecastCondition

import widget.ForecastWidget

/**
 * Main app screen. Shows forecast for the current location
 */
@AndroidEntryPoint
class ForecastFragment : Hilt_ForecastFragment(), ForecastAdapterMarker, RenameDialogListener,
    SwipeRefreshLayout.OnRefreshListener, InformerCallback {
    /**
     * When set, the my-location button and every loadForecast call are forwarded to it; when null,
     * the button falls back to SideMenuLocationClickListener.
     */
    var mapCallback: MainTabsNavigator? = null

    @Inject
    lateinit var widgetManager: MainScreenController

    @Inject
    lateinit var config: ConfigManager

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var latestPlaceForecast: LatestPlaceForecast

    @Inject
    lateinit var debug: DebugSettings

    /**
     * Lazy because it needs requireContext(), so it must first be touched after the fragment is
     * attached, as onViewCreated does.
     */
    val favoritesAdapter: ForecastPlacesAdapter by lazy {
        ForecastPlacesAdapter(this, requireContext(), analyticsManager)
    }

    /**
     * Holds the swipe callback attached to the favourites list in onViewCreated.
     */
    var listAdapter: SwipeButtonsCallback? = null
    val viewModel by viewModels<ForecastViewModel>()

    private val shortcutManager: AppShortcutsManager by lazy {
        AppShortcutsManager(requireContext())
    }

    @JvmField
    var settingsHelper: ActivityDependencies? = null
    /**
     * Set when a place request starts loading and cleared by resetLoadingState's non-refresh
     * branch; errorState only switches to the reload view while it is true.
     */
    var isLoading: Boolean = false
    /**
     * Set in onCreate and cleared by resetLoadingState, so it is true until the first completed
     * load after creation; the favourites observer reads it.
     */
    var isCreated: Boolean = false
    /**
     * Null means no place has been requested yet; refresh, location readiness and permission
     * grants branch on it, and it is saved across recreation under KEY_LAST_LAT_LNG.
     */
    var lastLatLng: LatLng? = null
    /**
     * Compared with each shown forecast so the scroll position is reset only when the place
     * changes.
     */
    var lastPlaceId: String? = null
    /**
     * True only while the place observer sets the favourite check box, so that programmatic change
     * is not handled as a user toggle.
     */
    private var isShowingPlace: Boolean = false

    /**
     * Non-null from onCreateView until the end of onDestroyView; every binding!! access here
     * relies on being called within that window.
     */
    var binding: ForecastBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated with the fragment's own layoutInflater rather than the parameter, and not
        // attached to the container so the framework adds the returned root.
        binding = ForecastBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Marks a fresh creation; the favourites observer uses this to decide whether to fall back
        // to the first stored place.
        isCreated = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /*          ListView            */

        //Enable drag handling
        val callback = SwipeButtonsCallback(requireContext(), ForecastFragmentHolder(this@ForecastFragment))
        // Kept so other helpers built around this fragment can reach the same swipe callback that
        // the ItemTouchHelper uses.
        listAdapter = callback
        ItemTouchHelper(callback).attachToRecyclerView(binding!!.favoritesList)

        val dividerItemDecoration = SwipeButtonsDecoration(this@ForecastFragment)
        binding!!.favoritesList.apply {
            adapter = favoritesAdapter
            addItemDecoration(dividerItemDecoration)
        }


        binding!!.forecastScrollView.isSmoothScrollingEnabled = true

        /*       SHOW HIDE WIDGETS             */
        val manager = widgetManager
        val container = binding!!.widgetContainer
        val screenConfig = manager.config
        // Tabs layout gets five cards; any other screen type gets seven, adding the month button
        // and the precipitation map. The array order is the top-to-bottom order in the container.
        val widgets = when (screenConfig.resolveScreenType()) {
            ScreenType.Tabs -> arrayOf(
                WidgetType.Now, WidgetType.Day, WidgetType.Week, WidgetType.Pressure,
                WidgetType.Health
            )
            else -> arrayOf(
                WidgetType.Now, WidgetType.Day, WidgetType.MonthForecastButton,
                WidgetType.PrecipitationMap, WidgetType.Week, WidgetType.Pressure, WidgetType.Health
            )
        }

        //If ab is enabled - hide health widget and show CTA
        //Exclude pro users
        val userDataRepository = manager.userDataRepository
        // Pro users, or a test value of 0, keep the Health card; everyone else sees HealthBanner
        // in the same slot. For example, a non-pro user with ab_pro_health = 1 gets HealthBanner
        // where Health was.
        val shouldShowBanner = userDataRepository.isPro() ||
                screenConfig.testManager.getInt("ab_pro_health") == 0
        if (!shouldShowBanner) {
            val healthIndex = widgets.indexOf(WidgetType.Health)
            // Guards the replacement; a list without Health is left unchanged.
            if (healthIndex != -1) {
                widgets[healthIndex] = WidgetType.HealthBanner
            }
        }
        for (type in widgets) {
            val widgetContext = manager.context
            val widgetAnalytics = manager.analyticsManager
            // The when must cover every WidgetType, so adding an enum entry requires a branch here
            // and a layout case below.
            val widget = when (type) {
                WidgetType.Now -> ForecastSummaryWidget(widgetContext, userDataRepository, screenConfig, widgetAnalytics)
                WidgetType.Day -> DayForecastMainScreenWidget(widgetContext, userDataRepository, screenConfig, widgetAnalytics)
                WidgetType.Week -> WeekForecastWidget(widgetContext, userDataRepository, screenConfig, widgetAnalytics)
                WidgetType.MonthForecastButton -> MonthForecastButtonMainScreenWidget(widgetContext, userDataRepository, widgetAnalytics)
                WidgetType.Pressure -> PressureChartWidget(widgetContext, widgetAnalytics)
                WidgetType.HealthBanner -> HealthBannerView(widgetContext, widgetAnalytics)
                WidgetType.Health -> HealthMainScreenWidget(widgetContext, widgetAnalytics)
                WidgetType.PrecipitationMap -> PrecipitationMapMainScreenWidget(widgetContext, widgetAnalytics, manager.debug)
            }
            (widget as View).tag = type
            // The last widget in the enum order gets no bottom margin
            val isLast = type == WidgetType.values().last()
            val widgetMargin = manager.sideMarginMedium
            // The month button wraps its content and is centred. The banner has a fixed pixel
            // height from resources and side margins. All others fill the width and get only a
            // bottom margin.
            val params: ViewGroup.MarginLayoutParams = when (type) {
                WidgetType.MonthForecastButton -> LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, widgetMargin)
                    gravity = Gravity.CENTER_HORIZONTAL
                }
                WidgetType.HealthBanner -> {
                    val height = widgetContext.resources.getDimensionPixelSize(
                        R.dimen.health_banner_height
                    )
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height).apply {
                        val horizontalMargin = manager.sideMargin
                        // HealthBanner is the only type given horizontal margins, using sideMargin
                        // rather than the medium margin used below each card.
                        setMargins(horizontalMargin, 0, horizontalMargin, if (isLast) 0 else widgetMargin)
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
                }
                else -> LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    setMargins(0, 0, 0, if (isLast) 0 else widgetMargin)
                }
            }
            // Each card is added, registered in listeners and then created, so later lifecycle
            // loops and forecast delivery reach it in the same order.
            container.addView(widget as View, params)
            manager.listeners.add(widget)
            widget.onCreate(savedInstanceState)
        }
        val visibilityAnalytics = manager.visibilityAnalytics
        // Visibility tracking shares the same listener list, and its visible set is cleared so
        // cards from a previous view are not counted.
        visibilityAnalytics.widgets = manager.listeners
        visibilityAnalytics.visibleWidgets.clear()

        /*      Bind Search button     */
        binding!!.searchButton.setOnClickListener(SearchClickHandler(this@ForecastFragment))

        // A test value of 1 switches the global forecast step to hourly before any forecast is
        // shown.
        if (viewModel.config.testManager.getInt("ab_hours_selected") == 1)
            AppSettings.forecastStep = ForecastStep.Hour

        // Only a true value triggers work: a user who becomes pro gets a forced reload of the
        // place shown, if any.
        viewModel.userData.observe(viewLifecycleOwner) { isPro ->
            //If user just become pro - update forecast
            if (isPro) {
                lastLatLng?.let { loadForecast(it, true) }
            }
        }

        // The settings dialog takes priority; the first stored favourite is loaded only when no
        // dialog was shown.
        binding!!.blankView.onReload = {
            if (!showSettingsDialogIfNeeded(true)) {
                loadFirstStoredPlace()
            }
        }

        binding!!.searchOnMap.setOnClickListener(MapClickListener(this@ForecastFragment))

        binding!!.widgetGuide.setOnClickListener(WidgetGuideClickListener(this@ForecastFragment))

        binding!!.settings.setOnClickListener(SettingsClickListener(this@ForecastFragment))


        binding!!.feedback.setOnClickListener(FeedbackClickListener(this@ForecastFragment))

        // Shows the refresh spinner first, so resetLoadingState later takes its refresh branch and
        // stops only the spinner.
        binding!!.reloadView.onReload = {
            binding!!.swipeToRefresh.isRefreshing = true
            onRefresh()
        }


        /*      Observe Live data from view model         */
        //Map favorites
        viewModel.favorites.observe(viewLifecycleOwner) { favorites ->
            favoritesAdapter.places = favorites
            // Replaces the whole list, so a full data-set change notification is used instead of
            // item updates.
            favoritesAdapter.notifyDataSetChanged()
            binding!!.noFavoritesBlank.isVisible = favorites.isEmpty()
            // Falls back to the first stored favourite only after a completed load has cleared
            // isCreated and the favourites list is empty.
            if (!isCreated && favorites.isEmpty()) {
                loadFirstStoredPlace()
            }
        }

        // Per-place forecasts for the drawer rows are keyed by place id and applied through the
        // adapter's refresh.
        viewModel.favoriteForecast.observe(viewLifecycleOwner) { forecastsByPlaceId ->
            favoritesAdapter.forecastsByPlaceId = forecastsByPlaceId
            favoritesAdapter.refresh()
        }

        // A successful response ends the loading state, clears the previous background and blank
        // view, and records the response's coordinates as the current place.
        viewModel.forecast.observe(viewLifecycleOwner) { forecastResponse ->
            resetLoadingState()
            binding!!.background.drawable = null
            binding!!.blankView.isVisible = false
            lastLatLng = forecastResponse.latLng
            showPlaceForecast(forecastResponse)
            // Saved after it is shown, so the stored forecast matches the screen.
            latestPlaceForecast.put(forecastResponse)
        }

        viewModel.place.observe(viewLifecycleOwner) { request ->
            // The favourite check box follows the place shown; setting it is not the user's
            // toggle.
            isShowingPlace = true
            binding!!.forecastScreenToolbar.favoriteState =
                if (request.place.isFavorite) FavoriteState.Favorite else FavoriteState.NotFavorite
            isShowingPlace = false
        }

        viewModel.mapData.observe(viewLifecycleOwner) { mapData ->
            MapDataHandler(this@ForecastFragment).invoke(mapData)
        }

        // A non-Place, non-null request enters the loading state: scrolling is disabled, progress
        // is shown and an effect view is added with tag "f", which resetLoadingState later finds
        // and removes.
        viewModel.placeRequests.observe(viewLifecycleOwner) {
            // A place removed from the favourites comes with an undo offer.
            if (it is Place) {
                FavoriteDeletedHandler(this@ForecastFragment).invoke(it)
            } else if (it != null) {
                isLoading = true
                binding!!.forecastScrollView.isEnabled = false
                binding!!.loadProgress.isVisible = true
                WeatherEffects.show(binding!!.rootContainer, "f")
            }
        }
        // An error arriving when no load is in progress is ignored; otherwise the forecast is
        // hidden and the reload view offered.
        viewModel.errorState.observe(viewLifecycleOwner) { error ->
            if (isLoading && error != null) {
                resetLoadingState()
                binding!!.forecastScrollView.isVisible = false
                binding!!.reloadView.isVisible = true
            }
        }


        // Observed with an empty body, so the value is watched but causes no screen change.
        viewModel.isNewVersion.observe(viewLifecycleOwner) { }

        binding!!.forecastScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            // Fades the background and toolbar and reports the cards that came into view.
            VisibilityScrollListener(this@ForecastFragment).invoke(v, scrollX, scrollY, oldScrollX, oldScrollY)
            // Scrolling down hides the toolbar, scrolling up shows it, and a zero difference
            // leaves it as it is.
            val diff = scrollY - oldScrollY
            if (diff > 0) {
                binding!!.forecastScreenToolbar.visibility = View.GONE
            } else if (diff < 0) {
                binding!!.forecastScreenToolbar.visibility = View.VISIBLE
            }
        })


        binding!!.myLocation.setOnClickListener {
            mapCallback?.moveToMyPosition()
            // Both paths may not run together: the side-menu listener is used only when no map
            // callback is set.
            if (mapCallback == null) SideMenuLocationClickListener(this@ForecastFragment)(it)
        }

        binding!!.forecastScreenToolbar.setOnMenuClickListener {
            binding!!.navigationDrawer.openDrawer(GravityCompat.START)
        }


        binding!!.forecastScreenToolbar.isFavorite
            .setOnCheckedChangeListener { _, isChecked ->
                if (isShowingPlace) return@setOnCheckedChangeListener
                val request = viewModel.place.value
                // Does nothing until a place has arrived; the copy carries the new favorite flag
                // into storage.
                request?.place?.let { place ->
                    //Toggle is favorite status
                    val toggledPlace = Place(
                        place.id, place.latitude, place.longitude, place.address, place.name,
                        isChecked, place.isHidden, place.modificationTimestamp, place.note
                    )
                    // Checking stores and loads the place after the drawer closes; unchecking goes
                    // through FavoriteRemovedAction.
                    if (isChecked) {
                        onFavoriteSelected(toggledPlace)
                    } else {
                        onFavoriteRemoved(toggledPlace)
                    }
                }
            }

        //Set refresh listener
        binding!!.swipeToRefresh.setOnRefreshListener(this@ForecastFragment)

        // Attached here and detached in onDestroyView, before the binding is dropped.
        AttachHelper.attach(binding!!.background)
        AttachHelper.attach(binding!!.forecastScreenToolbar)

        // Throws if the debug settings were not injected
        debug

        // A saved location wins over arguments. The reload is not forced, so the view model
        // decides whether fresh data is needed.
        lastLatLng = savedInstanceState?.getParcelable<LatLng>(KEY_LAST_LAT_LNG)
        lastLatLng?.let { latLng ->
            loadForecast(latLng, false)
        } ?: run {
            // arguments?.getDouble yields null only when there are no arguments; a bundle without
            // the keys yields 0.0. newInstance sets both keys or none.
            val lat = arguments?.getDouble("lat")
            val lon = arguments?.getDouble("lon")
            val latLng = if (lat != null && lon != null) {
                LatLng(lat, lon)
            } else null

            if (latLng != null) {
                loadForecast(latLng, false)
            }
        }

        // With no saved or argument place, a cached forecast younger than six hours is shown at
        // once and then reloaded with force. For example, a key_time 3 hours old gives 10800
        // seconds, which is 3 hours and below 6; a missing key_time counts from 0 and is never
        // young enough.
        if (lastLatLng == null) {
            val lastLoadTime = TimeUtils.currentTimeSeconds()
            val timeSinceLastLoad =
                lastLoadTime - latestPlaceForecast.sharedPreferences.getLong("key_time", 0)
            if (TimeUnit.SECONDS.toHours(timeSinceLastLoad) < 6) {
                latestPlaceForecast.load()?.let { forecast ->
                    resetLoadingState()
                    binding!!.background.drawable = null
                    binding!!.blankView.isVisible = false

                    lastLatLng = forecast.latLng
                    showPlaceForecast(forecast)
                    lastLatLng?.let { loadForecast(it, true) }
                }
            }
        }
        // The listener returns the insets unchanged, so the root neither consumes nor alters them.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root) { _, insets ->
            insets
        }
    }


    override fun onLocationReady() {
        // A device fix shows the device's place only while no place is shown, so a chosen place stays.
        if (lastLatLng == null) viewModel.onPermissionGranted()
    }

    override fun onRefresh() {
        // The shown place is reloaded; before any place was shown, the first favourite is loaded.
        if (lastLatLng != null) ForecastReloadAction(this).invoke() else loadFirstStoredPlace()
    }

    /**
     * Search and map results are handled the same way: the returned Place is stored, then its
     * forecast is loaded without force. A null extra or a cancelled result does nothing, and other
     * request codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == RESULT_CODE_AUTOCOMPLETE_SEARCH_ACTIVITY && resultCode == Activity.RESULT_OK) {
            val place = data?.getParcelableExtra<Place>("search_result")
            place?.let {
                storePlace(place)
                loadForecast(place.toLatLng(), false)
            }
        } else if (requestCode == RESULT_CODE_MAP_ACTIVITY && resultCode == Activity.RESULT_OK) {
            val place = data?.getParcelableExtra<Place>("place_location")
            place?.let {
                storePlace(place)
                loadForecast(place.toLatLng(), false)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Widgets are destroyed and the listener list emptied before the binding is dropped; the next
     * onViewCreated registers a new set.
     */
    override fun onDestroyView() {
        AttachHelper.detach(binding!!.background)
        AttachHelper.detach(binding!!.forecastScreenToolbar)
        for (widget in widgetManager.listeners) {
            widget.onDestroy()
        }
        widgetManager.listeners.clear()
        super.onDestroyView()
        binding = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        for (widget in widgetManager.listeners) {
            widget.onLowMemory()
        }
    }

    /**
     * The drawer closes without animation so it is shut when the screen returns. The manager is
     * removed from the repository observers under the repository's lock, undoing the addObserver
     * in onStart.
     */
    override fun onStop() {
        binding!!.navigationDrawer.closeDrawer(GravityCompat.START, false)
        super.onStop()

        val manager = widgetManager
        val userDataRepository = manager.userDataRepository
        synchronized(userDataRepository.lock) {
            userDataRepository.observers.remove(manager)
        }
        for (widget in manager.listeners) {
            widget.onStop()
        }
        shortcutManager.updateShortcuts()
    }

    /**
     * The informer type travels in the arguments bundle under "informer_type_key"; Health cards
     * get this fragment as their callback in onStart.
     */
    override fun showInformer(informerType: InformerType) {
        val fragment = BottomInformerFragment()
        val bundle = bundleOf("informer_type_key" to informerType)
        fragment.arguments = bundle
        fragment.show(childFragmentManager, "HUJ")
    }

    override fun onStart() {
        super.onStart()

        // When the scheduler already has its permissions, the grant path runs without the settings
        // flag, so location is only requested if no place is shown yet.
        if (ActualWeatherScheduler.getInstance(requireActivity().application).hasPermissions()){
            onAllPermissionsGranted(false)
        }

        analyticsManager.sendEvent(null, "screen_home")
        viewModel.radarProvider.syncIfNeed()
        val manager = widgetManager
        // Paired with the removal in onStop, so the manager observes user data only while the
        // fragment is started.
        manager.userDataRepository.addObserver(manager)
        for (widget in manager.listeners) {
            widget.onStart()
            if (widget is HealthMainScreenWidget) {
                widget.setInformerCallBack(this)
            }
        }

        shortcutManager.updateShortcuts()
        viewModel.checkReleaseNotesVersion()
        viewModel.identifySystemParas(requireActivity() as BaseActivity)
    }


    override fun onPause() {
        super.onPause()
        for (widget in widgetManager.listeners) {
            widget.onPause()
        }
    }

    /**
     * Widgets write their state into the same bundle before the last location is added under
     * KEY_LAST_LAT_LNG.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        for (widget in widgetManager.listeners) {
            widget.onSaveInstanceState(outState)
        }
        outState.putParcelable(KEY_LAST_LAT_LNG, lastLatLng)
    }

    override fun onResume() {
        super.onResume()
        for (widget in widgetManager.listeners) {
            widget.onResume()
        }
        // Drawer rows are refreshed on every resume, and a shown place is reloaded with force, so
        // returning to the screen always requests fresh data for it.
        favoritesAdapter.refresh()

        lastLatLng?.let {
            loadForecast(it, true)
        }
    }

    /**
     * The background scheduler is started on every call. Location is requested only when nothing
     * is shown yet or when showSettings is true.
     */
    public override fun onAllPermissionsGranted(showSettings: Boolean) {
        ActualWeatherScheduler.getInstance(requireActivity().application).schedule(true)
        if (lastLatLng == null || showSettings) {
            viewModel.onPermissionGranted()
            requestLocationUpdates()
        }
    }

    /**
     * Without location, the first stored favourite is shown and background scheduling is
     * cancelled.
     */
    override fun onRationaleNeeded() {
        loadFirstStoredPlace()
        ActualWeatherScheduler.getInstance(requireActivity().application).cancel(true)
    }

    override fun onSettingsCancelled() {
        loadFirstStoredPlace()
    }

    /**
     * The first favourite is loaded only if no settings dialog was shown; scheduling is cancelled
     * either way.
     */
    override fun onPermissionsPermanentlyDenied(showSettings: Boolean) {
        if (!showSettingsDialogIfNeeded(showSettings)) {
            loadFirstStoredPlace()
        }
        ActualWeatherScheduler.getInstance(requireActivity().application).cancel(true)
    }

    /**
     * Storage and loading wait for the drawer to close, following closeDrawer's rules.
     */
    override fun onFavoriteSelected(place: Place) {
        closeDrawer {
            storePlace(place)
            loadForecast(place.toLatLng(), false)
        }
    }

    override fun onFavoriteRemoved(place: Place) {
        closeDrawer(FavoriteRemovedAction(this, place))
    }

    override fun onFavoriteRenamed(place: Place) {
        closeDrawer(FavoriteRenamedAction(this, place))
    }

    /**
     * With the drawer open, the action runs only once it reports closed, so storage and loading
     * happen after the close animation.
     */
    fun closeDrawer(function: () -> Unit) {
        val navigationDrawer = binding!!.navigationDrawer
        // A closed drawer reports no close (the toolbar's favourite toggle), so the action runs now.
        if (!navigationDrawer.isDrawerOpen(GravityCompat.START)) {
            function()
            return
        }
        // The listener is configured with the action before it is added, so the close triggered
        // next can find it.
        val listener = DrawerOpenedListener()
        DrawerListenerSetup(this, function).invoke(listener)
        navigationDrawer.addDrawerListener(listener)

        binding!!.navigationDrawer.closeDrawer(GravityCompat.START, true)
    }


    /**
     * lastLatLng is set before the request is posted, so handlers that read it during the load
     * already see the new place. force is passed along with the coordinates in the request.
     */
    fun loadForecast(latLng: LatLng, force: Boolean) {
        lastLatLng = latLng
        viewModel.latLngRequestRepository.state.value = LatLngPlaceRequest(latLng, force)
        mapCallback?.updateLocation(latLng)
    }

    /**
     * Null address, name and note are stored as empty strings, and the modification time is the
     * current time in seconds.
     */
    fun storePlace(place: Place) {
        val placeDao = viewModel.realm.placeDao()
        //Store selected result
        val transaction = PlaceSaveTransaction(
            placeDao,
            place.id,
            place.latitude,
            place.longitude,
            place.address ?: "",
            place.name ?: "",
            place.isFavorite,
            place.isHidden,
            TimeUtils.currentTimeSeconds(),
            place.note ?: "",
            0
        )
        // Runs asynchronously with no callback, so the caller continues before the place is
        // written.
        placeDao.realm.executeTransactionAsync(transaction, null)
    }

    /**
     * Opens the default Realm only for this query and closes it through use. The first result of
     * the favourites query is loaded without force; an empty result leaves the screen unchanged.
     */
    private fun loadFirstStoredPlace() {
        Realm.getDefaultInstance().use {
            val storePlaces = it!!.placeDao().favoritesQuery.findAll()
            if (storePlaces.isNotEmpty()) {
                val place = storePlaces[0]!!
                loadForecast(place.toLatLng(), false)
            }
        }
    }

    /**
     * Makes the forecast visible and scrolls to the top only when the place id differs from the
     * last one shown. It then logs the place, sets the title and hands the forecast to each
     * registered widget that implements ForecastWidget.
     */
    fun showPlaceForecast(forecast: PlaceForecast) {
        binding!!.forecastScrollView.isVisible = true
        if (lastPlaceId != forecast.placeID) {
            binding!!.forecastScrollView.scrollTo(0, 0)
            lastPlaceId = forecast.placeID
        }
        analyticsManager.logContentSelect(
            forecast.placeID,
            forecast.placeName,
            ContentType.Place
        )
        binding!!.forecastScreenToolbar.titleText = forecast.placeName

        // The registry counters are reset before widgets receive the new forecast.
        ForecastRegistry.visibleCount = 0
        ForecastRegistry.pendingForecastIds.clear()
        val activity = requireActivity()
        for (widget in widgetManager.listeners) {
            if (widget is ForecastWidget) {
                widget.setForecast(activity, forecast)
            }
        }

        // Zero means no background was chosen and the current drawable is kept.
        var backgroundId = 0
        val forecastGot = forecast.forecast
        if (forecastGot != null) {
            // The background follows the interpolated current conditions; with no current value,
            // backgroundId stays 0.
            val current = forecastGot.interpolatedNow()
            if (current != null) {
                val isThematic = AppSettings.thematicBackground
                val times = forecastGot.times
                val timestamp = current.timestamp
                val condition: ForecastCondition = current.toForecastCondition().weatherCondition
                // Night is decided from the forecast's own day times at the current timestamp.
                val isNight = !times.isDay(timestamp)
                // The thematic setting chooses between two drawable sets, and each condition then
                // picks its night or day variant.
                backgroundId = if (isThematic) {
                    when (condition) {
                        ForecastCondition.ClearSky -> if (isNight) 2131231646 else 2131231647
                        ForecastCondition.Cloudy1 -> if (isNight) 2131231648 else 2131231651
                        ForecastCondition.Cloudy2 -> if (isNight) 2131231649 else 2131231652
                        ForecastCondition.Cloudy3 -> if (isNight) 2131231650 else 2131231653
                        ForecastCondition.Rain1 -> if (isNight) 2131231654 else 2131231657
                        ForecastCondition.Rain2 -> if (isNight) 2131231655 else 2131231658
                        ForecastCondition.Rain3 -> if (isNight) 2131231656 else 2131231659
                        ForecastCondition.Snow1 -> if (isNight) 2131231666 else 2131231669
                        ForecastCondition.Snow2 -> if (isNight) 2131231667 else 2131231670
                        ForecastCondition.Snow3 -> if (isNight) 2131231668 else 2131231671
                        ForecastCondition.RainSnow1 -> if (isNight) 2131231660 else 2131231663
                        ForecastCondition.RainSnow2 -> if (isNight) 2131231661 else 2131231664
                        ForecastCondition.RainSnow3 -> if (isNight) 2131231662 else 2131231665
                    }
                } else {
                    when (condition) {
                        ForecastCondition.ClearSky -> if (isNight) 2131230950 else 2131230951
                        ForecastCondition.Cloudy1 -> if (isNight) 2131230952 else 2131230955
                        ForecastCondition.Cloudy2 -> if (isNight) 2131230953 else 2131230956
                        ForecastCondition.Cloudy3 -> if (isNight) 2131230954 else 2131230957
                        ForecastCondition.Rain1 -> if (isNight) 2131230958 else 2131230961
                        ForecastCondition.Rain2 -> if (isNight) 2131230959 else 2131230962
                        ForecastCondition.Rain3 -> if (isNight) 2131230960 else 2131230962
                        ForecastCondition.Snow1 -> if (isNight) 2131230963 else 2131230966
                        ForecastCondition.Snow2 -> if (isNight) 2131230964 else 2131230967
                        ForecastCondition.Snow3 -> if (isNight) 2131230965 else 2131230967
                        ForecastCondition.RainSnow1 -> if (isNight) 2131230963 else 2131230966
                        ForecastCondition.RainSnow2 -> if (isNight) 2131230964 else 2131230967
                        ForecastCondition.RainSnow3 -> if (isNight) 2131230965 else 2131230967
                    }
                }
            }
            // Only a chosen id replaces the drawable; the forecast observer and the cached path
            // both cleared it to null first.
            if (backgroundId != 0) {
                binding!!.background.drawable =
                    ViewUtils.getDrawableCompat(requireContext(), backgroundId)
            }
        }
        // Invalidated on every call, even when no background was chosen.
        binding!!.background.invalidate()
    }

    /**
     * A pull-to-refresh load only stops the spinner and leaves isLoading and isCreated unchanged.
     * Any other load re-enables scrolling, hides progress, removes the "f" effect view and clears
     * both flags.
     */
    fun resetLoadingState() {
        if (binding!!.swipeToRefresh.isRefreshing) {
            binding!!.swipeToRefresh.isRefreshing = false
        } else {
            binding!!.forecastScrollView.isEnabled = true
            binding!!.loadProgress.isVisible = false
            val rootContainer = binding!!.rootContainer
            // Removes the weather effect view added while loading
            rootContainer.findViewWithTag<View>("f")?.let {
                rootContainer.removeView(it)
            }
            isCreated = false
            isLoading = false
        }
    }

    companion object {
        // Read by ui/debug/DebugDialogClickListener
        const val stable = 0

        /**
         * Arguments carry "lat" and "lon" only when both are given; onViewCreated loads them.
         */
        fun newInstance(lat: Double?, lon: Double?): ForecastFragment {
            val fragment = ForecastFragment()
            if (lat != null && lon != null) {
                fragment.arguments = bundleOf("lat" to lat, "lon" to lon)
            }
            return fragment
        }

        /**
         * Bundle key for lastLatLng, written in onSaveInstanceState and read in onViewCreated.
         */
        private const val KEY_LAST_LAT_LNG = "latest_lat_lng"
        /**
         * Request codes matched in onActivityResult for the search and map screens.
         */
        private const val RESULT_CODE_AUTOCOMPLETE_SEARCH_ACTIVITY = 10
        private const val RESULT_CODE_MAP_ACTIVITY = 11
    }

}
