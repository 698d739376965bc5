package co.sytalia.windylite.permissions

import android.content.DialogInterface

/**
 * The OK button of a fragment's or an activity's notice dialog (2: location reason, 3: products not
 * available): closes the dialog.
 */
class DialogClickListener(
    val fragment: Any,
    val type: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
