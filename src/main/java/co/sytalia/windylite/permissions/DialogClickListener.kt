package co.sytalia.windylite.permissions

import android.content.DialogInterface

/**
 * The OK button of a screen's notice dialog (2: location reason, 3: products not available):
 * closes the dialog. The host is the fragment or activity that shows it.
 */
class DialogClickListener(
    val host: Any,
    val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
