/*
 * Shows the coming week as a list of day rows under the inherited title row. The init block builds
 * a vertical RecyclerView backed by one WeekDayAdapter and adds it below the header. setForecast
 * gives the adapter the forecast and a copy of its next-week items, then redraws the whole list.
 * Leaving the window makes the adapter detach its listeners.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.place.PlaceForecast
import co.sytalia.windylite.analytics.AnalyticsManager
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.ui.forecast.forecast.widgets.base.TitledForecastWidget
import co.sytalia.windylite.ui.forecast.forecast.widgets.week.WeekDayAdapter
import co.sytalia.windylite.userdata.UserDataRepository
import co.sytalia.windylite.util.ViewHelpers
import com.cynovik.weather.R

class WeekForecastWidget(
        context: Context,
        userData: UserDataRepository,
        config: ConfigManager,
        analyticsManager: AnalyticsManager
) : TitledForecastWidget(context, null, 0) {
    /**
     * One adapter lives for the whole widget; setForecast only swaps its data and never replaces
     * it.
     */
    private val weekAdapter = WeekDayAdapter(analyticsManager)

    init {
        val recycler = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = true
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            adapter = weekAdapter
        }
        // Narrow screens get the short title string, so the header row is less likely to be cut
        // off.
        this.setTitle(
                if (ViewHelpers.isNarrowScreen(context)) R.string.title_week_forecast_short
                else R.string.title_week_forecast
        )

        addView(recycler)
    }

    override fun setForecast(activity: FragmentActivity, placeForecast: PlaceForecast) {
        val forecast = placeForecast.forecast
        weekAdapter.forecast = forecast
        // A null forecast yields an empty list, so the rows are cleared rather than left showing
        // old days.
        val list = forecast?.getNextWeekItems() ?: listOf()
        weekAdapter.items.isEmpty()
        // The adapter gets its own ArrayList copy, so later changes to the forecast's list do not
        // reach the adapter's items.
        weekAdapter.items = ArrayList(list)
        // The whole list is replaced at once, so a full data-set change is signalled rather than
        // per-item updates.
        weekAdapter.notifyDataSetChanged()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        weekAdapter.detachAllListeners()
    }
}
