/*
 * Turns a no-argument callback into a dialog click listener: every click runs the callback once,
 * whatever the dialog, button or type.
 */
package co.sytalia.windylite.permissions

import android.content.DialogInterface

class CallbackClickListener(
    val type: Int,
    val callback: () -> Unit
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Type 0 comes from LocationActivity, any other type from LocationFragment
        when (type) {
            0 -> {
                callback.invoke()
            }
            else -> {
                callback.invoke()
            }
        }
    }
}
