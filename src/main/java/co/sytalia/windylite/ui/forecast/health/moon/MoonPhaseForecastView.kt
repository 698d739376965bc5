package co.sytalia.windylite.ui.forecast.health.moon

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.sytalia.windylite.util.ViewHelpers
import app.moonphase.MoonPhaseForecast
import stats.ForecastStatsAdapter

/**
 * A grid of moon phase items whose column count comes from ViewHelpers.dayColumnCount(context).
 */
class MoonPhaseForecastView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    RecyclerView(context, attrs, defStyleAttr) {

    private val forecastAdapter: ForecastStatsAdapter

    init {
        // The column count is read once here. A later change needs a new view.
        val columnCount = ViewHelpers.dayColumnCount(context)
        forecastAdapter = ForecastStatsAdapter(1, 0)
        this.layoutManager = GridLayoutManager(context, columnCount)
        this.adapter = this.forecastAdapter
    }

    /**
     * Passes only the forecast list to the adapter. A null forecast passes an empty list.
     */
    fun setForecast(forecast: MoonPhaseForecast?) {
        this.forecastAdapter.setItems(forecast?.forecast ?: emptyList())
    }
}
