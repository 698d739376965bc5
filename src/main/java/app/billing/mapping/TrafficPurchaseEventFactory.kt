package app.billing.mapping

/** Binding 38 of the app graph; handed to AnalyticsManager and the unsent-traffic processor. */
class TrafficPurchaseEventFactory
