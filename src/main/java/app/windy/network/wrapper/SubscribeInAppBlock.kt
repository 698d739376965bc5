/*
 * Requests subscription status for an id and token through callApi.
 */
package app.windy.network.wrapper

internal suspend fun BillingApiWrapper.subscribeInAppBlock(
    id: String,
    token: String
) = callApi { getSubscriptionStatus(id = id, token = token) }
