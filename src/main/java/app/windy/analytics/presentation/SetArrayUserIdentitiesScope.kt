/*
 * Runs setArrayUserIdentitiesBlock inside synchronizedRun, spreading the exclude array back into
 * varargs.
 */
package app.windy.analytics.presentation

import app.windy.analytics.domain.AnalyticsSystemType

internal suspend fun AnalyticsManager.setArrayUserIdentitiesScope(
    identities: Map<String, Any?>,
    vararg exclude: AnalyticsSystemType
) {
    synchronizedRun {
        setArrayUserIdentitiesBlock(identities, *exclude)
    }
}
