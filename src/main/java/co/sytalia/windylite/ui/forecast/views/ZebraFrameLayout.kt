/*
 * A `FrameLayout` that paints a rounded-rectangle background behind its children, using the lazily
 * created `SwipeBackground` helper to hold the bounds, colour, paint and progress. `onSizeChanged`
 * keeps the helper's bounds equal to the view's size, `setColor` stores the colour and recolours
 * the paint, and the fade value becomes the corner radius. The layout registers with
 * `AttachHelper` while it is attached to a window.
 */
package co.sytalia.windylite.ui.forecast.views

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import co.sytalia.windylite.ui.forecast.SwipeBackground
import fade.AttachHelper
import fade.Fadeable

class ZebraFrameLayout(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs), Fadeable {

    private val backgroundViewDrawerLazy = lazy { SwipeBackground(this) }
    private val backgroundViewDrawer by backgroundViewDrawerLazy

    override fun setFade(fade: Float) {
        // `dispatchDraw` uses `progress` as both corner radii, so the corners round more as the
        // fade grows.
        backgroundViewDrawer.progress = fade
    }

    override fun dispatchDraw(canvas: Canvas) {
        backgroundViewDrawer.apply {
            // The background is only drawn once a color has been set
            if (swipeState != 0) {
                canvas.drawRoundRect(
                    bounds, progress, progress, paint
                )
            }
        }
        // The background is painted before the children are dispatched, so the children always
        // appear on top of it.
        super.dispatchDraw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        AttachHelper.attach(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AttachHelper.detach(this)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        backgroundViewDrawer.bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setColor(color: Int) {
        backgroundViewDrawer.apply {
            this.swipeState = color
            paint.apply {
                // `Paint.setColor` also replaces the alpha, so the old alpha is saved and
                // restored, and only the new colour's RGB takes effect.
                val oldAlpha = alpha
                this.color = swipeState
                alpha = oldAlpha
            }
            // The helper's view is invalidated so that the new colour is picked up on the next
            // draw.
            view.invalidate()
        }
    }
}
