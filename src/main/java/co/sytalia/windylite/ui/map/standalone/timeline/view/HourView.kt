/*
 * Builds one hour cell of the timeline: a white label with start and bottom padding, and a
 * separator image pinned to the cell's end edge. The separator has no height of its own.
 * RelativeLayout rules align its top and bottom to the label, so it spans exactly the label's
 * height.
 */
package co.sytalia.windylite.ui.map.standalone.timeline.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import co.sytalia.windylite.util.ViewUtils
import com.cynovik.weather.R
import androidx.core.content.ContextCompat
import file.classify.DrawableUtils

class HourView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Fixed ID given to the label so the separator's ALIGN_TOP and ALIGN_BOTTOM rules can
         * refer to it. It only needs to be unique within one cell, since each cell is its own
         * RelativeLayout.
         */
        const val ID_HOUR_TEXT = 1534
    }

    init {
        context.resources.getInteger(R.integer.map_day_hours_width)

        context.resources.displayMetrics.widthPixels
    }

    val hourText = AppCompatTextView(context, null).apply {
        id = ID_HOUR_TEXT

        layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT,
        )

        setPaddingRelative(ViewUtils.getDimension(context, R.dimen.map_hour_bottom_start).toInt(), 0, 0,
            ViewUtils.getDimension(context, R.dimen.map_hour_bottom_margin).toInt())

        setTypeface(DrawableUtils.getFont(context, R.font.roboto_medium))
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            ViewUtils.getDimension(context, R.dimen.map_hours_font_size)
        )
        setTextColor(Color.WHITE)
        setLineHeight(ViewUtils.getDimension(context, R.dimen.map_hours_font_line_width).toInt())
    }

    val separator = AppCompatImageView(context, null).apply {
        layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                0
        ).apply {
            addRule(RelativeLayout.ALIGN_PARENT_END)
            addRule(RelativeLayout.ALIGN_TOP, ID_HOUR_TEXT)
            addRule(RelativeLayout.ALIGN_BOTTOM, ID_HOUR_TEXT)
        }
        // FIT_XY stretches the separator drawable to whatever height the alignment rules produce.
        scaleType = ImageView.ScaleType.FIT_XY

        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_map_hour_separator))
    }

    /**
     * Must stay below both property declarations, because initializers run in source order and an
     * earlier init block would see them unassigned.
     */
    init {
        addView(hourText)
        addView(separator)
    }
}
