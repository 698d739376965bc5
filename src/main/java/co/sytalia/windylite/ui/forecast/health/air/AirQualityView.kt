/*
 * Shows a grid with one column per day, where each cell gets that day's highest air quality index.
 * setForecast reduces the forecast to those per-day maxima and replaces the adapter's values
 * wholesale.
 */
package co.sytalia.windylite.ui.forecast.health.air

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.forecast.air.AirQualityAdapter
import co.sytalia.windylite.util.ViewUtils
import co.sytalia.windylite.util.ViewHelpers
import com.cynovik.weather.R
import forecast.LocationForecast

class AirQualityView : RecyclerView {
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    /**
     * The same count sets the grid columns and the number of days taken in setForecast, so each
     * column is one day.
     */
    private val spanCount = ViewHelpers.dayColumnCount(context)

    private val adapter: AirQualityAdapter =
        AirQualityAdapter(
            spanCount,
            ViewUtils.dimension(context, R.dimen.air_quality_max_view_height).toInt()
        )

    init {
        layoutManager = GridLayoutManager(context, spanCount)
        setAdapter(adapter)
    }

    fun setForecast(forecast: LocationForecast) {
        // Days are sorted by dayStart and the first spanCount are kept. Entries 12, 40 and 33 give
        // 40, and a day with no entries gives 0f.
        val items = forecast.data
            .sortedBy { it.dayStart }
            .take(spanCount)
            .map { day -> day.data.maxOfOrNull { it.airQualityIndex } ?: 0f }
        adapter.values = items
        // Every cell rebinds, since no diff is computed.
        adapter.notifyDataSetChanged()
    }
}
