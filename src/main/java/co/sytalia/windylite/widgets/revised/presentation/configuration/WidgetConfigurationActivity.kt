/*
 * Lets the user set up a home-screen widget's theme, transparency and location before it is
 * placed. Each change is stored as a fresh copy of the state held in viewModel.widgetState. The
 * result starts as canceled, so leaving early abandons the widget. The add button runs
 * addWidgetFunction; saveWidgetConfiguration writes the state to shared preferences under keys
 * built from the widget id and then calls viewModel.loadData. When loadingState reaches Success,
 * the widgets are redrawn and the activity finishes with RESULT_OK and the widget id, while the
 * permission callbacks decide whether a place must be picked through search.
 */
package co.sytalia.windylite.widgets.revised.presentation.configuration

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.cynovik.weather.databinding.ActivityWidgetConfigurationBinding

import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.ui.search.list.SearchActivity
import co.sytalia.windylite.ui.weather.ActualWeatherScheduler
import co.sytalia.windylite.util.SeekBarListener
import co.sytalia.windylite.widgets.place.PlaceMarker
import co.sytalia.windylite.widgets.place.PlaceSelectionMarker
import co.sytalia.windylite.widgets.place.PlaceType
import co.sytalia.windylite.widgets.place.SelectPlaceDialogFragment
import co.sytalia.windylite.widgets.place.UpdateLocationDialog
import co.sytalia.windylite.widgets.revised.data.enums.WidgetStyle

import co.sytalia.windylite.util.AppHelpers
import com.cynovik.weather.R

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import preferences.idColumnName
import preferences.isMyLocationColumnName
import preferences.latColumnName
import preferences.lonColumnName
import preferences.nameColumnName
import preferences.styleColumnName
import preferences.transparencyColumnName

@AndroidEntryPoint
abstract class WidgetConfigurationActivity : Hilt_WidgetConfigurationActivity(), PlaceSelectionMarker, PlaceMarker {

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    lateinit var binding: ActivityWidgetConfigurationBinding

    val viewModel by viewModels<WidgetConfigurationViewModel>()

    /**
     * Nothing in this class assigns it, so it must be set before the add button is tapped, or the
     * lateinit access throws.
     */
    lateinit var addWidgetFunction: () -> Unit

    /**
     * onCreate sets this to true before either permission check runs, so backgroundPermissions is
     * the list both checks use.
     */
    var needBackgroundPermissions = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        needBackgroundPermissions = true
        binding = ActivityWidgetConfigurationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }
        // Checked selects Light and unchecked selects Dark.
        binding.themeSelector.setOnCheckedChangeListener { _, isChecked ->
            when (isChecked) {
                true -> WidgetStyle.Light
                false -> WidgetStyle.Dark
            }.let { style ->
                viewModel.updateStyle(style)
            }
        }
        // The toggle's label follows the stored style, so it always shows the style that
        // updateStyle last applied.
        viewModel.widgetState.observe(this) {
            binding.themeSelector.text = it.style.getRepresentation(this)
        }
        viewModel.loadingState.observe(this) {
            when (it) {
                WidgetConfigureDataLoadingState.None -> {
                    binding.loading.visibility = View.GONE
                }
                WidgetConfigureDataLoadingState.Progress -> {
                    binding.loading.visibility = View.VISIBLE
                }
                WidgetConfigureDataLoadingState.Success -> {
                    // The id comes from the launching intent, not the state; with no extras or no
                    // id it falls back to INVALID_APPWIDGET_ID.
                    val appWidgetId = intent.extras?.getInt(
                        AppWidgetManager.EXTRA_APPWIDGET_ID,
                        AppWidgetManager.INVALID_APPWIDGET_ID
                    ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

                    binding.loading.visibility = View.GONE
                    analyticsManager.sendEvent(null, "widget_added")

                    viewModel.run {
                        // All three widget families are redrawn, whichever one is being
                        // configured.
                        nowWidget.updateWidgets(application, false)
                        daysWidget.refreshWidgetData(application, false)
                        mainWidget.updateWidgets(application, false)
                    }

                    // An app widget configuration activity must return RESULT_OK with
                    // EXTRA_APPWIDGET_ID for the host to keep the widget.
                    val resultValue = Intent()
                    resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    AppHelpers.finishWithResult(this, Activity.RESULT_OK, resultValue)
                }
                WidgetConfigureDataLoadingState.Failed -> {
                    binding.loading.visibility = View.GONE
                }
                else -> {}
            }
        }
        // A progress of 0 to 100 becomes a transparency of 0f to 1f, so 35 is stored as 0.35.
        binding.transparency.max = 100
        binding.transparency.setOnSeekBarChangeListener(SeekBarListener().apply {
            progressCallback = { _, progress, isFromUser ->
                if (isFromUser) {
                    val transparency = progress / 100f
                    // If the state has no value yet, the change is dropped.
                    viewModel.widgetState.run {
                        value?.let { value = it.copy(transparency = transparency) }
                    }
                }
            }
        })
        // Without every required location permission the widget needs a picked place
        val permissions = if (needBackgroundPermissions) backgroundPermissions else basicPermissions
        // If any needed permission is missing, adding stays disabled and the label asks for a
        // place, so a location must be chosen first.
        if (!permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            disableAddButton()
            binding.locationName.text = getString(R.string.pic_new_location)
        }

        // Looking up the tag first stops a quick double tap from stacking two place dialogs.
        binding.locationSelector.setOnClickListener {
            val selectPlaceDialogFragment =
                supportFragmentManager.findFragmentByTag("select_place_dialog")

            if (selectPlaceDialogFragment == null && !isFinishing) {
                SelectPlaceDialogFragment().show(supportFragmentManager, "select_place_dialog")
            }
        }
        binding.addButton.setOnClickListener {
            if (it.isEnabled) {
                addWidgetFunction()
            }
        }
        // The result is canceled by default, so Back, Up or any finish before Success makes the
        // host discard the widget.
        setResult(RESULT_CANCELED)
    }

    /**
     * The tag check shows the update dialog only once, and location updates start whether or not
     * the dialog was already showing.
     */
    override fun onAllPermissionsGranted(wasPermissionRequested: Boolean) {
        val updateLocationDialogFragment =
            supportFragmentManager.findFragmentByTag("update_location_dialog")

        if (updateLocationDialogFragment == null && !isFinishing) {
            UpdateLocationDialog().show(supportFragmentManager, "update_location_dialog")
        }
        startLocationUpdates()
        ActualWeatherScheduler.getInstance(application).schedule(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 10 matches the search that onPlaceTypeSelected starts for PlaceType.Select.
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                val place: Place? =
                    data?.getParcelableExtra("search_result")
                if (place != null) {
                    val locationName = place.getDisplayName(applicationContext)
                    // Name, location and isMyLocation are set by three separate copies, so
                    // observers may briefly see a state with only some of them updated.
                    viewModel.widgetState.run {
                        value?.let { value = it.copy(name = locationName) }
                    }
                    val location = place.toLatLng()
                    viewModel.widgetState.run {
                        value?.let { value = it.copy(location = location) }
                    }
                    binding.locationName.text = place.getDisplayName(applicationContext)
                    viewModel.widgetState.run {
                        value?.let { value = it.copy(isMyLocation = false) }
                    }
                    binding.addButton.isEnabled = true
                    binding.locationName.setTextColor(Color.WHITE)
                    return
                }
                // An OK result with no place disables adding; a canceled search leaves the button
                // as it was.
                disableAddButton()
            }
        }
        // The call reaches super only when no place was accepted above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onLocationReady() {}

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up finishes with the canceled result set in onCreate, so the widget is not added.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * When a rationale is needed, the user is sent to manual search and the scheduled weather work
     * is canceled.
     */
    override fun onRationaleNeeded() {
        onPlaceTypeSelected(PlaceType.Select)
        ActualWeatherScheduler.getInstance(application).cancel(true)
    }

    override fun onPermissionsPermanentlyDenied(wasSettingsOpened: Boolean) {
        onPlaceTypeSelected(PlaceType.Select)
    }

    /**
     * The update dialog is dismissed and adding is disabled, but the location label keeps its
     * color.
     */
    override fun onSettingsCancelled() {
        val updateLocationDialogFragment =
            supportFragmentManager.findFragmentByTag("update_location_dialog")

        updateLocationDialogFragment?.let {
            (it as UpdateLocationDialog).dismiss()
        }
        binding.addButton.isEnabled = false
    }

    /**
     * The id is read from the intent, and a missing or invalid id ends the activity canceled
     * before anything is saved.
     */
    fun saveWidgetConfiguration() {
        val appWidgetId = intent.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID
        if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            AppHelpers.finishWithResult(this, Activity.RESULT_CANCELED, null)
            return
        }
        // The id goes into the state first, since every key below is built from state.widgetId.
        viewModel.widgetState.run {
            // LiveData setValue updates the value at once, so the read just below already sees the
            // new widgetId.
            value?.let { value = it.copy(widgetId = appWidgetId) }
        }
        // Every setting is stored under a key built from the widget id
        viewModel.widgetState.value?.let { state ->
            viewModel.widgetConfigurationStorage.getSharedPreferences().edit()
                .putInt(state.widgetId.idColumnName(), state.widgetId)
                .putString(state.widgetId.styleColumnName(), state.style.name)
                .putFloat(state.widgetId.transparencyColumnName(), state.transparency)
                .putString(state.widgetId.nameColumnName(), state.name)
                .putBoolean(state.widgetId.isMyLocationColumnName(), state.isMyLocation)
                .also { editor ->
                    state.location?.let {
                        // Coordinates are written only when a location is set, so choosing My
                        // Location, which clears it, writes no lat or lon keys; doubles are
                        // narrowed to floats here.
                        editor.putFloat(state.widgetId.latColumnName(), it.latitude.toFloat())
                            .putFloat(state.widgetId.lonColumnName(), it.longitude.toFloat())
                    }
                }.apply()
        }
        // The spinner stays visible until the loadingState observer sees None, Success or Failed.
        binding.loading.visibility = View.VISIBLE
        viewModel.loadData()
    }

    /**
     * Besides disabling the button, it colors the location label to show a place is still needed.
     */
    fun disableAddButton() {
        binding.addButton.isEnabled = false
        val color = ContextCompat.getColor(this, R.color.buyProColor)
        binding.locationName.setTextColor(color)
    }

    override fun onPlaceTypeSelected(placeType: PlaceType) {
        when (placeType) {
            PlaceType.Current -> onMyLocationSelected()
            // Opens the place search, whose result is handled in onActivityResult under request
            // code 10.
            PlaceType.Select -> startActivityForResult(
                Intent(this, SearchActivity::class.java),
                10
            )
            else -> {}
        }
    }

    /**
     * Clears the picked name and location and marks the widget as following the device location.
     * With permissions granted and a last fix known, adding is enabled; without a fix, updates are
     * requested and adding stays disabled.
     */
    private fun onMyLocationSelected() {
        binding.locationName.text = getString(R.string.my_location)
        viewModel.widgetState.run {
            value?.let { value = it.copy(name = null) }
        }
        viewModel.widgetState.run {
            value?.let { value = it.copy(location = null) }
        }
        viewModel.widgetState.run {
            value?.let { value = it.copy(isMyLocation = true) }
        }
        val permissions = if (needBackgroundPermissions) backgroundPermissions else basicPermissions
        if (permissions.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) {
            if (locationClient.lastLocation != null) {
                binding.addButton.isEnabled = true
                binding.locationName.setTextColor(Color.WHITE)
            } else {
                requestLocationUpdates()
                disableAddButton()
            }
        } else {
            // The permission prompt, with request code 1212, is shown only when
            // showSettingsDialogIfNeeded returns false.
            if (!showSettingsDialogIfNeeded(false)) {
                ActivityCompat.requestPermissions(
                    this,
                    if (!needBackgroundPermissions) basicPermissions else backgroundPermissions,
                    1212
                )
            }
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0

    }

}
