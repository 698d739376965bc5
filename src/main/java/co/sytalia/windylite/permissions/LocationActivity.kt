/*
 * Requests location permissions and location settings for an activity subclass, then collects
 * updates from a LocationClient. Permission results are sorted into granted, permanently denied or
 * rationale cases and reported through the abstract callbacks and the logger.
 * requestLocationUpdates checks the settings first. On success it starts collection; on failure it
 * either launches the Play Services resolution, whose answer comes back through onActivityResult,
 * or shows a dialog that leads to system settings. The dialog counts are kept in the same
 * preferences file that LocationFragment uses, so the two share them.
 */
package co.sytalia.windylite.permissions

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import co.sytalia.windylite.BaseActivity
import co.sytalia.windylite.util.location.LocationClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.cynovik.weather.R
import kotlinx.coroutines.launch

abstract class LocationActivity : BaseActivity() {

    val basicPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * On Android 10 (Q) and above this array has three entries, with background location added;
     * below that it holds the same two permissions as basicPermissions.
     */
    val backgroundPermissions = buildList {
        addAll(basicPermissions)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
    }.toTypedArray()

    /**
     * Must be assigned before startLocationUpdates runs, whether it is reached from a settings
     * check or a resolution result.
     */
    lateinit var locationClient: LocationClient

    /**
     * Must be assigned before a result with code 1211 or 1212 arrives, because every such result
     * is logged.
     */
    lateinit var locationStateLogger: LocationStateLogger

    /**
     * Lazy so that getSharedPreferences runs only once the activity has a context.
     */
    val prefs by lazy { getSharedPreferences("location_permission_settings", Context.MODE_PRIVATE) }

    abstract fun onAllPermissionsGranted(background: Boolean)

    abstract fun onPermissionsPermanentlyDenied(background: Boolean)

    abstract fun onSettingsCancelled()

    abstract fun onRationaleNeeded()

    abstract fun onLocationReady()

    protected var pending = false

    /**
     * The background flag given to the callbacks is true only for code 1212.
     */
    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_PERMISSIONS_CODE, REQUEST_BACKGROUND_PERMISSIONS_CODE -> {
                var fullyGranted = grantResults.isNotEmpty()
                var permanentlyDenied = false
                // An empty grantResults skips the loop and leaves fullyGranted false, so it is
                // not reported as granted.
                for ((index, status) in grantResults.withIndex()) {
                    if (status != PackageManager.PERMISSION_GRANTED) {
                        // True when the system would not show a rationale for this denied
                        // permission; one such permission marks the whole result as permanently
                        // denied.
                        val isRationaleNeeded = !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[index])
                        permanentlyDenied = permanentlyDenied || isRationaleNeeded
                        fullyGranted = false
                    }
                }

                // Example: results [GRANTED, DENIED] with no rationale for the second give
                // fullyGranted false and permanentlyDenied true, so onPermissionsPermanentlyDenied
                // runs; with a rationale available, onRationaleNeeded runs instead.
                if (fullyGranted) {
                    onAllPermissionsGranted(requestCode == REQUEST_BACKGROUND_PERMISSIONS_CODE)
                } else {
                    if (permanentlyDenied) {
                        onPermissionsPermanentlyDenied(requestCode == REQUEST_BACKGROUND_PERMISSIONS_CODE)
                    } else {
                        onRationaleNeeded()
                    }
                }

                locationStateLogger.logPermissionResult(fullyGranted)
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Code 1336 comes from the resolution screen started in handleSettingsFailure; any result
        // other than RESULT_OK, cancel included, goes to onSettingsCancelled.
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            when (resultCode) {
                RESULT_OK -> startLocationUpdates()
                else -> onSettingsCancelled()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    protected fun startLocationUpdates() {
        // The collector is bound to the activity's lifecycle; each emission calls onLocationReady
        // without passing on the value.
        lifecycleScope.launch {
            locationClient.requestUpdates().collect {
                onLocationReady()
            }
        }
    }

    protected fun requestLocationUpdates() {
        // This request only sets what the settings check demands; the locations themselves come
        // from locationClient.
        val locationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(
                LocationRequest().apply {
                    interval =  0
                    fastestInterval = 0
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                }
            )
            .setAlwaysShow(true).build()

        LocationServices.getSettingsClient(this)
            .checkLocationSettings(
                locationSettingsRequest
            )
            .addOnSuccessListener {
                startLocationUpdates()
            }
            .addOnFailureListener {
                handleSettingsFailure(it)
            }
    }

    protected fun showSettingsDialogIfNeeded(force: Boolean): Boolean {
        // With MAX_DIALOG_SHOWS at 1, a stored 0 shows the dialog, stores 1 and returns true;
        // later calls read 1 and return false, even after a restart.
        var settingsDialog = prefs.getInt("settings_dialog", 0)
        if (settingsDialog >= MAX_DIALOG_SHOWS) {
            return false
        }
        showEnableDialogIfNeeded {
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                }
            )
        }
        ++settingsDialog
        prefs.edit().putInt("settings_dialog", settingsDialog).apply()
        return true
    }

    protected fun showEnableDialogIfNeeded(callback: () -> Unit) {
        // While the activity is finishing, nothing is shown and the caller is not told.
        if (!isFinishing) {
            androidx.appcompat.app.AlertDialog.Builder(this, 0).apply {
                setMessage(R.string.background_location_permission_reason)
                setPositiveButton(
                    android.R.string.ok,
                    CallbackClickListener(DIALOG_TYPE, callback)
                )
                setNegativeButton(android.R.string.cancel, DialogClickListener(this@LocationActivity, DIALOG_TYPE))
                show()
            }
        }
    }

    private fun handleSettingsFailure(e: Exception) {
        // A failure that is not an ApiException throws ClassCastException here.
        e as ApiException
        when (e.statusCode) {
            CommonStatusCodes.RESOLUTION_REQUIRED -> {
                startIntentSenderForResult(
                    (e as ResolvableApiException).resolution.intentSender,
                    REQUEST_CHECK_SETTINGS,
                    null,
                    0,
                    0,
                    0,
                    null
                )
            }
            else -> {
                // Other failures fall back to a dialog that opens location source settings, shown
                // at most MAX_DIALOG_SHOWS times.
                var gpsDialog = prefs.getInt("gps_dialog", 0)
                if (gpsDialog < MAX_DIALOG_SHOWS) {
                    showEnableDialogIfNeeded {
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                    ++gpsDialog
                    prefs.edit().putInt("gps_dialog", gpsDialog).apply()
                }
            }
        }
    }

    companion object {
        private const val DIALOG_TYPE = 0
        private const val MAX_DIALOG_SHOWS = 1
        private const val REQUEST_PERMISSIONS_CODE = 1211
        private const val REQUEST_BACKGROUND_PERMISSIONS_CODE = 1212
        private const val REQUEST_CHECK_SETTINGS = 1336
    }
}
