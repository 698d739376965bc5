/*
 * Shows a month of daily forecasts for one location as rows of week views, followed by a summary
 * of conditions, humidity, wind and precipitation. newInstance packs the location and name into
 * arguments, and loadForecast submits the location to the view model. The view model's forecast
 * LiveData then drives the UI through the Loading, Success and Error states. createBinding builds
 * the binding by hand from the inflated layout. handleArguments lets a host switch the location
 * and reload once the fragment is attached.
 */
package co.sytalia.windylite.ui.month

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import app.ui.hilt.BundleCallback
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.config.main.screen.params.ScreenType
import co.sytalia.windylite.forecast.stats.WeatherConditionStatsType
import co.sytalia.windylite.ui.forecast.mvvm.data.FetchDataResult
import co.sytalia.windylite.ui.month.summary.MonthSummaryView
import co.sytalia.windylite.ui.month.week.WeekData
import co.sytalia.windylite.ui.month.week.WeekDayData
import co.sytalia.windylite.ui.month.week.WeekDays
import co.sytalia.windylite.ui.month.week.WeekView
import co.sytalia.windylite.ui.util.DialogView
import co.sytalia.windylite.util.ViewUtils
import com.google.android.gms.maps.model.LatLng
import co.sytalia.windylite.util.ViewHelpers
import com.cynovik.weather.R
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MonthBinding
import javax.inject.Inject
import kotlin.math.ceil
import kotlin.math.min
import app.weather.stats.LabelWithIcon
import app.weather.stats.WeatherConditionStats
import app.weather.stats.WindDirectionLabel
import unitvalue.TypedUnitValue
import unitvalue.UnitValue
import unitvalue.WindDirectionValue
import co.sytalia.windylite.forecast.WeatherCondition

@AndroidEntryPoint
class MonthForecastFragment : MonthForecastFragmentBase<MonthBinding>(), BundleCallback {

    @Inject
    lateinit var config: ConfigManager

    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * and a new observer receives the last emitted state again.
     */
    private val viewModel: MonthForecastViewModel by viewModels()

    companion object{
        // Either value may be null; with a null location loadForecast submits nothing. The keys
        // must match the ones read in loadForecast and for the toolbar title.
        fun newInstance(latLng: LatLng?, name: String?): MonthForecastFragment {
            return MonthForecastFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("latlng", latLng)
                    putString("name", name)
                }
            }
        }
    }

    /**
     * The new bundle replaces the old arguments entirely; if the fragment is not yet attached, the
     * load happens later from onViewCreated.
     */
    override fun handleArguments(newArguments: Bundle) {
        arguments = newArguments
        if (isAdded) {
            loadForecast()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): MonthBinding {
        val view = layoutInflater.inflate(
            R.layout.activity_month_forecast,
            container,
            false
        )
        // Id of the first required view that was not found, reported in the error below
        var missingId = R.id.forecastContainer
        // Each nested lookup sets missingId before it searches, so a failed find leaves that
        // view's id behind for the exception. For example, if only the toolbar is absent,
        // missingId is R.id.toolbar when control falls through.
        val contentLayout = view.findViewById<LinearLayout>(R.id.forecastContainer)
        if (contentLayout != null) {
            missingId = R.id.loadProgress
            val progressBar = view.findViewById<ProgressBar>(R.id.loadProgress)
            if (progressBar != null) {
                missingId = R.id.mainLayout
                val summaryLayout = view.findViewById<LinearLayout>(R.id.mainLayout)
                if (summaryLayout != null) {
                    missingId = R.id.monthSummaryView
                    val monthSummary = view.findViewById<MonthSummaryView>(R.id.monthSummaryView)
                    if (monthSummary != null) {
                        missingId = R.id.reloadView
                        val dialog = view.findViewById<DialogView>(R.id.reloadView)
                        if (dialog != null) {
                            missingId = R.id.toolbar
                            val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
                            if (toolbar != null) {
                                missingId = R.id.weekDays
                                val weekDays = view.findViewById<WeekDays>(R.id.weekDays)
                                if (weekDays != null) {
                                    // The layout root must itself be a LinearLayout, otherwise
                                    // this cast throws.
                                    return MonthBinding(
                                        view as LinearLayout,
                                        contentLayout,
                                        progressBar,
                                        summaryLayout,
                                        monthSummary,
                                        dialog,
                                        toolbar,
                                        weekDays
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, which is
        // what makes binding!! hold inside the callback.
        viewModel.forecast.observe(viewLifecycleOwner) { holder ->
            with(binding!!) {

                when (holder.result) {
                    // While loading, only the progress bar is visible; both the summary and the
                    // reload dialog are hidden.
                    FetchDataResult.Loading -> {
                        progressBar.visibility = View.VISIBLE
                        dialog.visibility = View.GONE
                        summaryLayout.visibility = View.GONE
                    }
                    FetchDataResult.Success -> {
                        val monthForecast = holder.payload!! as MonthForecast

                        // Week rows from an earlier Success are cleared first, so repeated
                        // emissions do not stack duplicate weeks.
                        contentLayout.removeAllViews()

                        val weatherForecast = monthForecast.weatherForecast!!
                        val context = weatherForecast.context

                        val forecastData = weatherForecast.data
                        // For example, 30 days give 30 / 7f = 4.29, which rounds up to 5 weeks;
                        // the last week holds only days 28 and 29.
                        val weekCount = ceil(forecastData.size / 7f).toInt()

                        // Day names come from the first seven entries, so this expects at least
                        // seven days; with fewer, subList throws.
                        weekDays.setDayNames(forecastData.subList(0, 7))

                        for (week in 0 until weekCount) {
                            val weekView = WeekView(requireContext(), null, 0)
                            weekView.layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                setMargins(0, 0, 0,
                                    ViewUtils.getDimenPixels(weekView.context, R.dimen.forecast_30_day_week_offset).toInt()
                                )
                            }

                            contentLayout.addView(weekView)

                            // With 30 days and week 4, weekStart is 28 and weekEnd is min(35, 30)
                            // = 30, so a short final week never runs past the list.
                            val weekStart = week * 7
                            val weekEnd = min(week * 7 + 7, forecastData.size)

                            // The neighbours are the days just outside the week. At the edges they
                            // fall back to the week's own first or last day, e.g. week 0 uses
                            // forecastData[0] as prev and the last week uses forecastData[29] as
                            // next.
                            val prevDay = if (weekStart > 0) forecastData[weekStart - 1] else forecastData[weekStart]
                            val nextDay = if (weekEnd < forecastData.size) forecastData[weekEnd] else forecastData[weekEnd - 1]

                            // Moon states are sliced with the same range and matched by index, so
                            // the moon forecast must be aligned with forecastData and be at least
                            // as long.
                            val forecast = forecastData.subList(weekStart, weekEnd)
                                .mapIndexed { index, item ->
                                    WeekDayData(
                                        dayForecast = item,
                                        moonState = monthForecast.moonForecast.forecast.subList(weekStart, weekEnd)[index]
                                    )
                                }

                            weekView.data = WeekData(
                                days = forecast,
                                prev = prevDay,
                                next = nextDay
                            )
                        }

                        val monthSummary = monthSummary
                        // All three types start at zero so that the `!!` increment below always
                        // finds an entry.
                        val weatherConditions = hashMapOf(
                            WeatherConditionStatsType.ClearSky to 0,
                            WeatherConditionStatsType.Rainy to 0,
                            WeatherConditionStatsType.Cloudy to 0
                        )
                        for (day in weatherForecast.getTodayData()) {
                            // Only ClearSky and Cloudy1 to Cloudy3 have their own buckets; every
                            // other condition is counted as rainy.
                            val type = when (day.getWeatherState().weatherCondition) {
                                WeatherCondition.ClearSky -> WeatherConditionStatsType.ClearSky
                                WeatherCondition.Cloudy1 -> WeatherConditionStatsType.Cloudy
                                WeatherCondition.Cloudy2 -> WeatherConditionStatsType.Cloudy
                                WeatherCondition.Cloudy3 -> WeatherConditionStatsType.Cloudy
                                else -> WeatherConditionStatsType.Rainy
                            }
                            weatherConditions[type] = weatherConditions[type]!! + 1
                        }

                        monthSummary.linearAdapter.items = WeatherConditionStats(weatherConditions)
                        monthSummary.linearAdapter.notifyDataSetChanged()

                        // Total precipitation sums every data entry of every day from
                        // getTodayData, adding in Double before narrowing to Float.
                        val precipitation = weatherForecast.getTodayData().map {
                            it.data.map {
                                it.precipitation.toDouble()
                            }.sum()
                        }.sum().toFloat()

                        // Humidity and wind speed are plain means of each day's average, e.g.
                        // daily humidities 60, 70 and 80 give 210 / 3 = 70. Wind direction is
                        // combined through WindDirectionValue.mean instead of such a sum.
                        val humidity = weatherForecast.getTodayData().map { it.average().humidity }.sum() / weatherForecast.getTodayData().size
                        val windSpeed = weatherForecast.getTodayData().map { it.average().windSpeed.convertedValue() }.sum() / weatherForecast.getTodayData().size
                        val windDirection = WindDirectionValue.mean(weatherForecast.getTodayData().map { it.average().windDirection.value.toFloat() })
                        val windSpeedString = UnitValue.format(
                            value = TypedUnitValue(3, windSpeed),
                            withUnit = true,
                            context = context
                        )
                        val precipitationString = UnitValue.format(
                            value = TypedUnitValue(0, precipitation),
                            withUnit = true,
                            context = context
                        )
                        val windDirectionString = UnitValue.format(
                            value = WindDirectionValue(windDirection),
                            withUnit = true,
                            context = context
                        )
                        // The grid shows three cells in this order: humidity, wind speed with
                        // direction, and precipitation.
                        val items = listOf(
                            LabelWithIcon(
                                labelResId = R.string.relative_humidity,
                                data = ViewHelpers.humidityText(humidity),
                                iconResId = 2131231509
                            ),
                            WindDirectionLabel(
                                data = windSpeedString,
                                windDirection = windDirectionString
                            ),
                            LabelWithIcon(
                                labelResId = R.string.title_prate_map_short,
                                data = precipitationString,
                                iconResId = 2131231502
                            )
                        )
                        monthSummary.gridAdapter.items = items

                        // The summary becomes visible only after the week rows and both adapters
                        // have been filled.
                        progressBar.visibility = View.GONE
                        dialog.visibility = View.GONE
                        summaryLayout.visibility = View.VISIBLE
                    }
                    // On error only the reload dialog is shown, and the previous summary is
                    // hidden.
                    FetchDataResult.Error -> {
                        progressBar.visibility = View.GONE
                        dialog.visibility = View.VISIBLE
                        summaryLayout.visibility = View.GONE
                    }
                }
            }
        }

        binding!!.dialog.onReload = {

        }

        // In Tabs mode the toolbar is hidden. Otherwise the fragment assumes MonthForecastActivity
        // is its host and installs the toolbar as the action bar with an up arrow and the location
        // name as title; any other host makes the cast throw.
        if (config.resolveScreenType() == ScreenType.Tabs) {
            with(binding!!) {
                toolbar.visibility = View.GONE
            }
        } else {
            (activity as MonthForecastActivity).setSupportActionBar(binding!!.toolbar)
            with((activity as MonthForecastActivity)){
                supportActionBar?.apply {
                    setDisplayHomeAsUpEnabled(true)
                    show()
                    title = arguments?.getString("name")
                }
            }
        }

        // The first load runs after the observer is registered, so the Loading and result states
        // reach the UI.
        loadForecast()
    }

    /**
     * Nothing is submitted when the arguments hold no location; the method is public so a host can
     * trigger a reload.
     */
    fun loadForecast(){
        arguments?.getParcelable<LatLng>("latlng")?.let {
            viewModel.input.submit(it)
        }
    }
}
