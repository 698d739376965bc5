/*
 * Forwards a click on a row's view to the listener with the holder's current adapter position,
 * read at click time.
 */
package co.sytalia.windylite.ui.search.list

import android.view.View
import co.sytalia.windylite.util.OnItemClickListener

class SearchViewHolderClickListener(
        private val onItemClickListener: OnItemClickListener,
        private val holder: SearchViewHolder
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        onItemClickListener.onItemClick(holder.absoluteAdapterPosition)
    }
}
