/*
 * A common ViewHolder base for week rows that adds nothing to RecyclerView.ViewHolder.
 * WeekForecastAdapter is typed on it and casts each instance to DayHolder.
 */
package co.sytalia.windylite.ui.forecast.forecast.widgets.week

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class WeekViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
