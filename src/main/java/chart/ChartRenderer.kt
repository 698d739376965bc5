package chart

import android.graphics.Canvas
import co.sytalia.windylite.util.Size
import forecast.LocationForecast

/**
 * Lays out a chart of a forecast (draw) for the size of its ChartView and paints it (render).
 */
abstract class ChartRenderer {
    var forecast: LocationForecast? = null
    val size = Size(0, 0)

    abstract fun draw()

    open fun render(canvas: Canvas) {
    }
}
