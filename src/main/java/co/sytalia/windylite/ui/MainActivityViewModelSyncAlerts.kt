/*
 * Fetches the alert settings and discards the result; unlike sync, it lets errors reach the
 * caller.
 */
package co.sytalia.windylite.ui

public suspend fun MainActivityViewModel.syncAlerts() {
    alertSettingsRepository.getAlert()
}
