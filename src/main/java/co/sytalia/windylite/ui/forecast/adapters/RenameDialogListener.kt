package co.sytalia.windylite.ui.forecast.adapters

import co.sytalia.windylite.model.Place

/**
 * What the drawer's rows ask of the forecast screen: load a favourite, remove it, rename it.
 */
interface RenameDialogListener {
    fun onFavoriteSelected(place: Place)

    fun onFavoriteRemoved(place: Place)

    fun onFavoriteRenamed(place: Place)
}
