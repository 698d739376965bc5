package co.sytalia.windylite.repository

import co.sytalia.windylite.api.ApiService
import java.util.Locale

fun ConfigRepository.getConfigRequest(api: ApiService, userId: String, device: String) = run {
    // The country is read from the default locale on every call, so a locale change takes effect
    // on the next request.
    val country = Locale.getDefault().country
    api.getConfig(userId, country, device)
}
