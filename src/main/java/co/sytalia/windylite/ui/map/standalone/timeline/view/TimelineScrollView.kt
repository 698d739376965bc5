/*
 * Horizontal scroller that serves its parent TimelineView in two ways. On each scroll it slides
 * every day's date label by how far that day's header has moved left of the window, capped at the
 * header's free width. When a touch ends, it polls scrollX until it holds still, then asks the
 * parent to report the timestamp under the selector.
 */
package co.sytalia.windylite.ui.map.standalone.timeline.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.HorizontalScrollView
import app.timeline.day.OnTimelineScrollChangedListener
import kotlin.math.min

internal class TimelineScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr), View.OnTouchListener {

    /**
     * Holds scrollX from the previous poll. When it equals the current scrollX, scrolling has
     * settled.
     */
    private var lastScrollX = INITIAL_STATE

    private val resetRunnable = object : Runnable {
        override fun run() {
            if (scrollX != lastScrollX) {
                lastScrollX = scrollX
                postDelayed(this, 100)
                return
            }
            (parent as TimelineView).apply {
                notifyDetailedTimestamp()
            }
        }
    }

    init {
        setOnTouchListener(this)
    }

    /**
     * Public so TimelineView.scrollViewTo can force a label pass without a real offset change.
     */
    public override fun onScrollChanged(scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY)
        onTimelineScrollChangedListener?.apply {
            // Keep each date label pinned to the left edge while its day is scrolled past
            (this as TimelineView).container.itemViews.forEach { itemView ->
                val dateHeaderView = itemView.dateHeader
                val location = dateHeaderView.location
                dateHeaderView.getLocationInWindow(location)
                // Example: a header at window x = -200 gives 200. A header 600 wide with 150-wide
                // text and 24 start padding caps the slide at 426.
                val scrollX = -location[0].toFloat()
                val dateHeaderTextView = dateHeaderView.dateText
                if (scrollX > 0) {

                    dateHeaderTextView.translationX = min(
                        (dateHeaderView.width - dateHeaderTextView.width - dateHeaderView.startPadding).toFloat(), scrollX
                    )
                }
                else {
                    dateHeaderTextView.translationX = 0f
                }
            }
        }
    }

    var onTimelineScrollChangedListener : OnTimelineScrollChangedListener? = null

    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        val action = event?.actionMasked

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Reports the timestamp once scrolling has stopped, checking every 100 ms; earlier posts
            // are not removed, so each release reports once.
            lastScrollX = scrollX
            postDelayed(resetRunnable, 100)
        }

        // Returning false lets HorizontalScrollView still handle the touch and scroll.
        return false
    }

    companion object {
        private const val INITIAL_STATE = 0
    }
}
