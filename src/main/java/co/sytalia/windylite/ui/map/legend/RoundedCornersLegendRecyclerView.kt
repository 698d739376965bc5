/*
 * RecyclerView that clips everything drawn for its children to a rounded rectangle covering the
 * whole canvas. The corner radius is read once from a dimension resource.
 */
package co.sytalia.windylite.ui.map.legend

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import co.sytalia.windylite.util.ViewUtils

import com.cynovik.weather.R

class RoundedCornersLegendRecyclerView : RecyclerView {
    private val radius: Float
    private val path: Path
    private val rect: RectF

    /**
     * With no style given, the RecyclerView library's default style attribute is used.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, androidx.recyclerview.R.attr.recyclerViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        radius = ViewUtils.getDimension(context, R.dimen.prate_map_corner_radius)
        path = Path()
        rect = RectF()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Saving first confines the clip to the children's drawing, and restoreToCount undoes it
        // afterwards. The path is rebuilt on every draw, so it follows size changes without
        // allocating new objects.
        val id = canvas.save()
        path.reset()
        rect.set(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        path.addRoundRect(
            rect,
            radius, radius,
            Path.Direction.CCW
        )
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(id)
    }
}
