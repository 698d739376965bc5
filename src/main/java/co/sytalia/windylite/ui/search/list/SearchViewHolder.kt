/*
 * Holds one search result row, binding its name view and passing taps by adapter position to the
 * listener.
 */
package co.sytalia.windylite.ui.search.list

import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ContainerViewBinding
import co.sytalia.windylite.ui.forecast.ForecastBackgroundView
import co.sytalia.windylite.util.OnItemClickListener

import com.cynovik.weather.R

class SearchViewHolder(itemView: View, onItemClickListener: OnItemClickListener) : RecyclerView.ViewHolder(itemView) {

    val binding: ContainerViewBinding

    init {
        // Fails with ClassCastException unless the row root is a ForecastBackgroundView.
        val root = itemView as ForecastBackgroundView
        // A missing locationName child fails fast, naming the resource.
        val locationName = androidx.viewbinding.ViewBindings.findChildViewById(itemView, R.id.locationName) as AppCompatTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(itemView.resources.getResourceName(R.id.locationName))
            )
        binding = ContainerViewBinding(root, root, locationName, 3)

        itemView.setOnClickListener {
            // Position is read at click time and can be NO_POSITION for an unbound row.
            onItemClickListener.onItemClick(bindingAdapterPosition)
        }
    }
}
