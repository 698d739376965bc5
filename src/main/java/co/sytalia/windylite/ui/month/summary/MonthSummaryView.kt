/*
 * Builds a vertical summary block in code: a full-width vertical list RecyclerView driven by
 * linearAdapter, a thin colored separator, then a two-column grid RecyclerView driven by
 * gridAdapter. Both adapters are public, so callers fill them after construction, and the
 * RecyclerViews that already hold them show their contents. Children are added in that fixed
 * order, and both lists get the same start and end margin from main_screen_horizontal_margin.
 */
package co.sytalia.windylite.ui.month.summary

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import stats.ForecastStatsAdapter
import co.sytalia.windylite.util.ViewUtils
import com.cynovik.weather.R

class MonthSummaryView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * These are created in declaration order, before the init block below runs, so both adapters
     * already exist when the RecyclerViews are wired to them.
     */
    val linearAdapter = ForecastStatsAdapter(3, 0)
    val gridAdapter = ForecastStatsAdapter(2)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    init {

        val sidebarsView = RecyclerView(context, null)
        val sidesParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        sidesParams.marginStart = ViewUtils.getDimension(context, R.dimen.main_screen_horizontal_margin).toInt()
        sidesParams.marginEnd = ViewUtils.getDimension(context, R.dimen.main_screen_horizontal_margin).toInt()
        sidebarsView.layoutParams = sidesParams
        sidebarsView.adapter = linearAdapter
        sidebarsView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // Nested scrolling is turned off for both lists, so neither takes part in nested scrolling
        // with an enclosing scrolling parent.
        sidebarsView.isNestedScrollingEnabled = false

        val detailsView = RecyclerView(context, null)
        val detailsParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        detailsParams.marginStart = ViewUtils.getDimension(context, R.dimen.main_screen_horizontal_margin).toInt()
        detailsParams.marginEnd = ViewUtils.getDimension(context, R.dimen.main_screen_horizontal_margin).toInt()
        detailsView.layoutParams = detailsParams
        detailsView.adapter = gridAdapter
        detailsView.layoutManager = GridLayoutManager(context, 2)
        detailsView.isNestedScrollingEnabled = false

        orientation = VERTICAL
        addView(sidebarsView)

        val view = View(context)
        // The separator has no side margins, so unlike the two lists it spans the full width. Its
        // top margin reuses the horizontal margin dimension.
        val separatorParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewUtils.getDimension(context, R.dimen.forecast_30_day_summary_separator_height).toInt())
        separatorParams.topMargin = ViewUtils.getDimension(context, R.dimen.main_screen_horizontal_margin).toInt()
        view.layoutParams = separatorParams
        view.setBackgroundColor(ViewUtils.getColor(context, R.color.colorPrimaryDark))

        addView(view)

        addView(detailsView)


    }
}
