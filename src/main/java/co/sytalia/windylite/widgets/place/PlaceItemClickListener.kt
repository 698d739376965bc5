/*
 * Maps a tapped row to a PlaceType by treating its id as an ordinal, so id 1 gives Select. It then
 * reports the choice to the fragment's listener and closes the dialog.
 */
package co.sytalia.windylite.widgets.place

import android.view.View
import android.widget.AdapterView

class PlaceItemClickListener(val fragment: SelectPlaceDialogFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val selection = PlaceType.values()[id.toInt()]
        fragment.listener?.onPlaceTypeSelected(selection)

        fragment.dismissAllowingStateLoss()
    }
}
