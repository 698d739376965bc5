/*
 * Combines a horizontally scrolling row of day views with a fixed hour selector centered over it.
 * The scroll view feeds scroll events back here for the date-label pass. Once a drag settles, it
 * calls notifyDetailedTimestamp, which turns the scroll offset into an index into timestamps and
 * passes the matching entry to onTimestampSelected. Entry i of timestamps is therefore taken as
 * the i-th hour from the row's start.
 */
package co.sytalia.windylite.ui.map.standalone.timeline.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.cynovik.weather.R
import app.timeline.day.OnTimelineScrollChangedListener
import androidx.core.content.ContextCompat
import kotlin.math.floor
import timeline.DetailedTimestamp

internal class TimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), OnTimelineScrollChangedListener {

    companion object {
        const val ID_SCROLL_VIEW = 1205
        const val DEFAULT_STATE = 0
    }


    /**
     * Resource integer: the number of hours a screen shows.
     */
    val hourWidth = context.resources.getInteger(R.integer.map_day_hours_width)

    val hoursPerScreen get() = hourWidth

    val scrollView = TimelineScrollView(context).apply {
            id = ID_SCROLL_VIEW

            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            ).apply {
                addRule(ALIGN_PARENT_TOP)
            }
        }

    val container = TimelineContainerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }

    /**
     * Aligned to the scroll view's bottom and centered horizontally, so it marks the middle hour
     * that getDetailedTimestamp reads.
     */
    val hourSelector = AppCompatImageView(context, attrs, defStyleAttr).apply {
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT,
        ).apply {
            addRule(ALIGN_BOTTOM, ID_SCROLL_VIEW)
            addRule(CENTER_HORIZONTAL)
        }
        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_hour_selector))
    }

    /**
     * The scroll view is added before the selector so the selector draws on top. The listener link
     * turns on the label pass in TimelineScrollView.onScrollChanged.
     */
    init {
        scrollView.addView(container)

        addView(scrollView)
        addView(hourSelector)

        scrollView.onTimelineScrollChangedListener = this
    }

    /**
     * Scrolls to [x]. The days' titles slide in here too, since an unchanged offset sends no
     * scroll event.
     */
    fun scrollViewTo(x: Int) = scrollView.run {
        onScrollChanged(scrollX, 0, scrollX, 0)
        smoothScrollTo(x, 0)
    }

    var onTimestampSelected: ((DetailedTimestamp) -> Unit)? = null

    var timestamps: ArrayList<DetailedTimestamp>? = null

    fun notifyDetailedTimestamp() {
        getDetailedTimestamp()?.apply { onTimestampSelected?.invoke(this) }
    }

    // Timestamp under the centered hour selector, or null when out of range
    private fun getDetailedTimestamp() : DetailedTimestamp? {
        // This value is pixels per hour. Example: a width of 1080 with 6 hours per screen gives
        // 180. A scrollX of 900 then yields 900/180 + 3 = 8, the ninth entry.
        val hoursCount = scrollView.width / hourWidth
        val center = floor(scrollView.scrollX.toFloat() / hoursCount + hourWidth / 2F).toInt()
        return timestamps?.getOrNull(center)
    }

}
