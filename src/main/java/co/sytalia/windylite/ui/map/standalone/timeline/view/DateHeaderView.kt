/*
 * Shows one day's date as a single bold white line inside a frame, starting after a start padding.
 * The frame listens for window scroll events while attached, but the label's horizontal offset is
 * set from outside. On every scroll, TimelineScrollView reads this view's position, width,
 * startPadding and dateText, then translates dateText so it stays visible while its day passes the
 * left edge.
 */
package co.sytalia.windylite.ui.map.standalone.timeline.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import co.sytalia.windylite.util.ViewUtils
import com.cynovik.weather.R
import file.classify.DrawableUtils

class DateHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ViewTreeObserver.OnScrollChangedListener {

    /**
     * Besides padding the label, TimelineScrollView subtracts this when capping the label's slide,
     * so the text stops short of the frame's end.
     */
    val startPadding = ViewUtils.getDimension(context, R.dimen.map_hour_bottom_start).toInt()

    /**
     * Declared after startPadding because its initializer reads it, and Kotlin runs property
     * initializers in source order.
     */
    val dateText = AppCompatTextView(context, attrs, defStyleAttr).apply {

        val layoutParams =  FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        layoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL

        setPaddingRelative(startPadding, 0, 0, 0)

        setLayoutParams(layoutParams)

        setTypeface(DrawableUtils.getFont(context, R.font.roboto_bold))
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.getDimension(context, R.dimen.map_hour_date_text))
        setIncludeFontPadding(false)
        setLineHeight(ViewUtils.getDimension(context, R.dimen.map_timeline_day_line_height).toInt())
        setMaxLines(1)
        setSingleLine(true)
        setLines(1)
    }

    init {
        addView(dateText)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnScrollChangedListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnScrollChangedListener(this)
    }

    /**
     * Reused by TimelineScrollView as the getLocationInWindow output, so scrolling allocates no
     * arrays.
     */
    val location = IntArray(2)

    override fun onScrollChanged() {
        // The date text offset is updated by TimelineScrollView
    }
}
