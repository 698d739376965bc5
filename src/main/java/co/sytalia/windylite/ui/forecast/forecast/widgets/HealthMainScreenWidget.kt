/*
 * Builds the health block: a titled, framed column of day headers followed by geomagnetic, moon
 * phase, UV and air quality views, each under a labelled row. setForecast drops past days and
 * labels each day header as past, today or future against the current date in the place's time
 * zone. It then hands the trimmed forecast to the child views, except the moon view, which gets
 * the place's moon forecast. The geomagnetic, UV and AQI rows open their informer only while the
 * matching AppSettings flag is on. Visibility follows AppSettings.healthWidget and is reread on
 * each onStop.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity

import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.ui.forecast.forecast.widgets.base.BackgroundContainer
import co.sytalia.windylite.ui.forecast.forecast.widgets.base.TitledForecastWidget
import co.sytalia.windylite.ui.forecast.health.air.AirQualityView
import co.sytalia.windylite.ui.forecast.health.geomagnetic.GeomagneticForecastView
import co.sytalia.windylite.ui.forecast.health.header.HeaderType
import co.sytalia.windylite.ui.forecast.health.header.HeadersView
import co.sytalia.windylite.ui.forecast.health.moon.MoonPhaseForecastView
import co.sytalia.windylite.ui.forecast.health.uv.UVView
import co.sytalia.windylite.ui.hint.HintCallback
import co.sytalia.windylite.ui.informer.InformerCallback
import co.sytalia.windylite.ui.informer.InformerType
import co.sytalia.windylite.util.CalendarUtils
import co.sytalia.windylite.util.dimen as dp

import co.sytalia.windylite.util.ViewHelpers
import com.cynovik.weather.R

import header.HeaderData
import app.place.PlaceForecast
import app.windy.settings.AppSettings

import java.util.Calendar

class HealthMainScreenWidget(
    context: Context,
    val analyticsManager: AnalyticsManager
) :
    TitledForecastWidget(context, null, 0),
    HintCallback {

    /**
     * Set directly or through setInformerCallBack. The row click listeners receive this widget, so
     * they can read it at click time.
     */
    var informerCallback: InformerCallback? = null

    /**
     * Number of day columns for this screen. The same value caps the header count and is passed to
     * the background container, so both lay out the same number of columns.
     */
    private val itemsCount: Int =
        ViewHelpers.dayColumnCount(context)

    private val geomagneticView: GeomagneticForecastView
    private val uvView: UVView
    private val moonPhaseView: MoonPhaseForecastView
    private val airQualityView: AirQualityView
    private val headersView: HeadersView

    init {

        val defaultMargin = context.dp(R.dimen.health_widget_vertical_default_margin).toInt()

        // Each child view gets a bottom margin of twice the default, except the moon phase view,
        // which gets the default once.
        geomagneticView =
            GeomagneticForecastView(context, null, 0).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also { lp ->
                    lp.setMargins(0, 0, 0, defaultMargin * 2)
                }
            }
        uvView =
            UVView(context, null, 0).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also { lp ->
                    lp.setMargins(0, 0, 0, defaultMargin * 2)
                }
            }
        moonPhaseView =
            MoonPhaseForecastView(context, null, 0).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also { lp ->
                    lp.setMargins(0, 0, 0, defaultMargin)
                }
            }
        airQualityView =
            AirQualityView(context, null, 0).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).also { lp ->
                    lp.setMargins(0, 0, 0, defaultMargin * 2)
                }
            }
        headersView =
            HeadersView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        val forecastContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )


            addView(headersView)
            addView(
                createInfoRow(
                    context,
                    context.getString(R.string.geomagnetic_forecast),
                    InformerType.GEOMAGNETIC
                ).apply {
                    setOnClickListener {
                        // The informer sheet opens (this program has no POI screen to navigate to),
                        // only while the matching AppSettings flag is on. Otherwise the click is dropped.
                        if (!AppSettings.geomagneticInformer) {
                            return@setOnClickListener
                        }

                        // informerCallback stays null until setInformerCallBack is called.
                        // Until then, clicks do nothing.
                        HealthGeomagneticClickListener(this@HealthMainScreenWidget).invoke(it)
                    }
                }
            )
            addView(geomagneticView)
            // The moon phase row passes no informer type and gets no click listener here.
            addView(createInfoRow(context, context.getString(R.string.moon_phases), null))
            addView(moonPhaseView)
            addView(
                createInfoRow(
                    context,
                    context.getString(R.string.uv_index),
                    InformerType.UV
                ).apply {
                    setOnClickListener {
                        // The informer sheet opens for the row (this program has no POI screen to navigate to).
                        if (!AppSettings.uvInformer) {
                            return@setOnClickListener
                        }

                        HealthUvClickListener(this@HealthMainScreenWidget).invoke(it)
                    }
                }
            )
            addView(uvView)
            addView(
                createInfoRow(
                    context,
                    context.getString(R.string.air_quality),
                    InformerType.AQI
                ).apply {
                    setOnClickListener {
                        // The informer sheet opens for the row (this program has no POI screen to navigate to).
                        if (!AppSettings.aqiInformer) {
                            return@setOnClickListener
                        }

                        HealthAqiClickListener(this@HealthMainScreenWidget).invoke(it)

                    }
                }
            )
            addView(
                airQualityView
            )
        }
        val container = BackgroundContainer(context, null, 0).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            addView(forecastContainer)

            // Keeps the container's column count equal to the headers' maxItemsCount, which
            // setForecast sets from the same value.
            this.itemsCount = this@HealthMainScreenWidget.itemsCount
        }
        setTitle(context.getString(R.string.health_title))
        addView(container)
    }

    override fun onShow(view: View) {
    }

    override fun onHide(view: View) {
    }

    /**
     * Does nothing when the place has no forecast, so the previous data stays on screen. Header
     * type compares the year first and looks at the day of year only within the same year, so a
     * day in an earlier year is Past even when its day of year is larger. For example, with today
     * at day 60, day 59 of the same year is Past, day 60 is Today and day 61 is Future.
     */
    override fun setForecast(activity: FragmentActivity, placeForecast: PlaceForecast) {
        placeForecast.forecast?.let { locationForecast ->
            val trimmedForecast = locationForecast.dropPastItems(this.context)
            headersView.maxItemsCount = itemsCount

            // The current date is taken in the place's own time zone, so a header becomes Today at
            // the place's midnight rather than the device's.
            val calendar = Calendar.getInstance(
                ViewHelpers.placeTimeZone(trimmedForecast.latitude, trimmedForecast.longitude)
            )

            CalendarUtils.setToStartOfDay(calendar)
            // one second past midnight
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 1)
            calendar.set(Calendar.MILLISECOND, 0)


            val dayOfYearNow = calendar.get(Calendar.DAY_OF_YEAR)
            val yearNow = calendar.get(Calendar.YEAR)

            headersView.data = ArrayList(
                trimmedForecast.data.map { dayForecast ->
                    val day = dayForecast.shortDayName
                    val dayOfYear = dayForecast.dayOfYear
                    val year = dayForecast.year
                    val type = if (yearNow > year) {
                        HeaderType.Past
                    } else if (yearNow < year) {
                        HeaderType.Future
                    } else if (dayOfYearNow > dayOfYear) {
                        HeaderType.Past
                    } else if (dayOfYearNow < dayOfYear) {
                        HeaderType.Future
                    } else if (dayOfYearNow == dayOfYear && yearNow == year) {
                        HeaderType.Today
                    } else {
                        HeaderType.Future
                    }


                    HeaderData(
                        day,
                        dayForecast.date,
                        type
                    )
                }
            )
            geomagneticView.forecast = trimmedForecast
            uvView.forecast = trimmedForecast
            // The moon view takes the place's untrimmed moon forecast, not the trimmed weather
            // forecast.
            moonPhaseView.setForecast(placeForecast.moonForecast);
            airQualityView.setForecast(trimmedForecast)
        }
    }

    /**
     * Visibility is refreshed only here, so a change to AppSettings.healthWidget shows after the
     * next onStop.
     */
    override fun onStop() {
        visibility =
            if (AppSettings.healthWidget) {
                View.VISIBLE
            } else {
                View.GONE
            }
    }

    fun setInformerCallBack(informerCallback: InformerCallback) {
        this.informerCallback = informerCallback

    }


}
