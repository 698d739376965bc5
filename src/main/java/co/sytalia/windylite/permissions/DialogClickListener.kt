package co.sytalia.windylite.permissions

import android.content.DialogInterface
import androidx.fragment.app.Fragment

/**
 * The OK button of a fragment's notice dialog (2: location reason, 3: products not available):
 * closes the dialog.
 */
class DialogClickListener(
    val fragment: Fragment,
    val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
