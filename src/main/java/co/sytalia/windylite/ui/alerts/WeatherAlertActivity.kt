/*
 * Drives the screen where a weather alert is set up: its place, the hour it fires and an on/off
 * switch. onCreate binds the views, then observes the view model's LiveData (view state, animation
 * drawable, hour-picker event, details flag) and renders each value, and finally launches the
 * settings, forecast and location loads in the view model's scope. The place and hour rows accept
 * clicks only while the switch is on. A place comes back from SearchActivity through request code
 * 10, and an hour comes back from HourPickerDialog through onHourSelected; both are passed on to
 * the view model.
 */
package co.sytalia.windylite.ui.alerts

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.core.common.BaseActivity
import app.core.common.analytics.Analytics
import app.core.common.billing.ProManager
import app.core.common.model.state.ViewState
import app.core.common.search.Place
import app.core.common.ui.alerts.WeatherAlertViewModel
import app.core.common.ui.alerts.details.WeatherAlertDetailsDialog
import app.core.common.ui.alerts.time.picker.HourPickerDialog
import app.core.common.ui.alerts.time.picker.HourPickerListener
import app.core.common.ui.pro.ProFeature
import app.core.common.utils.extensions.logEvent
import app.core.common.utils.extensions.setTimeInSeconds
import app.core.common.utils.extensions.startActivityForResultSafely
import app.core.common.utils.extensions.startActivitySafely
import co.sytalia.windylite.App
import co.sytalia.windylite.ui.pro.BuyProActivity
import co.sytalia.windylite.ui.search.list.SearchActivity
import com.google.android.material.textview.MaterialTextView
import com.cynovik.weather.R
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class WeatherAlertActivity : BaseActivity(), View.OnClickListener, HourPickerListener {
    /**
     * Built on first access with no locking, so it must only be touched from the main thread.
     * Using the activity as the owner means configuration changes get the same
     * WeatherAlertViewModel instance back.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory(application)
        ).get(WeatherAlertViewModel::class.java)
    }

    private val purchaseManager by lazy(LazyThreadSafetyMode.NONE) {
        ProManager.getInstance(application)
    }

    lateinit var toolbar: Toolbar
    lateinit var loadingView: View
    lateinit var animation: AppCompatImageView
    lateinit var enable: SwitchCompat
    lateinit var detailsButton: MaterialTextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_weather_alert)
        toolbar = findViewById(R.id.toolbar)
        loadingView = findViewById(R.id.loading)

        animation = findViewById(R.id.animation)
        val locationView = findViewById<SelectLocationView>(R.id.location)
        val timeView = findViewById<SelectTimeView>(cynovik.map.R.id.time)

        enable = findViewById(R.id.enable)
        detailsButton = findViewById(R.id.details)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Sets the rows from the switch's state in the layout, before any Content state has
        // arrived.
        setAlertControlsEnabled(enable.isChecked)
        viewModel.state.observe(this, { vs ->
            when (vs) {
                ViewState.Loading -> {
                    loadingView.visibility = View.VISIBLE
                }
                ViewState.Idle -> {
                    loadingView.visibility = View.GONE
                }
                is ViewState.Content -> {

                    val alertState = vs.data
                    loadingView.visibility = View.GONE
                    val placeName = alertState.placeName
                    // The place name is shown only when latitude, longitude and name are all
                    // non-null; a place without coordinates still shows the prompt.
                    val locationMessage = if (alertState.latitude != null && alertState.longitude != null && placeName != null) {
                        placeName
                    } else {
                        getString(R.string.weather_alert_choose_location)
                    }
                    locationView.setPlaceName(locationMessage)
                    val hour = alertState.hour

                    // Builds today's date at the stored hour with minute 0, e.g. hour 9 gives
                    // 09:00 today. It then turns that into epoch seconds and loads them into a
                    // calendar in the default time zone for formatting.
                    val cal = Calendar.getInstance()
                    cal.set(Calendar.HOUR_OF_DAY, hour)
                    cal.set(Calendar.MINUTE, 0)

                    val timeZone = TimeZone.getDefault()
                    val calendar = Calendar.getInstance(timeZone)
                    calendar.timeZone = timeZone
                    val stamp = cal.time.time / 1000L

                    calendar.setTimeInSeconds(stamp)

                    // format as HH:mm or hh:mm a, following the system setting
                    val format2 =
                        if (android.text.format.DateFormat.is24HourFormat(App.getContext())) "HH:mm" else "hh:mm a"
                    val formatter = SimpleDateFormat(format2, Locale.getDefault())
                    // The formatter reads through that calendar, so 9 is shown as "09:00" on a
                    // 24-hour device and "09:00 AM" otherwise.
                    formatter.calendar = calendar
                    val date = calendar.time
                    val timeName =
                        formatter.format(date)

                    timeView.setTime(timeName)
                    // Setting isChecked from code also fires the checked-change listener below.
                    // There isPressed is false, so only the row enabling is updated; nothing is
                    // written back to the view model.
                    enable.isChecked = alertState.isEnabled
                }
                else -> throw IllegalStateException("Unknown state ${vs.javaClass}")
            }
        })

        viewModel.animationDrawable.observe(this, {
            animation.setImageDrawable(it)
            it.start()
        })
        // The event carries the hour to preselect. Passing this activity as the listener routes
        // the picked value to onHourSelected.
        viewModel.hourPickerEvent.observe(this, { hour ->
            logEvent("alert_time_choose")
            val is24h = android.text.format.DateFormat.is24HourFormat(App.getContext())
            HourPickerDialog(
                hour,
                is24h, this
            ).show(supportFragmentManager, "hour_picker")
        })
        viewModel.showDetails.observe(this, { show ->
            if (show) {
                WeatherAlertDetailsDialog().show(supportFragmentManager, "details")
            }
        })

        // On ACTION_UP, while the switch is still off and the user is not pro, it opens the
        // purchase screen for the WeatherAlert feature. Returning true consumes the event, so the
        // switch never turns on. In every other case it returns false and the normal toggle goes
        // ahead.
        enable.setOnTouchListener { _, ev ->
            when (ev.actionMasked) {
                MotionEvent.ACTION_UP -> {
                    // turning the alert on needs the pro version
                    if (!enable.isChecked && !purchaseManager.isPro()) {
                        val intent = BuyProActivity.createIntent(this, arrayListOf(ProFeature.WeatherAlert.name))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivitySafely(this, intent)

                        return@setOnTouchListener true
                    }

                }
            }
            false
        }
        enable.setOnCheckedChangeListener { compoundButton, checked ->
            setAlertControlsEnabled(checked)
            // isPressed separates user toggles from the observer setting isChecked from code. Only
            // user toggles are saved and tracked.
            if (compoundButton.isPressed) {
                viewModel.viewModelScope.launch {
                    viewModel.setAlertEnabled(
                        checked
                    )
                }
                if (checked) {
                    Analytics.track("weather_alert_on")
                } else {
                    Analytics.track("weather_alert_off")
                }
            }
        }

        detailsButton.setOnClickListener(this)
        // The three loads are launched as separate coroutines, so they can finish in any order.
        // The screen reacts to whatever the LiveData emits.
        viewModel.viewModelScope.launch {
            viewModel.loadAlertSettings()
        }
        viewModel.viewModelScope.launch {
            viewModel.observeForecast()
        }
        viewModel.viewModelScope.launch {
            viewModel.loadAlertLocation()
        }
        logEvent("alert_screen_shown")
    }

    /**
     * Callback from HourPickerDialog. The hour is saved through the view model, and the screen
     * updates once the state LiveData emits again.
     */
    override fun onHourSelected(hour: Int) {
        viewModel.viewModelScope.launch {
            viewModel.setHour(
                hour
            )
        }
    }

    /**
     * Looks the rows up again because onCreate keeps them only as locals. Dimming them to 0.3 and
     * removing their listeners makes them inert. detailsButton is not touched and stays clickable.
     */
    private fun setAlertControlsEnabled(enabled: Boolean) {
        val locationView = findViewById<SelectLocationView>(R.id.location)
        val timeView = findViewById<SelectTimeView>(cynovik.map.R.id.time)

        if (enabled) {
            locationView.alpha = 1f
            locationView.setOnClickListener(this)
            timeView.alpha = 1f
            timeView.setOnClickListener(this)
        } else {
            locationView.alpha = 0.3f
            locationView.setOnClickListener(null)
            timeView.alpha = 0.3f
            timeView.setOnClickListener(null)
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.location -> {
                logEvent("alert_location_choose")
                // Request code 10 is the code onActivityResult checks to pick up the chosen place.
                startActivityForResultSafely(
                    this, Intent(
                        this,
                        SearchActivity::class.java
                    ), 10, false
                )
            }
            // Opens the picker at the saved hour, or at 9 when the repository has no settings yet.
            cynovik.map.R.id.time -> {
                viewModel.hourPickerEvent.trigger(
                    viewModel.repository.settings?.hour ?: 9
                )
            }
            R.id.details -> {
                logEvent("alert_details_open")
                WeatherAlertDetailsDialog().show(supportFragmentManager, "details")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 10) {
            if (resultCode == Activity.RESULT_OK) {
                logEvent("alert_location_confirm")
                // SearchActivity is expected to return the chosen Place as a Parcelable under
                // "search_result".
                val searchResult = data!!.getParcelableExtra<Parcelable>("search_result")!! as Place
                viewModel.viewModelScope.launch { this@WeatherAlertActivity.viewModel.setPlace(searchResult) }
            }
        } else {
            // Results for any other request code go to the base class.
            super.onActivityResult(requestCode, resultCode, data)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow closes the screen instead of navigating to a parent activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }
}
