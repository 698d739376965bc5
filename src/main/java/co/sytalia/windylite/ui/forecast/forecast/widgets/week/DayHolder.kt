/*
 * Holds one row of the week forecast: the day summary views and a horizontal hourly list whose row
 * height is either changed through ExpandAnimation or set directly. WeekDayAdapter fills the
 * views, sets forecast and entries, creates entryAdapter and then calls updateEntries.
 * updateEntries rebuilds the hourly list from the whole location forecast and diffs the result
 * into the adapter. The same method is exposed as settingsChangeListener, so a settings change
 * rebuilds the list from the stored forecast and entries. expand and collapse share
 * currentAnimation, so a new height change cancels the one in flight.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets.week

import android.animation.ArgbEvaluator
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import z1.SwipeAnimationListener
import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.forecast.ForecastStep
import co.sytalia.windylite.ui.forecast.adapters.HourForecastAdapter
import co.sytalia.windylite.ui.forecast.views.ZebraFrameLayout
import co.sytalia.windylite.util.ViewUtils
import com.cynovik.weather.R
import app.list.diff.EntryDiffCallback
import forecast.IntervalForecast
import forecast.ForecastItem
import forecast.LocationForecast
import app.windy.settings.AppSettings
import touch.ScrollTouchListener
import co.sytalia.windylite.ui.forecast.health.pressure.scroll.ScrollEventType

/**
 * viewPool is the one pool the adapter hands to every row, and analyticsManager is only passed on
 * to the hourly list's touch listener.
 */
class DayHolder(
    itemView: View,
    viewPool: RecyclerView.RecycledViewPool,
    analyticsManager: AnalyticsManager
) : WeekViewHolder(itemView) {

    /**
     * Название дня недели
     */
    val weekDayName: TextView = itemView.findViewById(R.id.rwdWeekDayName)

    /**
     * Дата
     */
    val dateText: TextView = itemView.findViewById(R.id.rwdDate)

    /**
     * Минимальная температура
     */
    val minTemperature: TextView = itemView.findViewById(R.id.rwdMinTemperature)

    /**
     * Максимальная температура
     */
    val maxTemperature: TextView = itemView.findViewById(R.id.rwdMaxTemperature)

    /**
     * Стрелка
     */
    val arrow: ImageView = itemView.findViewById(R.id.rwdArrow)

    /**
     * Иконка условий
     */
    val conditionIcon: ImageView = itemView.findViewById(R.id.rwdDayCondition)

    /**
     * Стрелка направления ветра
     */
    val windDirectionIcon: ImageView = itemView.findViewById(R.id.rwdWindDirection)

    /**
     * Скорость ветра
     */
    val windSpeedText: TextView = itemView.findViewById(R.id.rwdWindSpeed)

    /**
     * Контейнер ряда
     */
    val zebraLayout: ZebraFrameLayout = itemView as ZebraFrameLayout

    /**
     * Контейнер плашек на каждое время
     */
    val hoursRecycler: RecyclerView = itemView.findViewById(R.id.rwdRecycler)

    /**
     * Адаптер плашек на каждое время
     */
    var entryAdapter: HourForecastAdapter? = null

    /**
     * Интерполятор цветов
     */
    val colorEvaluator = ArgbEvaluator()

    /**
     * дефолтный серый цвет
     */
    val defaultColor = ContextCompat.getColor(itemView.context, R.color.colorDefaultGrey)

    /**
     * Цвет выделения
     */
    val highlightColor = Color.parseColor("#FBB03B")

    /**
     * Высота строки с коротким видом
     */
    val collapsedHeight = ViewUtils.getDimension(itemView.context, R.dimen.day_row_collapsed_height).toInt()

    /**
     * Высота строки с развёрнутым списком
     */
    val expandedHeight = collapsedHeight + ViewUtils.getDimension(itemView.context, R.dimen.day_row_recycler_height).toInt()

    /**
     * Текущая анимация высоты строки
     */
    var currentAnimation: ExpandAnimation? = null

    /**
     * Слушатель изменения настроек
     */
    val settingsChangeListener: () -> Unit

    /**
     * Весь прогноз текущей локации
     */
    var forecast: LocationForecast? = null

    /**
     * Текущие данные в строке (т.е. данные на день)
     */
    var entries: List<ForecastItem>? = null

    init {
        hoursRecycler.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        hoursRecycler.isNestedScrollingEnabled = true
        // With one pool for every DayHolder, hour views that scroll out of one day's list can be
        // reused by another day's list.
        hoursRecycler.setRecycledViewPool(viewPool)
        hoursRecycler.setOnTouchListener(ScrollTouchListener(ScrollEventType.WeekDayForecast, analyticsManager))
        // Stored once as a bound reference, so every read gives the same function instance that
        // AppSettings.onChangeListeners holds.
        settingsChangeListener = ::updateEntries
    }

    /**
     * Свернуть дочерний список
     * @param animated надо ли анимировать
     */
    fun expand(animated: Boolean) {
        // Cancelling first stops an unfinished height change before the new one starts.
        // currentAnimation is never cleared, so cancel may also be called on an animation that has
        // already finished.
        currentAnimation?.cancel()

        if (animated) {
            // Runs ExpandAnimation from 0 to 1 over 250 ms. The non-animated branch instead pins
            // the row height to collapsedHeight.
            val animation = ExpandAnimation(0F, 1F, this)
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.duration = 250
            animation.setAnimationListener(SwipeAnimationListener(this, 2))
            currentAnimation = animation
            itemView.startAnimation(animation)
        } else {
            // Changing layoutParams does not re-measure the view by itself, and requestLayout
            // makes the new height take effect.
            itemView.layoutParams.height = collapsedHeight
            itemView.requestLayout()
        }
    }

    /**
     * Развернуть дочерний список
     * @param animated надо ли анимировать
     */
    fun collapse(animated: Boolean) {
        currentAnimation?.cancel()

        if (animated) {
            // Same setup as expand, but running from 1 to 0. Without animation the row goes back
            // to WRAP_CONTENT height.
            val animation = ExpandAnimation(1F, 0F, this)
            animation.interpolator = AccelerateDecelerateInterpolator()
            animation.duration = 250
            animation.setAnimationListener(SwipeAnimationListener(this, 2))
            currentAnimation = animation
            itemView.startAnimation(animation)
        } else {
            itemView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            itemView.requestLayout()
        }
    }

    /**
     * Пересобирает почасовой список для дня и обновляет адаптер
     */
    fun updateEntries() {
        // The day to rebuild comes from the last stored item. Its timestamp is in seconds, so it
        // is multiplied by 1000 before getHoursForDay: 1700000000 becomes 1700000000000 ms. With
        // no entries, the current time selects today.
        val timestamp = entries?.lastOrNull()?.timestamp?.let { it * 1000 } ?: System.currentTimeMillis()
        val mergedEntries = ArrayList<ForecastItem>()
        // forecast must already be set when this runs. onBindViewHolder sets it before calling,
        // and the settings listener depends on that same state.
        val rawEntries = forecast!!.getHoursForDay(timestamp)

        // Фильтруем прогноз для отображения
        if (AppSettings.forecastStep == ForecastStep.Hour) {
            mergedEntries.addAll(rawEntries)
        } else {
            // Outside the hourly step, an entry is kept only if it is at least 10800 s (3 h) after
            // the last kept one. Hourly entries at T, T+3600, T+7200 and T+10800 keep T and
            // T+10800. lastTimeStamp starts at 0, so the first entry passes whenever its timestamp
            // is at least 10800.
            var lastTimeStamp = 0L
            for (entry in rawEntries) {
                if (entry.timestamp >= lastTimeStamp + 60 * 60 * 3) {
                    mergedEntries.add(entry)
                    lastTimeStamp = entry.timestamp
                }
            }
        }

        // Sun events (getSunEvents) between the day's first and last raw timestamps are
        // added whatever the step is. An empty day adds none.
        val minStamp = rawEntries.minByOrNull { it.timestamp }?.timestamp
        val maxStamp = rawEntries.maxByOrNull { it.timestamp }?.timestamp
        val fixedStamps = if (minStamp != null && maxStamp != null) {
            forecast?.getSunEvents(minStamp..maxStamp)
        } else {
            null
        }
        mergedEntries.addAll(fixedStamps ?: emptyList())
        // Sun events were appended after the filtered hours, so sorting by ForecastItem's natural
        // order places them among the hours.
        mergedEntries.sort()

        // The old list is read before items is replaced. That way DiffUtil compares old against
        // new, and the adapter receives item-level updates instead of a full refresh. entryAdapter
        // must already exist at this point.
        val oldEntries = entryAdapter!!.items
        val diffResult = DiffUtil.calculateDiff(EntryDiffCallback(oldEntries, mergedEntries, false))
        entryAdapter?.items = mergedEntries
        diffResult.dispatchUpdatesTo(entryAdapter!!)
    }

    companion object {
        const val ZERO = 0
    }

}
