package drawing

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF

/** Clips what is drawn between beforeDraw and afterDraw to a rectangle with corners of radius. */
class Rounder {
    var radius = 0f
    private val path = Path()
    private val rect = RectF()

    fun beforeDraw(canvas: Canvas, width: Int, height: Int) {
        canvas.save()
        path.reset()
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(rect, radius, radius, Path.Direction.CW)
        canvas.clipPath(path)
    }

    fun afterDraw(canvas: Canvas) {
        canvas.restore()
    }
}
