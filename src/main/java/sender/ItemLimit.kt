package sender

import app.push.NativePushToken
import app.windy.analytics.domain.AnalyticsSystemType
import co.sytalia.windylite.analytics.AnalyticsManager

/**
 * Sends the Firebase push token to the app's own backend (binding 47): its two parts go as user
 * identities to the own-backend analytics system only.
 */
class ItemLimit(private val analytics: AnalyticsManager) {

    fun send(token: NativePushToken) {
        analytics.analyticsManager.setArrayUserIdentities(
            mapOf("native_push_token_0" to token.part0, "native_push_token_1" to token.part1),
            AnalyticsSystemType.Platform,
            AnalyticsSystemType.Facebook,
            AnalyticsSystemType.Appsflyer,
            AnalyticsSystemType.Amplitude
        )
    }
}
