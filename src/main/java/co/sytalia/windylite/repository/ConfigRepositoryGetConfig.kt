/*
 * Builds the config call from the user id, the device, and the default locale's country code.
 */
package co.sytalia.windylite.repository

import co.sytalia.windylite.api.WindyService
import java.util.Locale

fun ConfigRepository.getConfigRequest(api: WindyService, userId: String, device: String) = run {
    val country = Locale.getDefault().country
    api.getCynovikConfig(userId, country, device)
}
