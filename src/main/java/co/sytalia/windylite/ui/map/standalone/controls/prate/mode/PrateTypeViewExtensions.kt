package co.sytalia.windylite.ui.map.standalone.controls.prate.mode

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

/** dp in whole pixels for this view's display. */
internal fun View.dp(value: Int): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

/** A colour resource's value. */
internal fun Context.colorR(res: Int): Int = ContextCompat.getColor(this, res)

/** A drawable resource. */
internal fun Context.drawable(res: Int): Drawable? = AppCompatResources.getDrawable(this, res)
