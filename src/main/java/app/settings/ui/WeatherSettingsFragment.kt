/*
 * Settings screen, built from the fragment_settings XML, that ties the actual_weather switch to
 * location permission. onCreatePreferences loads the preferences, keeps the switch and registers
 * this fragment as its change listener, so toggles pass through onPreferenceChange. When the
 * request is granted, onRequestPermissionsResult turns the switch on itself. When a permission is
 * denied with no rationale to show, a dialog explains why and can open the app's system settings.
 * config is lateinit and must be set before onCreatePreferences, or reading it throws.
 */
package app.settings.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.config.main.screen.params.ScreenType
import com.cynovik.weather.R
import dialog.AlertDialogBuilder
import co.sytalia.windylite.ui.debug.DebugDialogClickListener

class WeatherSettingsFragment : BaseSettingsFragment(), Preference.OnPreferenceChangeListener {
    companion object {
        const val stable = 0
    }

    lateinit var config: ConfigManager

    var actualWeatherSwitch: SwitchPreferenceCompat? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.fragment_settings, rootKey)

        actualWeatherSwitch =
            this.preferenceManager?.preferenceScreen?.findPreference("actual_weather") as SwitchPreferenceCompat?
        actualWeatherSwitch?.onPreferenceChangeListener = this

        // In the tab layout the prate_map switch is forced off; if it is already off, nothing is
        // written.
        if (config.resolveScreenType() == ScreenType.Tabs) {
            val wxMapPreference=
                this.preferenceManager?.preferenceScreen?.findPreference("prate_map") as SwitchPreferenceCompat?
            wxMapPreference?.let {
                if(it.isChecked){
                    // Setting the value redraws the preference's row.
                    it.isChecked = false
                }
            }
        }
    }

    /**
     * Turning actual_weather on needs the location permission: without it the permission is asked
     * for (request 1826) and the switch stays off until onRequestPermissionsResult turns it on.
     */
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Switching off, or switching on with fine location already granted, is accepted at once.
        if (newValue == true && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), 1826)
            return false
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1826) {
            // An empty result array, as from a cancelled request, counts as not granted.
            var allGranted = grantResults.isNotEmpty()
            var showRationale = false
            grantResults.forEachIndexed { index, grantResult ->
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    // For a denied permission, a false result usually means the user chose not to
                    // be asked again; only that case leads to the settings dialog.
                    val isDenied = !shouldShowRequestPermissionRationale(permissions[index])
                    showRationale = showRationale || isDenied
                    allGranted = false
                }
            }
            when {
                // Setting isChecked from code stores the value without calling onPreferenceChange,
                // so no new permission request starts.
                allGranted -> {
                    actualWeatherSwitch?.isChecked = true
                }
                // A denial for which a rationale could still be shown leaves the switch off with
                // no dialog.
                showRationale -> {
                    activity?.let { activity ->
                        if (!activity.isFinishing) {
                            val builder = AlertDialogBuilder(activity, 0)
                            builder.setMessage(R.string.location_permission_reason)
                            builder.setPositiveButton(android.R.string.ok, AppSettingsClickListener(this, activity))
                            builder.setNegativeButton(android.R.string.cancel, DebugDialogClickListener(6))
                            builder.show()
                        }
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
