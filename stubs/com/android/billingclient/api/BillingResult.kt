// Stand-in for Google Play Billing's BillingResult (com.android.billingclient:billing): the Play Store
// can't be reached here. Holds the response code and message it is given.
package com.android.billingclient.api

class BillingResult(val responseCode: Int, val debugMessage: String = "") {
    override fun toString(): String = "BillingResult(responseCode=$responseCode, debugMessage=$debugMessage)"
}
