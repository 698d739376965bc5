/*
 * Shows a sideways-scrolling strip of forecast entries for one day, with a title and a toggle
 * labelled with the 1-hour and 3-hour steps. Data comes in through setForecast or a change to
 * dayStartMillis. createEntryList picks the day's hours, thins them unless the step is Hour, adds
 * sun events and sorts them, and updateForecastItems diffs that list into the single adapter.
 * While attached to a window, the widget listens for forecast step changes in AppSettings and
 * rebuilds the list on each one. When the "ab_hours_selected" test value is 1, the toggle is
 * disabled and hidden.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.forecast.ForecastStep
import co.sytalia.windylite.ui.forecast.adapters.HourForecastAdapter
import co.sytalia.windylite.units.Speed
import co.sytalia.windylite.units.Temperature
import co.sytalia.windylite.userdata.UserDataRepository
import co.sytalia.windylite.util.dimen as dp
import co.sytalia.windylite.util.color as resColor

import co.sytalia.windylite.util.ViewHelpers
import androidx.core.content.ContextCompat
import com.cynovik.weather.R

import app.list.diff.EntryDiffCallback
import fonts.FontUtils
import forecast.ForecastItem
import forecast.LocationForecast
import app.ui.views.TwoLabelDrawable
import app.place.PlaceForecast
import app.windy.settings.AppSettings
import widget.ForecastWidget

class DayForecastMainScreenWidget(
    context: Context,
    val userData: UserDataRepository,
    config: ConfigManager,
    val analyticsManager: AnalyticsManager,
) :
    LinearLayout(context, null, 0),
    ForecastWidget {

    /**
     * Last forecast passed to setForecast. While it is null, a change to dayStartMillis does not
     * rebuild the list.
     */
    var forecast: LocationForecast? = null
    /**
     * Created on first access, which happens in init when the RecyclerView takes its adapter, so
     * every later update goes to that same instance.
     */
    private val dayAdapter: Lazy<HourForecastAdapter> = lazy {
        HourForecastAdapter(context)
    }

    /**
     * Units in effect at the last updateForecastItems call. Comparing them with the current
     * settings tells the diff callback whether the unit display changed.
     */
    private var temperature: Temperature = AppSettings.temperature
    private var speed: Speed = AppSettings.speed

    private fun getDayAdapter(): HourForecastAdapter {
        return dayAdapter.value
    }

    lateinit var switchView: SwitchCompat

    val isHourForecastEnabled = config.testManager.getInt("ab_pro_hour_forecast") == 1
    /**
     * Held in one field so the same lambda instance added to AppSettings.forecastStepListeners on
     * attach can be removed on detach. A fresh lambda would not match and would stay registered.
     */
    private val onStepChange: () -> Unit = {
        updateForecastItems(createEntryList(forecast))
    }

    /**
     * Start of the day whose hours are shown. Setting it rebuilds the list at once when a forecast
     * is present.
     */
    var dayStartMillis = System.currentTimeMillis()
        set(value) {
            field = value
            if (forecast != null) {
                updateForecastItems(createEntryList(forecast!!))
            }
        }

    init {

        val padding = context.dp(2131165462).toInt()
        val margin = context.dp(R.dimen.main_screen_horizontal_margin).toInt()
        val switchMargin = context.dp(2131165890).toInt()

        val title = AppCompatTextView(context, null).apply {
            // Width 0 with both START_OF the toggle and ALIGN_PARENT_START makes the title fill
            // the space left of the toggle, so long text is ellipsized instead of overlapping it.
            layoutParams = RelativeLayout.LayoutParams(0, RelativeLayout.LayoutParams.WRAP_CONTENT).also { the ->
                // 7049 is the id given to the toggle below
                the.addRule(RelativeLayout.START_OF, 7049)
                the.addRule(RelativeLayout.ALIGN_PARENT_START)
                the.addRule(RelativeLayout.CENTER_VERTICAL)
            }
            textAlignment = TEXT_ALIGNMENT_VIEW_START
            setTextColor(context.resColor(R.color.colorTextPrimary))
            ellipsize = TextUtils.TruncateAt.END
            isAllCaps = true
            typeface = FontUtils.getFont(context, R.font.bebasneue_regular)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, context.dp(2131165884))
            text = context.getString(
                if (ViewHelpers.isNarrowScreen(context)) {
                    R.string.title_24_hours_forecast_short
                } else {
                    R.string.title_24_hours_forecast
                }
            )
        }

        val switch = SwitchCompat(context, null).apply {
            id = 7049
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            ).also { the ->
                the.addRule(RelativeLayout.ALIGN_PARENT_END)
                the.addRule(RelativeLayout.CENTER_VERTICAL)
            }
            showText = true
            textOff = context.getString(R.string.forecast_step_3_h)
            textOn = context.getString(R.string.forecast_step_1_h)
            thumbDrawable = ContextCompat.getDrawable(context, R.drawable.core_switch_thumb)
            trackDrawable = TwoLabelDrawable(context)
            // Forced left-to-right so the off and on labels keep the same sides in right-to-left
            // locales.
            layoutDirection = LAYOUT_DIRECTION_LTR
            setSwitchTextAppearance(context, R.style.CoreSwitchTextAppearance)
            setSwitchTypeface(FontUtils.getFont(context, R.font.roboto_bold))
            setTextColor(Color.BLACK)
        }

        this.switchView = switch

        addView(
            RelativeLayout(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also { the ->
                    the.setMargins(margin, 0, margin, switchMargin)
                }
                addView(title)
                addView(switchView)
                // Check for AB Test
                if (config.testManager.getInt("ab_hours_selected") == 1) {
                    // Test is On
                    switch.isEnabled = false
                    // INVISIBLE rather than GONE keeps the toggle's space, so the title's START_OF
                    // rule still ends against it.
                    switch.visibility = View.INVISIBLE
                } else {
                    // This name matches the file that the framework's default shared preferences
                    // use.
                    val preferences =
                        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
                    // For users flagged as new, the toggle starts on only when they are pro and
                    // the step is Hour. For everyone else it follows the step alone.
                    switchView.isChecked = if (preferences.getBoolean(NEW_USER_KEY, false)) {
                        userData.isPro() && AppSettings.forecastStep == ForecastStep.Hour
                    } else {
                        AppSettings.forecastStep == ForecastStep.Hour
                    }
                    switchView.setOnCheckedChangeListener(
                        co.sytalia.windylite.ui.debug.ToggleListener(this@DayForecastMainScreenWidget, 1)
                    )
                }
            }
        )

        orientation = VERTICAL
        addView(
            RecyclerView(context, null).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // clipToPadding is false so entries scroll under the side padding instead of being
                // cut at it.
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                overScrollMode = View.OVER_SCROLL_IF_CONTENT_SCROLLS
                clipToPadding = false
                setPaddingRelative(padding, 0, padding, 0)
                adapter = getDayAdapter()
            }
        )
    }


    /**
     * Returns an empty list when the forecast is null. In the thinning branch, the last kept
     * timestamp starts at 0, and an hour is kept only when it is at least 60*60*3 past the
     * previously kept one. For hours 100000, 103600, 107200 and 110800, that keeps 100000 and
     * 110800. Sun events are fetched for the range from the earliest to the latest of all the
     * day's hours, not only the kept ones. No sun events are added when the day has no hours. The
     * final sort orders hours and sun events together by ForecastItem's natural order.
     */
    fun createEntryList(locationForecast: LocationForecast?): ArrayList<ForecastItem> {
        val entries = ArrayList<ForecastItem>()
        if (locationForecast != null) {
            val hours = locationForecast.getHoursForDay(dayStartMillis)

            if (AppSettings.forecastStep == ForecastStep.Hour) {
                entries.addAll(hours)
            } else {
                var timestamp = 0L
                for (hour in hours) {
                    if (hour.timestamp >= timestamp + 60 * 60 * 3) {
                        entries.add(hour)
                        timestamp = hour.timestamp
                    }
                }
            }

            val startTimeStamp = hours.minByOrNull { it.timestamp }?.timestamp
            val endTimeStamp = hours.maxByOrNull { it.timestamp }?.timestamp
            val intervals: (Long, Long) -> List<ForecastItem> = { start, end ->
                locationForecast.getSunEvents(LongRange(start, end))
            }
            val period = if (startTimeStamp != null && endTimeStamp != null) {
                intervals(startTimeStamp, endTimeStamp)
            } else null

            entries.addAll(period ?: emptyList())
        }
        entries.sort()
        return entries
    }

    /**
     * The diff must be computed before items is replaced, because it compares the adapter's old
     * list with the new one. The units are stored only after dispatching, so the next call
     * compares against the units this list was drawn with.
     */
    fun updateForecastItems(entries: ArrayList<ForecastItem>) {

        val dayAdapter = getDayAdapter()
        val changed = temperature != AppSettings.temperature || speed != AppSettings.speed
        val diff = DiffUtil.calculateDiff(EntryDiffCallback(dayAdapter.items, entries, changed))

        dayAdapter.items = entries
        diff.dispatchUpdatesTo(dayAdapter)

        temperature = AppSettings.temperature
        speed = AppSettings.speed
    }

    override fun onVisibilityChanged(isActive: Boolean) {

    }

    override fun onStart() {

    }

    override fun setForecast(activity: FragmentActivity, placeForecast: PlaceForecast) {
        this.forecast = placeForecast.forecast
        updateForecastItems(createEntryList(forecast))
    }

    override fun onStop() {

    }

    override fun onPause() {

    }

    override fun onSaveInstanceState(outState: Bundle) {

    }

    override fun onResume() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {

    }

    /**
     * Pairs with onDetachedFromWindow, so a detached widget leaves no listener in the global
     * settings and receives no step changes.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AppSettings.forecastStepListeners.add(onStepChange)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AppSettings.forecastStepListeners.remove(onStepChange)
    }

    override fun onLowMemory() {

    }

    override fun onDestroy() {

    }

    companion object {
        const val DEFAULT_FLAGS = 0
        private const val NEW_USER_KEY = "new_user"
    }
}
