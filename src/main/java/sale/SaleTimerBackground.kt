package sale

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable

/**
 * The background of the sale timer: a rounded orange box.
 */
class SaleTimerBackground(context: Context) : GradientDrawable() {
    init {
        setColor(Color.parseColor("#FF9800"))
        cornerRadius = 8 * context.resources.displayMetrics.density
    }
}
