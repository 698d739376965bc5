/*
 * Row holder that binds the hour forecast row layout once, when it is created.
 */
package co.sytalia.windylite.ui.forecast.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HourForecastRowBinding

class HourForecastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding = HourForecastRowBinding.bind(itemView)
}
