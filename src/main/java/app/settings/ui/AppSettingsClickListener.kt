/*
 * Dialog button handler that opens the system app-details settings screen for the activity's
 * package, where the user can grant permissions; the intent is started through the fragment's host
 * activity.
 */
package app.settings.ui

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity

class AppSettingsClickListener(
    val fragment: WeatherSettingsFragment,
    val activity: FragmentActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also {
            it.data = Uri.fromParts("package", activity.packageName, null)
            fragment.requireActivity().startActivity(it)
        }
    }
}
