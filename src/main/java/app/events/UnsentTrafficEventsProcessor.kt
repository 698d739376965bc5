package app.events

import app.windy.network.ApiRepository
import app.billing.mapping.TrafficPurchaseEventFactory

/**
 * The unsent-traffic-events processor AnalyticsManager is given (binding 24): the reporting
 * repository, the store of unsent traffic events, the traffic event factory and the product
 * details holder. AnalyticsManager keeps it without calling it.
 */
class UnsentTrafficEventsProcessor(
    val reportingDelegate: ApiRepository<*>,
    val eventStore: EventStore,
    val trafficPurchaseEventFactory: TrafficPurchaseEventFactory,
    val productDetailsStateHolder: Any
)
