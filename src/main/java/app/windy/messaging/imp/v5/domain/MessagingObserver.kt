package app.windy.messaging.imp.v5.domain

/** The push-subscription observer under the name the manager uses. */
typealias MessagingObserver = PushSubscriptionChangeListener
