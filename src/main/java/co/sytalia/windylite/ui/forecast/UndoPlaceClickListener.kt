package co.sytalia.windylite.ui.forecast

import android.view.View
import co.sytalia.windylite.model.Place
import com.google.android.material.snackbar.Snackbar

class UndoPlaceClickListener(private val fragment: ForecastFragment, private val place: Place, private val snackBar: Snackbar) :
    View.OnClickListener {

    /**
     * Adds the same place back to favorites, then dismisses the snackbar.
     */
    override fun onClick(v: View?) {
        fragment.viewModel.addFavorite(place)
        snackBar.dismiss()
    }
}
