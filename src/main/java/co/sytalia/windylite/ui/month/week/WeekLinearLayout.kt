/*
 * Base layout for a seven-column week that draws vertical separator lines in onDraw. Subclasses
 * report the number of filled columns through getItemsCount, and only the gaps between those
 * columns get a line, measured from the right edge in RTL.
 */
package co.sytalia.windylite.ui.month.week

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.LinearLayout
import co.sytalia.windylite.util.ViewUtils
import co.sytalia.windylite.util.ViewHelpers
import com.cynovik.weather.R

abstract class WeekLinearLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : LinearLayout(context, attrs, defStyleAttr) {

    val itemsPerRow = 7

    val separatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ViewUtils.getColor(context, R.color.color30DayForecastSeparator)
    }

    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val isRtl = ViewHelpers.isRtl(context)
        val itemWidth = width.toFloat() / itemsPerRow
        // Vertical separators between the filled columns
        for (i in 1 until minOf(itemsPerRow, getItemsCount() ?: 0)) {
            // For example, with a width of 700 and 3 items, lines fall at x 100 and 200, or at 600
            // and 500 in RTL. A null count draws no lines.
            val x = if (isRtl) width - (itemWidth * i) else (itemWidth * i)
            canvas.drawLine(x, 0f, x, height.toFloat(), separatorPaint)
        }
    }

    abstract fun getItemsCount(): Int?

    init {
        orientation = VERTICAL
        // ViewGroups skip onDraw by default; clearing this flag lets the separators draw.
        setWillNotDraw(false)
    }

}
