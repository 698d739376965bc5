/*
 * Horizontal row holding one DayHoursView per day. itemViews mirrors the children for
 * TimelineScrollView's date-label pass.
 */
package co.sytalia.windylite.ui.map.standalone.timeline.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.timeline.day.DayHoursView
import timeline.DayHours

internal class TimelineContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
    }

    val itemViews = arrayListOf<DayHoursView>()

    /**
     * Setting this rebuilds the whole row, with itemViews in the same order as the children. Null
     * or an empty list leaves the row empty.
     */
    var data : List<DayHours>? = null
        set(value) {
            field = value
            removeAllViews()
            itemViews.clear()
            value?.map {
                val dayHoursView = DayHoursView(context, it)
                itemViews.add(dayHoursView)
                addView(dayHoursView)
            }
        }

}
