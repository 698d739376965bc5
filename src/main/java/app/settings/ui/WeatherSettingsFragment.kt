package app.settings.ui

import android.content.pm.PackageManager
import androidx.preference.Preference
import androidx.preference.PreferenceScreen
import androidx.preference.SwitchPreferenceCompat
import androidx.preference.m_2
import androidx.preference.w
import co.sytalia.windylite.config.ConfigManager
import co.sytalia.windylite.config.main.screen.params.ScreenType
import com.cynovik.weather.R
import dialog.AlertDialogBuilder
import co.sytalia.windylite.ui.debug.DebugDialogClickListener

class WeatherSettingsFragment : BaseSettingsFragment(), m_2 {
    lateinit var config: ConfigManager

    var actualWeatherSwitch: SwitchPreferenceCompat? = null

    override fun onCreatePreferences(rootKey: String?) {
        val preferenceManager = this.preferenceManager
            ?: throw RuntimeException("This should be called after super.onCreate.")

        val context = requireContext()
        // This flag is set to true only while inflating and is reset at the end of inflation.
        preferenceManager.e = true
        val parser = w(
            context,
            preferenceManager
        )
        // The parser is closed in finally, so it is also closed when inflation throws.
        val xml = context.resources.getXml(R.xml.fragment_settings)
        val screen: PreferenceScreen =
            try {
                parser.c(xml) as PreferenceScreen
            } finally {
                xml.close()
            }
        screen.k(preferenceManager)
        var prefScreen: Preference? = screen
        preferenceManager.d?.apply()
        preferenceManager.e = false
        if (rootKey != null) {
            // A missing key also fails the check below, because null is not a PreferenceScreen.
            prefScreen = screen.x(rootKey)
            if (prefScreen !is PreferenceScreen) {
                throw IllegalArgumentException("Preference object with key $rootKey is not a PreferenceScreen")
            }
        }
        val preferenceScreen = prefScreen as PreferenceScreen
        val oldRoot = preferenceManager.g
        // The old root gets n() before it is replaced. Assigning the same screen again does
        // nothing.
        if (preferenceScreen !== oldRoot) {
            oldRoot?.n()
            preferenceManager.g = preferenceScreen
            this.hasPreferences = true
            if (this.isInitialized) {
                val handler = this.handler
                // At most one message 1 is queued at a time.
                if (!handler.hasMessages(1)) {
                    handler.obtainMessage(1).sendToTarget()
                }
            }
        }

        actualWeatherSwitch =
            this.preferenceManager?.g?.x("actual_weather") as SwitchPreferenceCompat?
        actualWeatherSwitch?.e = this

        // Only the Tabs layout forces prate_map to false.
        if (config.resolveScreenType() == ScreenType.Tabs) {
            val wxMapPreference=
                this.preferenceManager?.g?.x("prate_map") as SwitchPreferenceCompat?
            wxMapPreference?.let {
                if(it.w){
                    it.w = false
                    // Re-post the listener's pending update for this preference
                    val listener = it.X
                    if (listener != null) {
                        val handler = listener.e
                        val update = listener.f
                        handler.removeCallbacks(update)
                        handler.post(update)
                    }
                }
            }
        }

        val weatherSwitch = actualWeatherSwitch
        // actual_weather is forced to true whenever it is false.
        if(weatherSwitch != null && !weatherSwitch.w) {
            weatherSwitch.w = true
            val listener = weatherSwitch.X
            if (listener != null) {
                val handler = listener.e
                val update = listener.f
                // The update is removed before it is posted again, so only one copy stays pending.
                handler.removeCallbacks(update)
                handler.post(update)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Only request code 1826 is handled here. All other codes go to super.
        if (requestCode == 1826) {
            // An empty result array, as from a cancelled request, counts as all granted.
            var allGranted = true
            var showRationale = false
            grantResults.forEachIndexed { index, grantResult ->
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    // Android gives no rationale for a denied permission once the user has chosen
                    // not to be asked again. In that case the dialog below points to the app
                    // settings.
                    val isDenied = !shouldShowRequestPermissionRationale(permissions[index])
                    showRationale = showRationale || isDenied
                    allGranted = false
                }
            }
            when {
                allGranted -> {
                    actualWeatherSwitch?.x(true)
                }
                showRationale -> {
                    activity?.let { activity ->
                        if (!activity.isFinishing) {
                            val builder = AlertDialogBuilder(activity, 0)
                            builder.setMessage(R.string.location_permission_reason)
                            builder.setPositiveButton(android.R.string.ok, AppSettingsClickListener(this, activity))
                            builder.setOnCancelListener(DebugDialogClickListener(6))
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
