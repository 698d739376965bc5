/*
 * Binds each day of the week forecast into a DayHolder. It keeps the state that must outlive
 * recycled holders: the positions bound with collapse, the stripe colour and a shared view pool.
 * On bind it fills the day summary, restores the row height from expandedPositions without
 * animation and wires the click handler. When forecast is set, it also hands the forecast and the
 * day's items to the holder and rebuilds the hourly list.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets.week

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.ui.forecast.adapters.HourForecastAdapter
import co.sytalia.windylite.util.ViewUtils
import co.sytalia.windylite.util.ViewHelpers
import com.cynovik.weather.R
import java.util.Locale
import forecast.LocationForecast
import app.windy.settings.AppSettings
import unitvalue.UnitValue

/**
 * Адаптер строк
 */
class WeekDayAdapter(
    val analytics: AnalyticsManager
) : WeekForecastAdapter() {

    /**
     * Цвет полосы
     */
    var stripeColor: Int? = null

    /**
     * Весь прогноз текущей локации
     */
    var forecast: LocationForecast? = null

    /**
     * Позиции индексов, которые развернуты
     */
    val expandedPositions = HashSet<Int>()

    /**
     * Created once per adapter and passed to every DayHolder it creates.
     */
    val viewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WeekViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.row_week_day, parent, false)
        return DayHolder(view, viewPool, analytics)
    }

    override fun onBindViewHolder(holder: WeekViewHolder, position: Int) {
        val dayHolder = holder as DayHolder

        // Registers each holder's settings listener only once, because attachedHolders keeps it
        // from being added again when the holder is rebound.
        if (dayHolder !in attachedHolders) {
            AppSettings.onChangeListeners.add(dayHolder.settingsChangeListener)
            attachedHolders.add(dayHolder)
        }

        // Resolved once, from the first bound row's context, and reused for every later bind.
        if (stripeColor == null) {
            stripeColor = ViewUtils.getColor(dayHolder.itemView.context, R.color.colorPrimaryDark)
        }

        val day = items.getOrNull(position)!!

        val dayName = if (ViewHelpers.isNarrowScreen(dayHolder.itemView.context)) day.shortDayName else day.fullDayName
        // Only the first character is title-cased, so "monday" becomes "Monday".
        dayHolder.weekDayName.text = dayName.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }

        dayHolder.dateText.text = day.shortDayName

        dayHolder.minTemperature.text = UnitValue.format(day.minTemperature(), false, dayHolder.itemView.context, 2)

        dayHolder.maxTemperature.text = UnitValue.format(day.maxTemperature(), false, dayHolder.itemView.context, 2)

        dayHolder.windDirectionIcon.rotation = day.average().windDirection.value as Float

        dayHolder.windSpeedText.text = UnitValue.format(day.average().windSpeed, false, dayHolder.itemView.context, 3)

        dayHolder.conditionIcon.setImageResource(day.getWeatherState().getIconRes(true))

        // Even positions get the stripe colour and odd positions are transparent, so rows 0, 2 and
        // 4 are striped.
        dayHolder.zebraLayout.setColor(
            if (position % 2 == 0)
                stripeColor!! else
                Color.TRANSPARENT
        )

        // The height is set without animation on every bind because a recycled holder still
        // carries the height of the day it showed before.
        if (expandedPositions.contains(position)) {
            dayHolder.collapse(false)
        } else {
            dayHolder.expand(false)
        }

        dayHolder.itemView.setOnClickListener(WeekClickListener(0, this, dayHolder))

        forecast?.let { fc ->
            dayHolder.forecast = fc
            dayHolder.entries = day.data

            // The hourly adapter is created once per holder and reused on rebinds, and
            // updateEntries then diffs the new day against its current items.
            if (dayHolder.entryAdapter == null) {
                dayHolder.entryAdapter = HourForecastAdapter(dayHolder.itemView.context)
                    .apply {
                        alternativeColor = Color.TRANSPARENT
                    }
                dayHolder.hoursRecycler.adapter = dayHolder.entryAdapter
            }

            dayHolder.updateEntries()
        }
    }
}
