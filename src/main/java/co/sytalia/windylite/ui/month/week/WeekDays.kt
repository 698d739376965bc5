/*
 * Renders one horizontal row of seven equal-width day-name labels, built once from itemsPerRow.
 * setDayNames writes an uppercased short name into the label at each matching index and tints
 * weekend days with colorLightAccent. Because getItemsCount always reports seven, the base class
 * draws six separators.
 */
package co.sytalia.windylite.ui.month.week

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import co.sytalia.windylite.util.ViewUtils
import com.cynovik.weather.R
import file.classify.DrawableUtils
import forecast.DayForecast
import java.util.Locale

class WeekDays(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : WeekLinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Each label has zero width and weight 1 against a weightSum of itemsPerRow, so each one takes
     * a seventh of the row.
     */
    private val dayViews = (0 until itemsPerRow).map {
        AppCompatTextView(context, null).also {
            it.layoutParams = LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                1f
            )
            it.isSingleLine = true
            it.maxLines = 1
            it.textAlignment = View.TEXT_ALIGNMENT_CENTER
            it.setTextColor(Color.WHITE)
            it.typeface = DrawableUtils.getFont(context, R.font.roboto_medium)
            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getDimension(context, R.dimen.forecast_30_day_day_of_week_text_size))
        }
    }

    init {
        weightSum = itemsPerRow.toFloat()
        dayViews.forEach { this.addView(it) }
        // This overrides the VERTICAL orientation set by the base class init, which runs first.
        orientation = HORIZONTAL
    }

    override fun getItemsCount(): Int = itemsPerRow

    fun setDayNames(days: List<DayForecast>) {
        // days must hold no more than itemsPerRow entries, or dayViews[index] goes out of bounds.
        // Labels past days.size keep their current text.
        for (index in days.indices) {
            val day = days[index]
            dayViews[index].let {
                it.text = day.shortDayName.uppercase(Locale.getDefault())
                if (day.isWeekend) {
                    it.setTextColor(ViewUtils.getColor(it.context, R.color.colorLightAccent))
                }
            }
        }
    }

}
