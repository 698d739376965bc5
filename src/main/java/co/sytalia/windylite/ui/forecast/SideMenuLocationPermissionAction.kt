/*
 * Calls onAllPermissionsGranted(true) when the fragment already has location permission. Otherwise
 * it asks for coarse and fine location in one request with code 1212, so the answer arrives in the
 * fragment's permission result callback.
 */
package co.sytalia.windylite.ui.forecast

import android.Manifest

internal class SideMenuLocationPermissionAction(private val fragment: ForecastFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            if (hasLocationPermissions) {
                onAllPermissionsGranted(true)
            } else {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), 1212)
            }
        }
    }
}
