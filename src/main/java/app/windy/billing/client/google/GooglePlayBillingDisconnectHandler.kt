/*
 * Callable wrapper whose invocation refreshes the GooglePlayBilling it was built with.
 */
package app.windy.billing.client.google

internal class GooglePlayBillingDisconnectHandler(private val billing: GooglePlayBilling) :
    () -> Unit {

    override fun invoke() {
        billing.refresh()
    }
}
