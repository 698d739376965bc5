/*
 * Opens a rename dialog titled with the place's display name, showing the EditText from
 * view_alert_edit, and hands the input, place and dialog to a RenamePlaceClickListener.
 */
package co.sytalia.windylite.ui.forecast

import android.view.View
import android.widget.EditText
import co.sytalia.windylite.model.Place
import co.sytalia.windylite.ui.debug.DebugDialogClickListener
import com.cynovik.weather.R
import androidx.appcompat.app.AlertDialog

internal class FavoriteRenamedAction(
    private val fragment: ForecastFragment,
    private val place: Place
) : () -> Unit {

    override fun invoke() {
        // Does nothing when the fragment has no activity or it is finishing; the null check comes
        // first so requireActivity cannot throw.
        if (fragment.activity != null && !fragment.requireActivity().isFinishing) {
            val layoutInflater = fragment.layoutInflater
            val alertView = layoutInflater.inflate(R.layout.view_alert_edit, null)
            val input = alertView.findViewById<View>(R.id.newName) as EditText
            val builder = AlertDialog.Builder(fragment.requireContext(), 0)
            builder.setTitle(place.getDisplayName(fragment.requireContext()))
            builder.setView(alertView)
            builder.setPositiveButton(android.R.string.ok, DebugDialogClickListener(1))
            builder.setNegativeButton(android.R.string.cancel, DebugDialogClickListener(2))
            val dialog = builder.show()
            // Set after show() because getButton returns the button only once the dialog is shown;
            // this replaces the builder's handler, which would otherwise dismiss the dialog on
            // click.
            val okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            okButton.setOnClickListener(RenamePlaceClickListener(input, fragment, place, dialog))
        }
    }
}
