package co.sytalia.windylite.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

/** A colour resource's value. */
fun Context.color(@ColorRes res: Int): Int = ContextCompat.getColor(this, res)

/** A dimension resource in pixels. */
fun Context.dimen(@DimenRes res: Int): Float = resources.getDimension(res)

/** A dimension resource in pixels. */
fun Context.dimenFloat(@DimenRes res: Int): Float = resources.getDimension(res)

/** A dimension resource in whole pixels. */
fun dimenPx(context: Context, @DimenRes res: Int): Int = context.resources.getDimensionPixelSize(res)

/** Tints the drawable with one colour. */
fun Drawable.tint(color: Int) {
    DrawableCompat.setTint(this, color)
}
