/*
 * Fragment counterpart of LocationActivity, driven by the same request codes and the same
 * preferences file, so both share their dialog counts. Permission results go through the same
 * granted, permanently denied or rationale sorting into abstract callbacks and the logger.
 * requestLocationUpdates checks the settings, then starts a collection job stored in locationJob.
 * A failed check either starts the resolution screen, whose result returns to this fragment's
 * onActivityResult, or shows a capped dialog. Every asynchronous path checks that the fragment is
 * attached before it touches the context or the activity.
 */
package co.sytalia.windylite.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import co.sytalia.windylite.util.location.LocationClient
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.cynovik.weather.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class LocationFragment : Fragment() {

    private val basicPermissions = arrayOf(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
    )

    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    private val prefs by lazy { requireContext().getSharedPreferences("location_permission_settings", Context.MODE_PRIVATE) }

    lateinit var locationClient: LocationClient

    lateinit var locationStateLogger: LocationStateLogger

    /**
     * Both launch sites assign the job they start here, replacing the earlier reference.
     */
    var locationJob: Job? = null

    val hasLocationPermissions: Boolean
        get() = basicPermissions.all { ContextCompat.checkSelfPermission(requireContext(), it) == PackageManager.PERMISSION_GRANTED }

    final override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_PERMISSIONS_CODE, REQUEST_BACKGROUND_PERMISSIONS_CODE -> {
                var fullyGranted = grantResults.isNotEmpty()
                var permanentlyDenied = false
                // An empty grantResults means the request was cancelled and counts as not granted.
                for ((index, status) in grantResults.withIndex()) {
                    if (status != PackageManager.PERMISSION_GRANTED) {
                        // Uses the fragment's own rationale check. True when no rationale would be
                        // shown for this denied permission, which marks the result as permanently
                        // denied.
                        val isRationaleNeeded = !shouldShowRequestPermissionRationale(permissions[index])
                        permanentlyDenied = permanentlyDenied || isRationaleNeeded
                        fullyGranted = false
                    }
                }

                // Example: code 1212 with results [GRANTED, GRANTED] leaves fullyGranted true and
                // calls onAllPermissionsGranted(true).
                if (fullyGranted) {
                    onAllPermissionsGranted(requestCode == REQUEST_BACKGROUND_PERMISSIONS_CODE)
                } else {
                    if (permanentlyDenied) {
                        onPermissionsPermanentlyDenied(requestCode == REQUEST_BACKGROUND_PERMISSIONS_CODE)
                    } else {
                        onRationaleNeeded()
                    }
                }

                // Logged after whichever callback ran, with the same flag.
                locationStateLogger.logPermissionResult(fullyGranted)
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The superclass sees every result first; only 1336 from the resolution screen is handled
        // here.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CHECK_SETTINGS) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // Same collection as after a successful settings check; any value other than
                    // RESULT_OK goes to onSettingsCancelled.
                    locationJob = lifecycleScope.launch {
                        locationClient.requestUpdates().collect {
                            onLocationReady()
                        }
                    }
                }
                else -> onSettingsCancelled()
            }
        }
    }

    protected fun showEnableDialogIfNeeded(callback: () -> Unit) {
        val activity = activity
        // A detached fragment has no activity, and a finishing one cannot host the dialog, so both
        // cases skip it silently.
        if (activity != null && !activity.isFinishing) {
            androidx.appcompat.app.AlertDialog.Builder(activity, 0).apply {
                setMessage(R.string.location_permission_reason)
                setPositiveButton(android.R.string.ok, CallbackClickListener(DIALOG_TYPE, callback))
                setNegativeButton(android.R.string.cancel, DialogClickListener(this@LocationFragment, DIALOG_TYPE))
                show()
            }
        }
    }

    protected fun requestLocationUpdates() {
        // This request only sets what the settings check demands; locationClient supplies the
        // locations.
        val locationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(
                LocationRequest.create().apply {
                    interval = LOCATION_UPDATE_INTERVAL_MILLIS
                    fastestInterval = LOCATION_UPDATE_INTERVAL_MILLIS
                    // A single fix at balanced power, every 2000 ms at most.
                    numUpdates = 1
                    priority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY
                }
            )
            .setAlwaysShow(true).build()

        // Throws IllegalStateException if called while detached.
        LocationServices.getSettingsClient(requireContext())
            .checkLocationSettings(
                locationSettingsRequest
            )
            .addOnSuccessListener {
                // The task can finish after the fragment is detached, when starting collection
                // would call onLocationReady on a fragment without a host.
                if (!isAdded) {
                    return@addOnSuccessListener
                }
                locationJob = lifecycleScope.launch {
                    locationClient.requestUpdates().collect {
                        onLocationReady()
                    }
                }
            }
            .addOnFailureListener {
                handleSettingsFailure(it)
            }
    }

    protected abstract fun onAllPermissionsGranted(background: Boolean)

    protected abstract fun onRationaleNeeded()

    protected abstract fun onPermissionsPermanentlyDenied(background: Boolean)

    abstract fun onSettingsCancelled()

    protected abstract fun onLocationReady()

    private fun handleSettingsFailure(e: java.lang.Exception) {
        // Same reason as the success listener: the failure may arrive after detaching.
        if (!isAdded) {
            return
        }
        val activity = activity
        if (activity == null || activity.isFinishing) {
            return
        }

        e as ApiException
        when (e.statusCode) {
            CommonStatusCodes.RESOLUTION_REQUIRED -> {
                // The fragment's own startIntentSenderForResult sends the result back to this
                // fragment's onActivityResult.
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
                // Shares the "gps_dialog" count with LocationActivity, so a dialog already shown
                // there blocks this one.
                var gpsDialog = prefs.getInt("gps_dialog", 0)
                if (gpsDialog < MAX_DIALOG_SHOWS) {
                    showEnableDialogIfNeeded {
                        requireActivity().startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                    ++gpsDialog
                    prefs.edit().putInt("gps_dialog", gpsDialog).apply()
                }
            }
        }
    }

    protected fun showSettingsDialogIfNeeded(force: Boolean): Boolean {
        var settingsDialog = prefs.getInt("settings_dialog", 0)
        // force bypasses the cap. Example: with a stored 1, force false returns false; force true
        // shows the dialog, stores 2 and returns true.
        if (settingsDialog >= MAX_DIALOG_SHOWS && !force) {
            return false
        }
        showEnableDialogIfNeeded {
            requireActivity().startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", requireActivity().packageName, null)
                }
            )
        }
        ++settingsDialog
        prefs.edit().putInt("settings_dialog", settingsDialog).apply()
        return true
    }

    companion object {
        /**
         * Passed to both dialog listeners; LocationActivity uses 0.
         */
        private const val DIALOG_TYPE = 1
        private const val MAX_DIALOG_SHOWS = 1
        private const val REQUEST_PERMISSIONS_CODE = 1211
        private const val REQUEST_BACKGROUND_PERMISSIONS_CODE = 1212
        private const val REQUEST_CHECK_SETTINGS = 1336
        private const val LOCATION_UPDATE_INTERVAL_MILLIS = 2000L
    }
}
