package co.sytalia.windylite.ui.forecast

import android.view.View
import co.sytalia.windylite.model.Place
import pc.m_2

class UndoPlaceClickListener(private val fragment: ForecastFragment, private val place: Place, private val snackBar: m_2) :
    View.OnClickListener {

    /**
     * Adds the same place back to favorites, then calls the snackbar.
     */
    override fun onClick(v: View?) {
        fragment.viewModel.addFavorite(place)
        snackBar.a(3)
    }
}
