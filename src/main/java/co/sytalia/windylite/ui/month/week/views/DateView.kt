package co.sytalia.windylite.ui.month.week.views

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.forecast2.DayForecastCell
import co.sytalia.windylite.ui.month.week.WeekDayData
import app.social.TimeUtils
import co.sytalia.windylite.util.color
import co.sytalia.windylite.util.ViewUtils
import com.cynovik.weather.R
import file.classify.DrawableUtils
import java.util.Calendar
import java.util.TimeZone

internal class DateView(context: Context, index: Int) : DayForecastCell(context, index) {
    /**
     * Created once, on first bind, so the "today" instant stays fixed for this view's lifetime.
     */
    private val calendar by lazy {
        Calendar.getInstance(TimeZone.getDefault()).apply { TimeUtils.setStartOfDay(this) }
    }

    /** The first-bind moment, from which "today" is derived in each forecast's zone. */
    private val firstBindMillis by lazy { System.currentTimeMillis() }

    override fun createCell(context: Context): View = AppCompatTextView(context).apply {
        isSingleLine = true
        maxLines = 1
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        setTextColor(Color.WHITE)
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ViewUtils.getDimension(context, R.dimen.forecast_30_day_text_size)
        )
        typeface = DrawableUtils.getFont(context, R.font.roboto_medium)
    }

    override fun bindCell(view: View, dayForecast: WeekDayData) {
        val textView = view as AppCompatTextView
        textView.text = dayForecast.dayForecast.date

        val forecast = dayForecast.dayForecast
        // The first-bind moment is taken to the start of its day in the forecast's own time zone,
        // so today's day and year are read in that zone.
        calendar.timeZone = forecast.timeZone
        calendar.timeInMillis = firstBindMillis
        TimeUtils.setStartOfDay(calendar)
        val today = calendar.get(Calendar.DAY_OF_YEAR)
        val curYear = calendar.get(Calendar.YEAR)
        // Days in a later year are upcoming even if their day of year is smaller than today's
        val color = if (forecast.year > curYear || (forecast.year == curYear && forecast.dayOfYear >= today)) {
            // Upcoming weekend days get the accent color, other upcoming days white, past days
            // grey.
            if (forecast.isWeekend) {
                context.color(R.color.colorLightAccent)
            } else {
                Color.WHITE
            }
        } else {
            context.color(R.color.colorDefaultGrey)
        }

        textView.setTextColor(color)
    }
}
