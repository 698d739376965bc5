/*
 * Shows a grid with one column per day, each holding that day's highest geomagnetic forecast
 * value. Assigning forecast rebuilds the per-day list. The list is diffed against the previous one
 * through the shared WidgetsDiffCallback, and only the differences are dispatched to the adapter.
 */
package co.sytalia.windylite.ui.forecast.health.geomagnetic

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.widgets.adapter.WidgetsDiffCallback
import stats.ForecastStatsAdapter
import co.sytalia.windylite.util.ViewHelpers
import forecast.LocationForecast
import kotlin.math.min

class GeomagneticForecastView : RecyclerView {

    private val spanCount = ViewHelpers.dayColumnCount(context)
    private val adapter = ForecastStatsAdapter(0)
    private val diffCallback = WidgetsDiffCallback()

    /**
     * A null forecast produces an empty list, so every cell is removed through the diff.
     */
    var forecast: LocationForecast? = null
        set(value) {
            field = value

            val newWidgets = arrayListOf<Int>()
            if (value != null) {
                // The first spanCount days are taken in data order, without sorting. A null
                // geomagneticForecast counts as 0, so entries null, 3 and 5 give 5, and all nulls
                // give 0.
                newWidgets.addAll(value.data
                    .take(min(value.data.size, spanCount))
                    .map { forecast ->
                        forecast.data.maxByOrNull {
                            it.geomagneticForecast ?: 0
                        }?.geomagneticForecast ?: 0
                    })
            }

            // The previous list becomes the old side of the diff
            diffCallback.apply {
                // The callback keeps the last list it was given, so that list becomes the old side
                // here before calculateDiff compares it with the new one.
                oldWidgets = this.newWidgets
                this.newWidgets = newWidgets
            }
            val diffResult = DiffUtil.calculateDiff(diffCallback)

            // The adapter holds the new items before the updates are dispatched, so its positions
            // match the diff when it is notified.
            adapter.setItems(newWidgets)
            diffResult.dispatchUpdatesTo(adapter)
        }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    init {
        layoutManager = GridLayoutManager(context, spanCount)
        setAdapter(adapter)
    }
}
