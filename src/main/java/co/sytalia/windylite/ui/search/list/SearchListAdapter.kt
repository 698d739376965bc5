/*
 * Shows search results as rows of full place names with the alternating backgrounds of
 * AlternateColorAdapter. updatePlaces diffs the old and new lists and dispatches only the changes.
 * A row click arrives as a position, which is range-checked and turned into a PlaceInfo for the
 * selection listener.
 */
package co.sytalia.windylite.ui.search.list

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import co.sytalia.windylite.repository.location.PlaceInfo
import co.sytalia.windylite.ui.forecast.AlternateColorAdapter
import co.sytalia.windylite.ui.forecast.ForecastBackgroundView
import co.sytalia.windylite.util.OnItemClickListener

import com.cynovik.weather.R

import app.widgets.adapter.WidgetsDiffCallback

@Keep
class SearchListAdapter(
    private val onPlaceSelectedListener: PlaceSelectionListener,
    context: Context
) : AlternateColorAdapter(context), OnItemClickListener {

    /**
     * Replaced rather than mutated by updatePlaces; the empty start gives zero rows.
     */
    private var places: List<PlaceInfo> = ArrayList()

    override fun getItemCount(): Int {
        return places.size
    }

    override fun onItemClick(position: Int) {
        // Drops invalid positions, such as -1 from a holder no longer bound to the adapter.
        if (position >= 0 && position < places.size) {
            onPlaceSelectedListener.onPlaceSelected(places[position])
        }
    }

    fun updatePlaces(
        searchResults: SearchResults
    ) {
        // The diff runs against the old list before it is replaced, so the dispatched updates
        // describe exactly the change from old to new.
        val result = DiffUtil.calculateDiff(WidgetsDiffCallback(places, searchResults.places, 4))

        places = searchResults.places
        result.dispatchUpdatesTo(this)
    }

    override fun findBackgroundView(holder: RecyclerView.ViewHolder): ForecastBackgroundView {
        return (holder as SearchViewHolder).binding.root as ForecastBackgroundView
    }

    override fun onBindAlternateColorViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ((holder as SearchViewHolder).binding.secondView as AppCompatTextView).text = places[position].fullName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.search_location_list_item, parent, false)
        // Each holder gets this adapter as its click target.
        return SearchViewHolder(view, this)
    }

    override fun getMainColor(): Int {
        return 0
    }

    override fun isSolidAlpha(): Boolean {
        return true
    }
}
