/*
 * Draws a background picture stretched over the whole view with a pin picture on top that bobs up
 * and down. Both pictures are rasterized from vector drawables on the IO dispatcher when the view
 * is built and stored back on the main thread. Once both exist, requestLayout lets onMeasure fix
 * the height to the background's aspect ratio. onSizeChanged places the pin box from the relative
 * constants, and onDraw lifts that box by the animator's current fraction. The animator runs from
 * construction, is restarted on attach and is cancelled on detach.
 */
package co.sytalia.windylite.ui.onboarding.pages.geo

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.annotation.UiThread

import co.sytalia.windylite.ui.hint.AnimatorUpdateHandler
import co.sytalia.windylite.util.ViewUtils

import com.cynovik.weather.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GeoPageHeader @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet?, defStyle: Int = DEFAULT_STYLE
) : View(context, attributeSet, defStyle) {

    // Drawing objects
    private var backgroundBitmap: Bitmap? = null
    private var pinBitmap: Bitmap? = null
    /**
     * Source rectangle covering the whole background bitmap; it stays empty until a non-null
     * background arrives, which onDraw uses as its loaded check.
     */
    private val backgroundRect = Rect()
    private val viewRect = Rect()
    private val pinRect = Rect()
    /**
     * Pin destination box in view coordinates, set in onSizeChanged; pinOffsetRect is a per-frame
     * copy of it moved up, reused so onDraw allocates nothing.
     */
    private val pinBounds = Rect()
    private val pinOffsetRect = Rect()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).also {
        it.isDither = true
        it.isFilterBitmap = true
    }
    /**
     * Runs 0 to 1 and back again forever, so one full bob takes 1400 ms; it starts here at
     * construction, before the view is attached.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).also { animator ->
        animator.repeatMode = ValueAnimator.REVERSE
        animator.repeatCount = ValueAnimator.INFINITE
        animator.duration = 700
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener(AnimatorUpdateHandler(this, 2))
        animator.start()
    }

    init {
        GlobalScope.launch(Dispatchers.Main) {
            val backBitmap = withContext(Dispatchers.IO) {
                ViewUtils.getBitmapFromVectorDrawable(resources, R.drawable.geoposition_image_background)
            }
            setBackgroundBitmap(backBitmap)
            val pBitmap = withContext(Dispatchers.IO) {
                ViewUtils.getBitmapFromVectorDrawable(resources, R.drawable.geoposition_image_location)
            }
            setPinBitmap(pBitmap)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (backgroundRect.isEmpty || viewRect.isEmpty) {
            return
        }
        canvas.drawBitmap(backgroundBitmap!!, backgroundRect, viewRect, paint)

        if (pinRect.isEmpty || pinBounds.isEmpty) {
            return
        }
        // The pin rises at most 8% of its own height: a 252 px tall box with an animated value of
        // 0.5 is drawn 10 px higher (10.08 truncated).
        val adjustedBottom = pinBounds.height() * 0.08f
        val animatorOffset = animator.animatedValue as Float
        val offset = animatorOffset * adjustedBottom
        pinOffsetRect.set(pinBounds)
        pinOffsetRect.offset(0, -offset.toInt())
        canvas.drawBitmap(pinBitmap!!, pinRect, pinOffsetRect, paint)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!animator.isStarted) {
            animator.start()
        }
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Normal case performs measure with passed parameters
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        // If is ready (have images) keep aspect ratio
        if (backgroundBitmap != null && pinBitmap != null) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val scale = width / backgroundBitmap!!.width.toFloat()
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((backgroundBitmap!!.height * scale).toInt(), MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (w == 0 || h == 0) {
            return
        }
        viewRect.set(0, 0, w, h)
        if (pinBitmap != null) {
            // Pin height is a share of view height and pin width keeps the pin bitmap's ratio: a
            // 1080x720 view and a 100x200 pin give height 252, width 126, left 329, top 74.
            val pinHeight = (h * PIN_REL_HEIGHT).toInt()
            val pinWidth = (pinHeight * (pinBitmap!!.width / pinBitmap!!.height.toFloat())).toInt()
            val left = (w * PIN_REL_LEFT).toInt()
            val top = (h * PIN_REL_TOP).toInt()
            val right = left + pinWidth
            val bottom = top + pinHeight
            pinBounds.set(left, top, right, bottom)
        }
    }

    private fun setBackgroundBitmap(bitmap: Bitmap?) {
        backgroundBitmap = bitmap
        if (bitmap != null) {
            val width = bitmap.width
            val height = bitmap.height
            backgroundRect[0, 0, width] = height
        }
        // A layout pass is requested only once both bitmaps are present, in either order, so
        // onMeasure switches to aspect-ratio sizing only after both loads finish.
        if (backgroundBitmap != null && pinBitmap != null) {
            requestLayout()
        }
    }


    @UiThread
    private fun setPinBitmap(bitmap: Bitmap?) {
        pinBitmap = bitmap
        if (bitmap != null) {
            val width = bitmap.width
            val height = bitmap.height
            pinRect[0, 0, width] = height
        }
        if (backgroundBitmap != null && pinBitmap != null) {
            requestLayout()
        }
    }

    companion object {
        private val DEFAULT_STYLE = 0

        // Pin placement relative to the view size
        private const val PIN_REL_HEIGHT = 0.35f
        private const val PIN_REL_LEFT = 0.305f
        private const val PIN_REL_TOP = 0.103f
    }
}
