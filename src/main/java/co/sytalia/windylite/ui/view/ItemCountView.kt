package co.sytalia.windylite.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/**
 * Splits its width into itemsCount equal columns and fills every other one (the first included)
 * with the colour, as the background stripes of a card's day columns.
 */
class ItemCountView(context: Context, color: Int) : View(context) {

    private val paint = Paint().apply { this.color = color }

    var itemsCount: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (itemsCount <= 0) return
        val columnWidth = width.toFloat() / itemsCount
        for (index in 0 until itemsCount step 2) {
            canvas.drawRect(columnWidth * index, 0f, columnWidth * (index + 1), height.toFloat(), paint)
        }
    }
}
