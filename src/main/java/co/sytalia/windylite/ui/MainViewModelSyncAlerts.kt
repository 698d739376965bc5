/*
 * Fetches the alert settings through the repository, ignoring any returned result.
 */
package co.sytalia.windylite.ui

internal suspend fun MainViewModel.syncAlerts() {
    alertSettingsRepository.getAlert()
}
