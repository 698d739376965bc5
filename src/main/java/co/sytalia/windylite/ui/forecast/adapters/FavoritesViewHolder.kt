/*
 * Row holder for favorite places: it wraps the row binding and passes row clicks to the listener
 * as positions.
 */
package co.sytalia.windylite.ui.forecast.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import co.sytalia.windylite.util.OnItemClickListener
import app.ui.binding.FavoritesRowBinding

class FavoritesViewHolder(adapter: ForecastPlacesAdapter, itemView: View, onItemClickListener: OnItemClickListener) : RecyclerView.ViewHolder(itemView) {

    init {
        itemView.setOnClickListener {
            // adapterPosition is -1 while a row is being removed or rebound. A click is passed on
            // only when places is not null and holds an item at that position.
            if (!adapter.places.isNullOrEmpty()
                    && adapterPosition in 0..(adapter.places!!.size - 1)) {
                onItemClickListener.onItemClick(adapterPosition)
            }
        }
    }

    val binding: FavoritesRowBinding = FavoritesRowBinding.bind(itemView)
}
