/*
 * Shows each day's average wind speed as centered, single-line white text in a row of equal cells.
 * createCell styles each text view once, and bindCell only replaces its text.
 */
package app.forecast2

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import co.sytalia.windylite.ui.month.week.WeekDayData
import co.sytalia.windylite.util.ViewUtils
import com.cynovik.weather.R
import file.classify.DrawableUtils
import unitvalue.UnitValue

internal class TextForecastCell(context: Context, cellCount: Int) :
    DayForecastCell(context, cellCount) {

    override fun createCell(context: Context): View {
        val cell = AppCompatTextView(context)

        with(cell) {
            setSingleLine(true)
            maxLines = 1
            textAlignment = View.TEXT_ALIGNMENT_CENTER
            setTextColor(Color.WHITE)
            // The dimension value is applied as raw pixels, so no further density scaling happens
            // here.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ViewUtils.getDimension(context, R.dimen.forecast_30_day_text_size)
            )
            typeface = DrawableUtils.getFont(context, R.font.roboto_regular)
        }

        return cell
    }

    override fun bindCell(view: View, dayForecast: WeekDayData) {
        // The cast holds because createCell returns only AppCompatTextView.
        val cell = view as AppCompatTextView

        cell.text = UnitValue.format(dayForecast.dayForecast.average().windSpeed, true, this.context, 2)
    }
}
