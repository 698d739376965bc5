/*
 * Holds a billing data source together with a products filter built from the debug settings at
 * construction.
 */
package billing2

import app.windy.billing.data.repository.billing.BillingDataSource
import app.windy.billing.domain.filter.ProductsFilter
import debug.DebugSettings

class BillingState(
    val billingRepository: BillingDataSource,
    debug: DebugSettings
) {

    val filter = ProductsFilter(debug)
}
