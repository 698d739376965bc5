/*
 * A FrameLayout that draws a rounded rectangle behind its children from a lazily made
 * SwipeBackground. XML gives the corner radius and whether to register with AttachHelper.
 * `setColor` sets the fill while keeping the current alpha, and `setFade` passes fade progress to
 * the drawer.
 */
package co.sytalia.windylite.ui.forecast

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import co.sytalia.windylite.StyleableAttributes
import fade.AttachHelper
import fade.Fadeable

open class ForecastBackgroundView : FrameLayout, Fadeable {

    private var registered = false

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int = 0
    ) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Without attributes the radius isn't set and `registered` stays false.
        attrs ?: return
        val array = context.obtainStyledAttributes(
            attrs,
            StyleableAttributes.ForecastBackgroundView
        )

        try {
            // Index 0 is the corner radius, index 1 the register flag, in StyleableAttributes
            // order.
            setRadius(array.getDimension(0, 0f))
            registered = array.getBoolean(1, registered)
        } finally {
            array.recycle()
        }
    }

    override fun setFade(fade: Float) {
        backgroundViewDrawer.progress = fade
    }

    /**
     * Created on first use, which can be `setRadius` inside the constructor.
     */
    private val backgroundViewDrawer: SwipeBackground by lazy { SwipeBackground(this) }

    fun resetAlpha() {
        // Restores full opacity; `setColor` keeps whatever alpha the paint has.
        backgroundViewDrawer.paint.alpha = 255
    }

    override fun dispatchDraw(canvas: Canvas) {
        val drawer = backgroundViewDrawer
        // Nothing is drawn until a color has been set
        if (drawer.swipeState != 0) {
            // Drawn before `super.dispatchDraw`, so the children paint over the background.
            canvas.drawRoundRect(drawer.bounds, drawer.cornerRadius, drawer.cornerRadius, drawer.paint)
        }
        super.dispatchDraw(canvas)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaches only when the XML flag is set; detach is always called.
        if (registered) AttachHelper.attach(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        AttachHelper.detach(this)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Bounds follow the view size, so the rectangle always fills the view.
        backgroundViewDrawer.bounds.set(0f, 0f, w.toFloat(), h.toFloat())
        super.onSizeChanged(w, h, oldw, oldh)
    }

    private fun setRadius(radius: Float) {
        backgroundViewDrawer.cornerRadius = radius
        backgroundViewDrawer.view.invalidate()
    }

    fun setColor(@ColorInt color: Int) {
        backgroundViewDrawer.swipeState = color
        val paint = backgroundViewDrawer.paint
        // Setting a color also replaces the paint's alpha, so the alpha is saved and put back. At
        // alpha 128, opaque red gives red at 128.
        val alpha = paint.alpha
        paint.color = backgroundViewDrawer.swipeState
        paint.alpha = alpha
        backgroundViewDrawer.view.invalidate()
    }
}
