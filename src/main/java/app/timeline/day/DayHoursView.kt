/*
 * Builds one day's column for the timeline: a date header, a horizontal row of hour cells beneath
 * it, and an image separator on the end edge that spans both. Everything is assembled once in the
 * constructor from the given DayHours. The header and the hour row carry fixed view ids, which the
 * RelativeLayout rules use to put the row under the header and to stretch the separator from the
 * header's top to the row's bottom.
 */
package app.timeline.day

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView

import co.sytalia.windylite.ui.map.standalone.timeline.view.DateHeaderView
import co.sytalia.windylite.ui.map.standalone.timeline.view.HourView
import co.sytalia.windylite.util.ViewUtils

import com.cynovik.weather.R

import androidx.core.content.ContextCompat

import timeline.DayHours

@SuppressLint("ViewConstructor")
class DayHoursView(
    context: Context,
    val dayHours: DayHours
) : RelativeLayout(context) {

    val dateHeader: DateHeaderView

    init {
        dateHeader = DateHeaderView(context)
        val dateHeaderLayoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        dateHeader.layoutParams = dateHeaderLayoutParams
        // The hour row's BELOW rule and the separator's ALIGN_TOP rule both name this id, so
        // changing it means changing those rules too.
        dateHeader.id = 1540
        dateHeader.dateText.text = dayHours.date
        dateHeader.dateText.setTextColor(dayHours.textColor)

        val hoursViews = LinearLayout(context).apply {
            id = 1541
            layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).also {
                it.addRule(BELOW, 1540)
                it.topMargin = ViewUtils.dpToPx(
                    context,
                    R.dimen.spacing_small
                ).toInt()
            }

            orientation = LinearLayout.HORIZONTAL
        }


        val screenWidth = context.resources.displayMetrics.widthPixels
        val itemCount = context.resources.getInteger(R.integer.timeline_visible_hours_count)
        // Each cell gets an equal share of the full screen width by integer division, so the
        // remainder is dropped: a 1080 px screen with a count of 7 gives 154 px cells and leaves 2
        // px unused.
        val cellWidth = screenWidth / itemCount

        dayHours.hours.forEachIndexed { index, detailedTimestamp ->
            val hourView = HourView(context, null, 0)
            val layoutParams = LayoutParams(cellWidth, LayoutParams.WRAP_CONTENT)
            hourView.layoutParams = layoutParams

            val lastItem = index == dayHours.hours.size - 1

            hourView.hourText.text = detailedTimestamp.time
            hourView.hourText.setTextColor(detailedTimestamp.textColor)
            // Only the final hour hides its own separator, since the end of the day is marked by
            // the full-height separator added below.
            if (lastItem) {
                hourView.separator.visibility = View.GONE
            }
            hoursViews.addView(hourView)
        }

        val hourSeparator = AppCompatImageView(context)
        val separatorLayoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT,
            0 // height follows the top/bottom alignment rules
        )
        separatorLayoutParams.addRule(ALIGN_PARENT_END)
        separatorLayoutParams.addRule(ALIGN_TOP, 1540)
        separatorLayoutParams.addRule(ALIGN_BOTTOM, 1541)
        hourSeparator.layoutParams = separatorLayoutParams
        hourSeparator.scaleType=ImageView.ScaleType.FIT_XY
        hourSeparator.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_map_hour_separator))

        // The container's width comes from dayHours.width, not from the cells, so it need not
        // equal the hour count times cellWidth.
        layoutParams = ViewGroup.LayoutParams(dayHours.width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The separator is added last, so it is drawn above the header and the row wherever they
        // overlap.
        addView(dateHeader)
        addView(hoursViews)
        addView(hourSeparator)
    }
}
