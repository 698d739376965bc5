package co.sytalia.windylite.permissions

import android.content.DialogInterface
import androidx.fragment.app.Fragment

/**
 * The OK button of a fragment's notice dialog (2: location reason, 3: products not available):
 * closes the dialog. Cancel on the location dialog: the screen goes on as when the location
 * settings prompt is cancelled.
 */
class DialogClickListener private constructor(
    val fragment: Fragment?,
    private val activity: LocationActivity?,
    val type: Int
) : DialogInterface.OnClickListener {

    constructor(fragment: Fragment, type: Int) : this(fragment, null, type)

    constructor(activity: LocationActivity, type: Int) : this(null, activity, type)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when {
            fragment is LocationFragment -> fragment.onSettingsCancelled()
            activity != null -> activity.onSettingsCancelled()
            else -> dialog?.dismiss()
        }
    }
}
