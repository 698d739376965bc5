/*
 * Pushes the current forecast and view size into the renderer whenever the renderer, forecast or
 * size changes, then requests a redraw. onDraw only lets the renderer paint what it laid out.
 */
package chart

import android.content.Context
import android.graphics.Canvas
import android.view.View
import forecast.LocationForecast

/**
 * A view that hands its forecast and size to its renderer and lets it paint.
 */
class ChartView(context: Context) : View(context) {

    var renderer: ChartRenderer? = null
        set(value) {
            field = value
            update()
        }

    var forecast: LocationForecast? = null
        set(value) {
            field = value
            update()
        }

    private fun update() {
        renderer?.let {
            it.forecast = forecast
            it.size.updateSize(width, height)
            // Before the first layout the width is 0, so the renderer gets the data but draw() is
            // skipped. onSizeChanged then calls update again with the real size.
            if (width > 0) it.draw()
        }
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        update()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        renderer?.render(canvas)
    }
}
