package dc

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * The scrambled name of the AlertDialog builder: q sets the title, p the message, u the view, s the
 * positive button, r the cancel button, o shows the dialog and returns it.
 */
class b_2(context: Context, themeResId: Int) : AlertDialog.Builder(context, themeResId) {

    fun q(title: CharSequence?): AlertDialog.Builder = setTitle(title)

    fun u(view: View?): AlertDialog.Builder = setView(view)

    fun p(messageId: Int): AlertDialog.Builder = setMessage(messageId)

    fun s(textId: Int, listener: DialogInterface.OnClickListener?): AlertDialog.Builder =
        setPositiveButton(textId, listener)

    fun r(listener: DialogInterface.OnClickListener?): AlertDialog.Builder =
        setNegativeButton(android.R.string.cancel, listener)

    fun o(): AlertDialog = show()
}
