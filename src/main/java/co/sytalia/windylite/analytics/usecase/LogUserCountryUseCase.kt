/*
 * Waits for the first non-null user country, then sends it, together with the default locale's
 * country, as two identity values to the underlying analytics manager.
 */
package co.sytalia.windylite.analytics.usecase

import co.sytalia.windylite.UserCountryProvider
import co.sytalia.windylite.analytics.CynoVikAnalyticsManager
import java.util.Locale
import kotlinx.coroutines.flow.first

class LogUserCountryUseCase(
    private val userCountryProvider: UserCountryProvider,
    private val cynoVikAnalyticsManager: CynoVikAnalyticsManager
) {
    suspend fun execute() {
        // Suspends until a non-null code arrives; if the flow ends without one, first throws
        // NoSuchElementException.
        val userCountryCode = userCountryProvider.userCountry().first { it != null }

        if (userCountryCode != null) {
            val userIdentities = mapOf(
                "country_code" to userCountryCode,
                "locale_country" to Locale.getDefault().country
            )

            cynoVikAnalyticsManager.analyticsManager.setArrayUserIdentities(userIdentities)
        }
    }
}
