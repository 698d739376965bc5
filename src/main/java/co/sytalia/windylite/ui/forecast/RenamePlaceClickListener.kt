/*
 * Handles the confirm click of the rename dialog. Blank input shows a toast and leaves the dialog
 * open; any other text is stored as the place's new name, and the dialog is dismissed.
 */
package co.sytalia.windylite.ui.forecast

import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.util.placeDao
import com.cynovik.weather.R

class RenamePlaceClickListener(
            private val nameInput: EditText,
            private val fragment: ForecastFragment,
            private val place: Place,
            private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val newName = nameInput.text.toString()
        if (newName.isNotBlank()) {
            val placesDao = fragment.viewModel.realm.placeDao()
            val placeId = place.id
            // Only the id is captured, because the async transaction runs on a Realm background
            // thread where this Place object can't be used. If no Place has that id, the change is
            // skipped. The dialog closes without waiting for the write.
            placesDao.realm.executeTransactionAsync({ realm ->
                realm.where(Place::class.java).equalTo("id", placeId).findFirst()?.name = newName
            }, null)
            dialog.dismiss()
        } else {
            Toast.makeText(fragment.requireContext(), R.string.edit_place_wrong_name, Toast.LENGTH_SHORT).show()
        }
    }
}
