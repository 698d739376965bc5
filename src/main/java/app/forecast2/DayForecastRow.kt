/*
 * Lays out a horizontal row of cellCount equal-width child views and fills them from a WeekData.
 * The constructor asks the subclass for each cell and its layout params. Assigning data later
 * hands each day, in order, to bindCell. These hooks run while the base class is still being
 * constructed, so they must not depend on the subclass's own initialized properties.
 */
package app.forecast2

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import co.sytalia.windylite.ui.month.week.WeekData
import co.sytalia.windylite.ui.month.week.WeekDayData

internal abstract class DayForecastRow(context: Context, protected val cellCount: Int) :
    LinearLayout(context) {

    var data: WeekData? = null
        set(value) {
            field = value
            value?.let {
                value.days?.let { weekDays ->
                    val dayCount = weekDays.size
                    for (i in 0 until dayCount) {
                        cells[i].visibility = View.VISIBLE
                        bindCell(cells[i], weekDays[i])
                    }
                    for (i in dayCount until cellCount) {
                        cells[i].visibility = View.INVISIBLE
                    }
                }
            }
        }

    private val cells: ArrayList<View> = ArrayList()

    init {
        for (i in 0 until cellCount) {
            val cell = createCell(context)

            cell.layoutParams = createLayoutParams()
            cells.add(cell)
        }

        orientation = LinearLayout.HORIZONTAL
        // Each cell has width 0 and weight 1, so with cellCount 7 each one takes a seventh of the
        // row.
        weightSum = cellCount.toFloat()

        for (cell in cells) {
            addView(cell)
        }
    }

    abstract fun createCell(context: Context): View

    abstract fun bindCell(view: View, dayForecast: WeekDayData)

    protected open fun createLayoutParams(): LayoutParams {
        return LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
    }
}
