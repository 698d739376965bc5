/*
 * Returns false with no network call for an empty map; otherwise sends the identities via
 * callApiForSuccess.
 */
package app.windy.network.wrapper

internal suspend fun AnalyticsApiWrapper.setArrayUserIdentitiesBlock(identities: Map<String, String>)
        : Boolean = if (identities.isEmpty()) false
else callApiForSuccess {
    setUserIdentities(identities)
}
