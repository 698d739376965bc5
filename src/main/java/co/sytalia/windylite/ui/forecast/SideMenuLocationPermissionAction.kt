package co.sytalia.windylite.ui.forecast

/**
 * Rechecks permission at run time, so an already granted permission skips the prompt.
 */
internal class SideMenuLocationPermissionAction(private val fragment: ForecastFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            if (hasLocationPermissions()) {
                onAllPermissionsGranted(true)
            } else {
                // The permission result callback must match request code 1212 to continue this
                // flow.
                requestPermissions(locationPermissions, 1212)
            }
        }
    }
}
