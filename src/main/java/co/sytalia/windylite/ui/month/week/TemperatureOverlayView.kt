/*
 * A view whose only output is its temperature_overlay_gradient background, because onDraw draws
 * nothing on top of it; WeekView stacks it over a partial week's chart.
 */
package co.sytalia.windylite.ui.month.week

import android.content.Context
import android.graphics.Canvas
import android.view.View
import co.sytalia.windylite.util.ViewUtils
import com.cynovik.weather.R

class TemperatureOverlayView(context: Context) : View(context) {

    init {
        background = ViewUtils.getDrawable(context, R.drawable.temperature_overlay_gradient)
    }

    override fun onDraw(canvas: Canvas) {
        //intentionally left blank
    }

}
