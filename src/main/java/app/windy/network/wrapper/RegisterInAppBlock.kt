/*
 * Requests in-app purchase status for an id and token through callApi.
 */
package app.windy.network.wrapper

internal suspend fun BillingApiWrapper.registerInAppBlock(id: String, token: String) =
    callApi { getInAppPurchaseStatus(id = id, token = token) }
