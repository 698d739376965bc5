/*
 * After a favorite place is deleted, shows a long snackbar on the navigation drawer that names the
 * place. Its Undo action is an UndoPlaceClickListener, which gets the fragment, the place and the
 * snackbar itself.
 */
package co.sytalia.windylite.ui.forecast

import android.view.ViewGroup
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.util.ViewUtils
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.cynovik.weather.R

internal class FavoriteDeletedHandler(
    private val fragment: ForecastFragment
) : Function1<Place, Unit> {

    override fun invoke(place: Place) {
        val snackString = fragment.getString(
            R.string.undo_delete_favorite,
            place.getDisplayName(fragment.requireContext())
        )
        val snack = Snackbar.make(
            fragment.binding!!.navigationDrawer,
            snackString,
            Snackbar.LENGTH_LONG
        )
        // The action is attached first; its text color is then set through the snackbar's first
        // child view, which this code casts to SnackbarContentLayout.
        snack.setAction(
            R.string.undo,
            UndoPlaceClickListener(fragment, place, snack)
        )
        ((snack.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(
            ViewUtils.getColor(fragment.requireContext(), R.color.colorLightAccent)
        )
        snack.show()
    }
}
