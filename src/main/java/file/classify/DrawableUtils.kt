package file.classify

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import androidx.core.graphics.drawable.DrawableCompat
import fonts.FontUtils

object DrawableUtils {

    @JvmStatic
    fun loadFont(context: Context, id: Int): Typeface? = FontUtils.getFont(context, id)

    @JvmStatic
    fun getFont(context: Context, id: Int): Typeface? = FontUtils.getFont(context, id)

    @JvmStatic
    fun getTypeface(context: Context, id: Int): Typeface? = FontUtils.getFont(context, id)

    /**
     * Draws [text] with its vertical centre at [y]; the horizontal placement at [x] follows the
     * paint's text alignment.
     */
    @JvmStatic
    fun drawText(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        val baseline = y - (paint.descent() + paint.ascent()) / 2f
        canvas.drawText(text, x, baseline, paint)
    }

    /** A button background: [content] with a light touch ripple over it, masked by the content. */
    @JvmStatic
    fun createBackground(content: Drawable): Drawable =
        RippleDrawable(ColorStateList.valueOf(Color.argb(64, 255, 255, 255)), content, null)

    /** The drawable wrapped for tinting. */
    @JvmStatic
    fun wrap(drawable: Drawable): Drawable = DrawableCompat.wrap(drawable)
}
